/*
 * Plain value holder for one row of the projects-by-supplier report. Each row holds project and
 * site identity, region, status and four dates from the project's life. Callers fill it through
 * the setters and read values back through the getters, with no logic in between.
 */
package com.symetia.whisper.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Flat, serializable row for the projects-by-supplier report, with no persistence mapping.
 */
public class ProjectSupplierReport implements Serializable {
	
	private static final long serialVersionUID = 1606432117389926457L;
	
	/**
	 * Project and address ids are Strings here, so the Long id of a Project must be converted when
	 * it is copied in.
	 */
	private String projectID;
	private String projectName;
	private String projectStatus;
	private String addressID;
	private String region;
	private String siteName;
	/**
	 * The dates stay java.util.Date values, unlike the text dates of the other report rows, so
	 * formatting is left to whatever renders the report. Each date is null when it is not set.
	 */
	private Date startDate;
	private Date createdDate;
	private Date dueDate;
	private Date completedDate;

	public String getProjectID() {
		return projectID;
	}
	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getProjectStatus() {
		return projectStatus;
	}
	public void setProjectStatus(String projectStatus) {
		this.projectStatus = projectStatus;
	}
	public String getAddressID() {
		return addressID;
	}
	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getSiteName() {
		return siteName;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}
	public Date getDueDate() {
		return dueDate;
	}
	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}
	public Date getCompletedDate() {
		return completedDate;
	}
	public void setCompletedDate(Date completedDate) {
		this.completedDate = completedDate;
	}
}
