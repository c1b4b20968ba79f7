package com.symetia.whisper.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Flat serializable bean for one project's row in the non-KSD status report. It repeats the
 * identity fields and several milestones of KSDStatusReport without sharing a type, so a change to
 * those common fields has to be made in both classes. Every field starts null.
 */
public class NonKSDStatusReport implements Serializable {
	/**
	 * Fixed so serialized instances stay readable after compatible field changes; change it when a
	 * change breaks that form.
	 */
	private static final long serialVersionUID = -4252240818419302984L;

	private Long projectid;
	private String template;
	private String mirageProjectId;
	private String nodeCode;
	private String siteName;
	private String region;

	/**
	 * Each milestone is a Date followed by its String status, set independently and stored without
	 * checks.
	 */
	private Date primarySitesDate;
	private String primarySitesStatus;
	private Date ms006IntegrationDate;
	private String ms006IntegrationStatus;
	private Date pcbvrSMRDate;
	private String pcbvrSMRStatus;
	private Date siteNotificationformDate;
	private String siteNotificationformStatus;
	private Date formOfCompletionSMRDate;
	private String formOfCompletionSMRStatus;
	private Date formOfCompletionDate;
	private String formOfCompletionStatus;
	/**
	 * This class has the mcdTask pair where KSDStatusReport has mcdTask2g, so code copying between
	 * the two reports must map these names by hand.
	 */
	private Date mcdTaskDate;
	private String mcdTaskStatus;
	private Date pdAcceptanceDate;
	private String pdAcceptanceStatus;
	/**
	 * pdPM is a String with no paired Date.
	 */
	private String pdPM;
	private Date saedDate;
	private String saedStatus;
	private Date bpsAcceptanceDate;
	private String bpsAcceptanceStatus;
	/**
	 * requestRACS, racs24hourAcceptance and projectCompletion are Dates with no status field in
	 * this class, unlike KSDStatusReport. Here only racsAcceptanceDate has a status.
	 */
	private Date requestRACS;
	private Date racs24hourAcceptance;
	private Date racsAcceptanceDate;
	private String racsAcceptanceStatus;
	private Date projectCompletion;

