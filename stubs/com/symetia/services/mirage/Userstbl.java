// Stand-in: replaces the missing Mirage web-service bean for a user (userstbl row).
package com.symetia.services.mirage;

import java.io.Serializable;

public class Userstbl implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer userid;
	private String firstname;
	private String lastname;
	private String modifiedAGS;

	public Userstbl() {
	}

	public Integer getUserid() { return userid; }
	public void setUserid(Integer userid) { this.userid = userid; }

	public String getFirstname() { return firstname; }
	public void setFirstname(String firstname) { this.firstname = firstname; }

	public String getLastname() { return lastname; }
	public void setLastname(String lastname) { this.lastname = lastname; }

	public String getModifiedAGS() { return modifiedAGS; }
	public void setModifiedAGS(String modifiedAGS) { this.modifiedAGS = modifiedAGS; }
}
