// Stand-in: replaces the missing Mirage web-service bean for a programme (programstbl row).
package com.symetia.services.mirage;

import java.io.Serializable;
import java.util.Calendar;

public class Programstbl implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer programid;
	private String programno;
	private Calendar enddate;

	public Programstbl() {
	}

	public Integer getProgramid() { return programid; }
	public void setProgramid(Integer programid) { this.programid = programid; }

	public String getProgramno() { return programno; }
	public void setProgramno(String programno) { this.programno = programno; }

	public Calendar getEnddate() { return enddate; }
	public void setEnddate(Calendar enddate) { this.enddate = enddate; }
}
