package com.symetia.whisper.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Flat serializable bean for one project's row in the KSD status report. It shares no supertype
 * with NonKSDStatusReport, so the fields both classes declare must be kept in step in each. Every
 * field starts null.
 */
public class KSDStatusReport implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after compatible field changes; change it when a
	 * change breaks that form.
	 */
	private static final long serialVersionUID = -7379356160328632361L;

	/**
	 * projectid is a Long and mirageProjectId a String; they are set separately and neither is
	 * derived from the other.
	 */
	private Long projectid;
	private String template;
	private String mirageProjectId;
	private String nodeCode;
	private String siteName;
	private String region;

	/**
	 * From here each milestone is a Date followed by its String status. The two are set
	 * independently and stored as given, so a status can exist without a date and the reverse.
	 */
	private Date primarySitesDate;
	private String primarySitesStatus;
	private Date refDocCompletedDate;
	private String refDocCompletedStatus;
	private Date pcbvrIntegrationDate;
	private String pcbvrIntegrationStatus;
	private Date formOfCompletionDate;
	private String formOfCompletionStatus;
	private Date antPimDate;
	private String antPimStatus;
	private Date radioDate;
	private String radioStatus;
	private Date spectrumDate;
	private String spectrumStatus;
	private Date mcdTask2gDate;
	private String mcdTask2gStatus;
	private Date pdAcceptanceDate;
	private String pdAcceptanceStatus;
	/**
	 * pdPM is a String with no paired Date.
	 */
	private String pdPM;
	private Date bpsAcceptanceDate;
	private String bpsAcceptanceStatus;
	/**
	 * requestRACS, racs24hourAcceptance and projectCompletion hold Dates although their names lack
	 * the Date suffix; their statuses are the fields with the Status suffix.
	 */
	private Date requestRACS;
	private String requestRACSStatus;
	private Date racs24hourAcceptance;
	private String racs24hourAcceptanceStatus;
	private Date racsAcceptanceDate;
	private String racsAcceptanceStatus;
	private Date projectCompletion;
	private String projectCompletionStatus;

	/**
	 * @return the requestRACSStatus
	 */
	public String getRequestRACSStatus() {
		return requestRACSStatus;
	}
	/**
	 * @param requestRACSStatus the requestRACSStatus to set
	 */
	public void setRequestRACSStatus(String requestRACSStatus) {
		this.requestRACSStatus = requestRACSStatus;
	}
	/**
	 * @return the racs24hourAcceptanceStatus
	 */
	public String getRacs24hourAcceptanceStatus() {
		return racs24hourAcceptanceStatus;
	}
	/**
	 * @param racs24hourAcceptanceStatus the racs24hourAcceptanceStatus to set
	 */
	public void setRacs24hourAcceptanceStatus(String racs24hourAcceptanceStatus) {
		this.racs24hourAcceptanceStatus = racs24hourAcceptanceStatus;
	}
	/**
	 * @return the projectCompletionStatus
	 */
	public String getProjectCompletionStatus() {
		return projectCompletionStatus;
	}
	/**
	 * @param projectCompletionStatus the projectCompletionStatus to set
	 */
	public void setProjectCompletionStatus(String projectCompletionStatus) {
		this.projectCompletionStatus = projectCompletionStatus;
	}
	/**
	 * @return the formOfCompletionDate
	 */
	public Date getFormOfCompletionDate() {
		// Date getters and setters pass the same instance through without copying, so changing a
		// returned Date changes this report.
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
	 * @return the refDocCompletedDate
	 */
	public Date getRefDocCompletedDate() {
		return refDocCompletedDate;
	}
	/**
	 * @param refDocCompletedDate the refDocCompletedDate to set
	 */
	public void setRefDocCompletedDate(Date refDocCompletedDate) {
		this.refDocCompletedDate = refDocCompletedDate;
	}
	/**
	 * @return the refDocCompletedStatus
	 */
	public String getRefDocCompletedStatus() {
		return refDocCompletedStatus;
	}
	/**
	 * @param refDocCompletedStatus the refDocCompletedStatus to set
	 */
	public void setRefDocCompletedStatus(String refDocCompletedStatus) {
		this.refDocCompletedStatus = refDocCompletedStatus;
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
	 * @return the antPimDate
	 */
	public Date getAntPimDate() {
		return antPimDate;
	}
	/**
	 * @param antPimDate the antPimDate to set
	 */
	public void setAntPimDate(Date antPimDate) {
		this.antPimDate = antPimDate;
	}
	/**
	 * @return the antPimStatus
	 */
	public String getAntPimStatus() {
		return antPimStatus;
	}
	/**
	 * @param antPimStatus the antPimStatus to set
	 */
	public void setAntPimStatus(String antPimStatus) {
		this.antPimStatus = antPimStatus;
	}
	/**
	 * @return the radioDate
	 */
	public Date getRadioDate() {
		return radioDate;
	}
	/**
	 * @param radioDate the radioDate to set
	 */
	public void setRadioDate(Date radioDate) {
		this.radioDate = radioDate;
	}
	/**
	 * @return the radioStatus
	 */
	public String getRadioStatus() {
		return radioStatus;
	}
	/**
	 * @param radioStatus the radioStatus to set
	 */
	public void setRadioStatus(String radioStatus) {
		this.radioStatus = radioStatus;
	}
	/**
	 * @return the spectrumDate
	 */
	public Date getSpectrumDate() {
		return spectrumDate;
	}
	/**
	 * @param spectrumDate the spectrumDate to set
	 */
	public void setSpectrumDate(Date spectrumDate) {
		this.spectrumDate = spectrumDate;
	}
	/**
	 * @return the spectrumStatus
	 */
	public String getSpectrumStatus() {
		return spectrumStatus;
	}
	/**
	 * @param spectrumStatus the spectrumStatus to set
	 */
	public void setSpectrumStatus(String spectrumStatus) {
		this.spectrumStatus = spectrumStatus;
	}
	/**
	 * @return the mcdTask2gDate
	 */
	public Date getMcdTask2gDate() {
		return mcdTask2gDate;
	}
	/**
	 * @param mcdTask2gDate the mcdTask2gDate to set
	 */
	public void setMcdTask2gDate(Date mcdTask2gDate) {
		this.mcdTask2gDate = mcdTask2gDate;
	}
	/**
	 * @return the mcdTask2gStatus
	 */
	public String getMcdTask2gStatus() {
		return mcdTask2gStatus;
	}
	/**
	 * @param mcdTask2gStatus the mcdTask2gStatus to set
	 */
	public void setMcdTask2gStatus(String mcdTask2gStatus) {
		this.mcdTask2gStatus = mcdTask2gStatus;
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
	/**
	 * @return the pcbvrIntegrationDate
	 */
	public Date getPcbvrIntegrationDate() {
		return pcbvrIntegrationDate;
	}
	/**
	 * @param pcbvrIntegrationDate the pcbvrIntegrationDate to set
	 */
	public void setPcbvrIntegrationDate(Date pcbvrIntegrationDate) {
		this.pcbvrIntegrationDate = pcbvrIntegrationDate;
	}
	/**
	 * @return the pcbvrIntegrationStatus
	 */
	public String getPcbvrIntegrationStatus() {
		return pcbvrIntegrationStatus;
	}
	/**
	 * @param pcbvrIntegrationStatus the pcbvrIntegrationStatus to set
	 */
	public void setPcbvrIntegrationStatus(String pcbvrIntegrationStatus) {
		this.pcbvrIntegrationStatus = pcbvrIntegrationStatus;
	}
	
}
