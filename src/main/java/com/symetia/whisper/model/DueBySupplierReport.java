/*
 * Plain value holder for one row of the projects-due-by-supplier report. Each row holds a project
 * with its site, region, project manager, start and due dates, and one supplier name for each
 * contractor role. Nothing here computes anything: the caller fills the row through the setters,
 * and the report reads it back through the getters.
 */
package com.symetia.whisper.model;

import java.io.Serializable;

/**
 * Flat, serializable row for the projects-due-by-supplier report, with no persistence mapping.
 */
public class DueBySupplierReport implements Serializable {
	
	private static final long serialVersionUID = -3914757018276315120L;
	
	private String projectName;
	private String status;
	private Long projectID;
	private String mirageProjectID;
	private String siteName;
	private Integer addressID;
	private String region;
	private String pm;
	/**
	 * Start and due dates are kept as already formatted text, so any sort or comparison on them
	 * works on the text, not on the date, and the caller chooses the format.
	 */
	private String startDate;
	private String dueDate;
	/**
	 * There is one supplier name per contractor type: SMR, INT and SAED, the roles a
	 * ProjectContractor row can carry. Each name stays null unless the caller sets it.
	 */
	private String smrSupplier;
	private String intSupplier;
	private String saedSupplier;

	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Long getProjectID() {
		return projectID;
	}
	public void setProjectID(Long projectID) {
		this.projectID = projectID;
	}
	public String getMirageProjectID() {
		return mirageProjectID;
	}
	public void setMirageProjectID(String mirageProjectID) {
		this.mirageProjectID = mirageProjectID;
	}
	public String getSiteName() {
		return siteName;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
	public Integer getAddressID() {
		return addressID;
	}
	public void setAddressID(Integer addressID) {
		this.addressID = addressID;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getPm() {
		return pm;
	}
	public void setPm(String pm) {
		this.pm = pm;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getDueDate() {
		return dueDate;
	}
	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}
	public String getSmrSupplier() {
		return smrSupplier;
	}
	public void setSmrSupplier(String smrSupplier) {
		this.smrSupplier = smrSupplier;
	}
	public String getIntSupplier() {
		return intSupplier;
	}
	public void setIntSupplier(String intSupplier) {
		this.intSupplier = intSupplier;
	}
	public String getSaedSupplier() {
		return saedSupplier;
	}
	public void setSaedSupplier(String saedSupplier) {
		this.saedSupplier = saedSupplier;
	}
}
