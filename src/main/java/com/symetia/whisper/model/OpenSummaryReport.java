/*
 * Plain value holder for one row of the open projects summary report. Each row is keyed by region
 * and supplier and carries a project's ids, name, site, project manager and due date. Callers fill
 * it through the setters and read it back through the getters; nothing is computed or checked.
 */
package com.symetia.whisper.model;

import java.io.Serializable;

/**
 * Flat, serializable row for the open projects summary report, with no persistence mapping.
 */
public class OpenSummaryReport implements Serializable {
	
	private static final long serialVersionUID = 5288031956170442983L;
	
	private String region;
	private String supplier;
	/**
	 * The due date is preformatted text, unlike ProjectSupplierReport, which holds Date values, so
	 * ordering on this field is by text.
	 */
	private String dueDate;
	private Long projectID;
	private String projectName;
	private String mirageProjectID;
	/**
	 * The address id is an Integer here, while ProjectOutstandingReport and ProjectSupplierReport
	 * carry it as a String, so copying it between those report rows needs a conversion.
	 */
	private Integer addressID;
	private String pm;
	private String siteName;

	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getSupplier() {
		return supplier;
	}
	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}
	public String getDueDate() {
		return dueDate;
	}
	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}
	public Long getProjectID() {
		return projectID;
	}
	public void setProjectID(Long projectID) {
		this.projectID = projectID;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getMirageProjectID() {
		return mirageProjectID;
	}
	public void setMirageProjectID(String mirageProjectID) {
		this.mirageProjectID = mirageProjectID;
	}
	public Integer getAddressID() {
		return addressID;
	}
	public void setAddressID(Integer addressID) {
		this.addressID = addressID;
	}
	public String getPm() {
		return pm;
	}
	public void setPm(String pm) {
		this.pm = pm;
	}
	public String getSiteName() {
		return siteName;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
}
