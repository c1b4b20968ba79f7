/*
 * Plain value holder for one row of the outstanding projects report. Each row holds project and
 * site identity, region, status and three acceptance dates. Every field is a String, ids and dates
 * included, so the caller formats values before setting them and readers get the text back
 * unchanged.
 */
package com.symetia.whisper.model;

import java.io.Serializable;

/**
 * Flat, serializable row for the outstanding projects report, with no persistence mapping.
 */
public class ProjectOutstandingReport implements Serializable {
	
	private static final long serialVersionUID = -8722305462181925546L;
	
	/**
	 * The project id is a String here, unlike the Long project id in DueBySupplierReport and
	 * OpenSummaryReport.
	 */
	private String projectID;
	private String projectName;
	private String projectStatus;
	private String addressID;
	private String region;
	private String siteName;
	/**
	 * There is one acceptance date per sign-off stage (SMR, MCD and BPS), each held as formatted
	 * text. A stage with no date holds whatever the caller sets, which is null by default.
	 */
	private String smrAcceptanceDate;
	private String mcdAcceptanceDate;
	private String bpsAcceptanceDate;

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
	public String getSmrAcceptanceDate() {
		return smrAcceptanceDate;
	}
	public void setSmrAcceptanceDate(String smrAcceptanceDate) {
		this.smrAcceptanceDate = smrAcceptanceDate;
	}
	public String getMcdAcceptanceDate() {
		return mcdAcceptanceDate;
	}
	public void setMcdAcceptanceDate(String mcdAcceptanceDate) {
		this.mcdAcceptanceDate = mcdAcceptanceDate;
	}
	public String getBpsAcceptanceDate() {
		return bpsAcceptanceDate;
	}
	public void setBpsAcceptanceDate(String bpsAcceptanceDate) {
		this.bpsAcceptanceDate = bpsAcceptanceDate;
	}
}