	/**
	 * @return the mcdTaskDate
	 */
	public Date getMcdTaskDate() {
		// Date getters and setters pass the same instance through without copying, so changing a
		// returned Date changes this report.
		return mcdTaskDate;
	}
	/**
	 * @param mcdTaskDate the mcdTaskDate to set
	 */
	public void setMcdTaskDate(Date mcdTaskDate) {
		this.mcdTaskDate = mcdTaskDate;
	}
	/**
	 * @return the mcdTaskStatus
	 */
	public String getMcdTaskStatus() {
		return mcdTaskStatus;
	}
	/**
	 * @param mcdTaskStatus the mcdTaskStatus to set
	 */
	public void setMcdTaskStatus(String mcdTaskStatus) {
		this.mcdTaskStatus = mcdTaskStatus;
	}
	/**
	 * @return the projectid
	 */
	public Long getProjectid() {
		return projectid;
	}
	/**
	 * @param projectid the projectid to set
	 */
	public void setProjectid(Long projectid) {
		this.projectid = projectid;
	}
	/**
	 * @return the template
	 */
	public String getTemplate() {
		return template;
	}
	/**
	 * @param template the template to set
	 */
	public void setTemplate(String template) {
		this.template = template;
	}
	/**
	 * @return the mirageProjectId
	 */
	public String getMirageProjectId() {
		return mirageProjectId;
	}
	/**
	 * @param mirageProjectId the mirageProjectId to set
	 */
	public void setMirageProjectId(String mirageProjectId) {
		this.mirageProjectId = mirageProjectId;
	}
	/**
	 * @return the nodeCode
	 */
	public String getNodeCode() {
		return nodeCode;
	}
	/**
	 * @param nodeCode the nodeCode to set
	 */
	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}
	/**
	 * @return the siteName
	 */
	public String getSiteName() {
		return siteName;
	}
	/**
	 * @param siteName the siteName to set
	 */
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
	/**
	 * @return the region
	 */
	public String getRegion() {
		return region;
	}
	/**
	 * @param region the region to set
	 */
	public void setRegion(String region) {
		this.region = region;
	}
	/**
	 * @return the primarySitesDate
	 */
	public Date getPrimarySitesDate() {
		return primarySitesDate;
	}
	/**
	 * @param primarySitesDate the primarySitesDate to set
	 */
	public void setPrimarySitesDate(Date primarySitesDate) {
		this.primarySitesDate = primarySitesDate;
	}
	/**
	 * @return the primarySitesStatus
	 */
	public String getPrimarySitesStatus() {
		return primarySitesStatus;
	}
	/**
	 * @param primarySitesStatus the primarySitesStatus to set
	 */
	public void setPrimarySitesStatus(String primarySitesStatus) {
		this.primarySitesStatus = primarySitesStatus;
	}
	/**
	 * @return the ms006IntegrationDate
	 */
	public Date getMs006IntegrationDate() {
		return ms006IntegrationDate;
	}
	/**
	 * @param ms006IntegrationDate the ms006IntegrationDate to set
	 */
	public void setMs006IntegrationDate(Date ms006IntegrationDate) {
		this.ms006IntegrationDate = ms006IntegrationDate;
	}
	/**
	 * @return the ms006IntegrationStatus
	 */
	public String getMs006IntegrationStatus() {
		return ms006IntegrationStatus;
	}
	/**
	 * @param ms006IntegrationStatus the ms006IntegrationStatus to set
	 */
	public void setMs006IntegrationStatus(String ms006IntegrationStatus) {
		this.ms006IntegrationStatus = ms006IntegrationStatus;
	}
	/**
	 * @return the pcbvrSMRDate
	 */
	public Date getPcbvrSMRDate() {
		return pcbvrSMRDate;
	}
	/**
	 * @param pcbvrSMRDate the pcbvrSMRDate to set
	 */
	public void setPcbvrSMRDate(Date pcbvrSMRDate) {
		this.pcbvrSMRDate = pcbvrSMRDate;
	}
	/**
	 * @return the pcbvrSMRStatus
	 */
	public String getPcbvrSMRStatus() {
		return pcbvrSMRStatus;
	}
	/**
	 * @param pcbvrSMRStatus the pcbvrSMRStatus to set
	 */
	public void setPcbvrSMRStatus(String pcbvrSMRStatus) {
		this.pcbvrSMRStatus = pcbvrSMRStatus;
	}
	/**
	 * @return the siteNotificationformDate
	 */
	public Date getSiteNotificationformDate() {
		return siteNotificationformDate;
	}
	/**
	 * @param siteNotificationformDate the siteNotificationformDate to set
	 */
	public void setSiteNotificationformDate(Date siteNotificationformDate) {
		this.siteNotificationformDate = siteNotificationformDate;
	}
	/**
	 * @return the siteNotificationformStatus
	 */
	public String getSiteNotificationformStatus() {
		return siteNotificationformStatus;
	}
	/**
	 * @param siteNotificationformStatus the siteNotificationformStatus to set
	 */
	public void setSiteNotificationformStatus(String siteNotificationformStatus) {
		this.siteNotificationformStatus = siteNotificationformStatus;
	}
	/**
	 * @return the formOfCompletionSMRDate
	 */
	public Date getFormOfCompletionSMRDate() {
		return formOfCompletionSMRDate;
	}
	/**
	 * @param formOfCompletionSMRDate the formOfCompletionSMRDate to set
	 */
	public void setFormOfCompletionSMRDate(Date formOfCompletionSMRDate) {
		this.formOfCompletionSMRDate = formOfCompletionSMRDate;
	}
	/**
	 * @return the formOfCompletionSMRStatus
	 */
	public String getFormOfCompletionSMRStatus() {
		return formOfCompletionSMRStatus;
	}
	/**
	 * @param formOfCompletionSMRStatus the formOfCompletionSMRStatus to set
	 */
	public void setFormOfCompletionSMRStatus(String formOfCompletionSMRStatus) {
		this.formOfCompletionSMRStatus = formOfCompletionSMRStatus;
	}
	/**
	 * @return the formOfCompletionDate
	 */
	public Date getFormOfCompletionDate() {
		return formOfCompletionDate;
	}
	/**
	 * @param formOfCompletionDate the formOfCompletionDate to set
	 */
	public void setFormOfCompletionDate(Date formOfCompletionDate) {
		this.formOfCompletionDate = formOfCompletionDate;
	}
	/**
	 * @return the formOfCompletionStatus
	 */
	public String getFormOfCompletionStatus() {
		return formOfCompletionStatus;
	}
	/**
	 * @param formOfCompletionStatus the formOfCompletionStatus to set
	 */
	public void setFormOfCompletionStatus(String formOfCompletionStatus) {
		this.formOfCompletionStatus = formOfCompletionStatus;
	}
	/**
	 * @return the pdAcceptanceDate
	 */
	public Date getPdAcceptanceDate() {
		return pdAcceptanceDate;
	}
	/**
	 * @param pdAcceptanceDate the pdAcceptanceDate to set
	 */
	public void setPdAcceptanceDate(Date pdAcceptanceDate) {
		this.pdAcceptanceDate = pdAcceptanceDate;
	}
	/**
	 * @return the pdAcceptanceStatus
	 */
	public String getPdAcceptanceStatus() {
		return pdAcceptanceStatus;
	}
	/**
	 * @param pdAcceptanceStatus the pdAcceptanceStatus to set
	 */
	public void setPdAcceptanceStatus(String pdAcceptanceStatus) {
		this.pdAcceptanceStatus = pdAcceptanceStatus;
	}
	/**
	 * @return the pdPM
	 */
	public String getPdPM() {
		return pdPM;
	}
	/**
	 * @param pdPM the pdPM to set
	 */
	public void setPdPM(String pdPM) {
		this.pdPM = pdPM;
	}
	/**
	 * @return the saedDate
	 */
	public Date getSaedDate() {
		return saedDate;
	}
	/**
	 * @param saedDate the saedDate to set
	 */
	public void setSaedDate(Date saedDate) {
		this.saedDate = saedDate;
	}
	/**
	 * @return the saedStatus
	 */
	public String getSaedStatus() {
		return saedStatus;
	}
	/**
	 * @param saedStatus the saedStatus to set
	 */
	public void setSaedStatus(String saedStatus) {
		this.saedStatus = saedStatus;
	}
	/**
	 * @return the bpsAcceptanceDate
	 */
	public Date getBpsAcceptanceDate() {
		return bpsAcceptanceDate;
	}
	/**
	 * @param bpsAcceptanceDate the bpsAcceptanceDate to set
	 */
	public void setBpsAcceptanceDate(Date bpsAcceptanceDate) {
		this.bpsAcceptanceDate = bpsAcceptanceDate;
	}
	/**
	 * @return the bpsAcceptanceStatus
	 */
	public String getBpsAcceptanceStatus() {
		return bpsAcceptanceStatus;
	}
	/**
	 * @param bpsAcceptanceStatus the bpsAcceptanceStatus to set
	 */
	public void setBpsAcceptanceStatus(String bpsAcceptanceStatus) {
		this.bpsAcceptanceStatus = bpsAcceptanceStatus;
	}
	/**
	 * @return the requestRACS
	 */
	public Date getRequestRACS() {
		return requestRACS;
	}
	/**
	 * @param requestRACS the requestRACS to set
	 */
	public void setRequestRACS(Date requestRACS) {
		this.requestRACS = requestRACS;
	}
	/**
	 * @return the racs24hourAcceptance
	 */
	public Date getRacs24hourAcceptance() {
		return racs24hourAcceptance;
	}
	/**
	 * @param racs24hourAcceptance the racs24hourAcceptance to set
	 */
	public void setRacs24hourAcceptance(Date racs24hourAcceptance) {
		this.racs24hourAcceptance = racs24hourAcceptance;
	}
	/**
	 * @return the racsAcceptanceDate
	 */
	public Date getRacsAcceptanceDate() {
		return racsAcceptanceDate;
	}
	/**
	 * @param racsAcceptanceDate the racsAcceptanceDate to set
	 */
	public void setRacsAcceptanceDate(Date racsAcceptanceDate) {
		this.racsAcceptanceDate = racsAcceptanceDate;
	}
	/**
	 * @return the racsAcceptanceStatus
	 */
	public String getRacsAcceptanceStatus() {
		return racsAcceptanceStatus;
	}
	/**
	 * @param racsAcceptanceStatus the racsAcceptanceStatus to set
	 */
	public void setRacsAcceptanceStatus(String racsAcceptanceStatus) {
		this.racsAcceptanceStatus = racsAcceptanceStatus;
	}
	/**
	 * @return the projectCompletion
	 */
	public Date getProjectCompletion() {
		return projectCompletion;
	}
	/**
	 * @param projectCompletion the projectCompletion to set
	 */
	public void setProjectCompletion(Date projectCompletion) {
		this.projectCompletion = projectCompletion;
	}
	
}
