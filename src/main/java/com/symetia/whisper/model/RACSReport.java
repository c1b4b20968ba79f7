/*
 * Carries one row of a site report as a serializable bean, with two java.util.Date fields and the
 * rest as strings; it holds no logic and every field starts null.
 */
package com.symetia.whisper.model;

import java.io.Serializable;
import java.util.Date;

public class RACSReport implements Serializable {
	
	private static final long serialVersionUID = 6957184952784505951L;
	
	private String nodeCode;
	private String siteName;
	private Date scheduledStartDate;
	/**
	 * canradSiteAddressId and projectID are strings here although Site and the other report beans
	 * hold them as Integer and Long, so filling this bean from those needs a conversion such as
	 * String.valueOf.
	 */
	private String canradSiteAddressId;
	private String projectID;
	private String mirageProjectId;
	private String projectName;
    private Date siteIntDate;
    private String technology;
    

	/**
	 * The getter returns the stored Date object itself, so a caller that changes it also changes
	 * this report's value.
	 */
	public Date getScheduledStartDate() {
		return scheduledStartDate;
	}
	public void setScheduledStartDate(Date scheduledStartDate) {
		this.scheduledStartDate = scheduledStartDate;
	}
	public String getCanradSiteAddressId() {
		return canradSiteAddressId;
	}
	public void setCanradSiteAddressId(String canradSiteAddressId) {
		this.canradSiteAddressId = canradSiteAddressId;
	}
	public String getProjectID() {
		return projectID;
	}
	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}
	public String getMirageProjectId() {
		return mirageProjectId;
	}
	public void setMirageProjectId(String mirageProjectId) {
		this.mirageProjectId = mirageProjectId;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public Date getSiteIntDate() {
		return siteIntDate;
	}
	public void setSiteIntDate(Date siteIntDate) {
		this.siteIntDate = siteIntDate;
	}
	public String getTechnology() {
		return technology;
	}
	public void setTechnology(String technology) {
		this.technology = technology;
	}
	public String getSiteName() {
		return siteName;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
	public String getNodeCode() {
		return nodeCode;
	}
	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}	
}
