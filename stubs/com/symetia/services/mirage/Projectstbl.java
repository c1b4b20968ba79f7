// Stand-in: replaces the missing Mirage web-service bean for a project (not the JPA entity
// com.symetia.mirage.model.Projectstbl): a projectstbl row with its programme and node.
package com.symetia.services.mirage;

import java.io.Serializable;

public class Projectstbl implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer projectid;
	private String projectno;
	private String name;
	private String description;
	private Canradnodetbl canradnodetbl;
	private Programstbl programstbl;

	public Projectstbl() {
	}

	public Integer getProjectid() { return projectid; }
	public void setProjectid(Integer projectid) { this.projectid = projectid; }

	public String getProjectno() { return projectno; }
	public void setProjectno(String projectno) { this.projectno = projectno; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }

	public Canradnodetbl getCanradnodetbl() { return canradnodetbl; }
	public void setCanradnodetbl(Canradnodetbl canradnodetbl) { this.canradnodetbl = canradnodetbl; }

	public Programstbl getProgramstbl() { return programstbl; }
	public void setProgramstbl(Programstbl programstbl) { this.programstbl = programstbl; }
}
