/*
 * Carries one row of a project milestone report as a serializable bean: project and site
 * identifiers, status, region, three supplier fields, the pm field and ten milestone dates. It has
 * no logic; every field starts null and each getter returns what its setter stored. All milestone
 * dates are strings, so this class neither parses nor validates them.
 */
package com.symetia.whisper.model;

import java.io.Serializable;

public class ProjectMirageReport  implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized rows compatible when fields are added; changing an
	 * existing field's type would break streams written before the change.
	 */
	private static final long serialVersionUID = -7315653207084635622L;

	/**
	 * projectID is a Long and addressID an Integer, the same types OutstandingTasksStatusReport
	 * uses for those fields, so values copy between the two beans without conversion.
	 */
	private Long projectID;
	private String mirageNo;
	private String projectName;
	private Integer addressID;
	private String siteName;
	/**
	 * Unlike the enum status on ProjectTask, projectStatus is free text, so no set of allowed
	 * values is enforced here.
	 */
	private String projectStatus;
	private String region;
	/**
	 * The same three supplier fields appear in OutstandingTasksStatusReport, also as plain
	 * strings.
	 */
	private String smrSupplier;
	private String intSupplier;
	private String saedSupplier;
	private String pm;
	/**
	 * Every date from here down is text rather than java.util.Date, so sorting or comparing them
	 * compares characters, not calendar order.
	 */
	private String siteMakeReadyDate;
	private String pcbvrCompletedDate;
	private String finalAsBuiltsDate;
	/**
	 * The field keeps the spelling "Allignment", and its accessor names carry that spelling too,
	 * so callers must use it exactly.
	 */
	private String databaseAllignmentCheckDate;
	private String techCompletionDate;
	private String rfComplianceCompletedDate;
	private String siteInServiceDate;
	private String ms006CompletedDate;
	private String mcdAcceptanceDate;
	private String formalAcceptanceDate;
	
	
	/**
	 * The formalAcceptanceDate accessors sit above the others but behave like every other pair;
	 * mcdAcceptanceDate's pair is the last in the class.
	 */
	public String getFormalAcceptanceDate() {
		return formalAcceptanceDate;
	}

	public void setFormalAcceptanceDate(String formalAcceptanceDate) {
		this.formalAcceptanceDate = formalAcceptanceDate;
	}

	public Long getProjectID() {
		return projectID;
	}

	public void setProjectID(Long projectID) {
		this.projectID = projectID;
	}

	public String getMirageNo() {
		return mirageNo;
	}

	public void setMirageNo(String mirageNo) {
		this.mirageNo = mirageNo;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public Integer getAddressID() {
		return addressID;
	}

	public void setAddressID(Integer addressID) {
		this.addressID = addressID;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getProjectStatus() {
		return projectStatus;
	}

	public void setProjectStatus(String projectStatus) {
		this.projectStatus = projectStatus;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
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

	public String getPm() {
		return pm;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public String getSiteMakeReadyDate() {
		return siteMakeReadyDate;
	}

	public void setSiteMakeReadyDate(String siteMakeReadyDate) {
		this.siteMakeReadyDate = siteMakeReadyDate;
	}

	public String getPcbvrCompletedDate() {
		return pcbvrCompletedDate;
	}

	public void setPcbvrCompletedDate(String pcbvrCompletedDate) {
		this.pcbvrCompletedDate = pcbvrCompletedDate;
	}

	public String getFinalAsBuiltsDate() {
		return finalAsBuiltsDate;
	}

	public void setFinalAsBuiltsDate(String finalAsBuiltsDate) {
		this.finalAsBuiltsDate = finalAsBuiltsDate;
	}

	public String getDatabaseAllignmentCheckDate() {
		return databaseAllignmentCheckDate;
	}

	public void setDatabaseAllignmentCheckDate(String databaseAllignmentCheckDate) {
		this.databaseAllignmentCheckDate = databaseAllignmentCheckDate;
	}

	public String getTechCompletionDate() {
		return techCompletionDate;
	}

	public void setTechCompletionDate(String techCompletionDate) {
		this.techCompletionDate = techCompletionDate;
	}

	public String getRfComplianceCompletedDate() {
		return rfComplianceCompletedDate;
	}

	public void setRfComplianceCompletedDate(String rfComplianceCompletedDate) {
		this.rfComplianceCompletedDate = rfComplianceCompletedDate;
	}

	public String getSiteInServiceDate() {
		return siteInServiceDate;
	}

	public void setSiteInServiceDate(String siteInServiceDate) {
		this.siteInServiceDate = siteInServiceDate;
	}

	public String getMs006CompletedDate() {
		return ms006CompletedDate;
	}

	public void setMs006CompletedDate(String ms006CompletedDate) {
		this.ms006CompletedDate = ms006CompletedDate;
	}

	public String getMcdAcceptanceDate() {
		return mcdAcceptanceDate;
	}

	public void setMcdAcceptanceDate(String mcdAcceptanceDate) {
		this.mcdAcceptanceDate = mcdAcceptanceDate;
	}

}
