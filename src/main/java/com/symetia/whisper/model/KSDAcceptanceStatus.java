package com.symetia.whisper.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Plain serializable bean, not a JPA entity. Every field starts null, and no setter checks its
 * argument.
 */
public class KSDAcceptanceStatus implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after compatible field changes; change it when a
	 * change breaks that form.
	 */
	private static final long serialVersionUID = 2751311400070846569L;

	private Long projectid;
	private String mirageProjectId;
	private String nodeCode;
	private String siteName;
	private String region;

	/**
	 * Date getters and setters pass the same instance through without copying, so changing a
	 * returned Date changes this object.
	 */
	private Date refDocCompletedDate;
	private Date taskPIMCompletedDate;
	private Date taskRadioCompletedDate;
	private Date taskSpectrumCompletedDate;
	private Date task3GCompletedDate;
	
	
	
	/**
	 * @return the ref doc completed date
	 */
	public Date getRefDocCompletedDate() {
		return refDocCompletedDate;
	}
	/**
	 * Sets the ref doc completed date
	 * @param refDocCompletedDate
	 */
	public void setRefDocCompletedDate(Date refDocCompletedDate) {
		this.refDocCompletedDate = refDocCompletedDate;
	}
	/**
	 * @return the task PIM Completed date
	 */
	public Date getTaskPIMCompletedDate() {
		return taskPIMCompletedDate;
	}
	/**
	 * Sets the task PIM Completed date
	 * @param taskPIMCompletedDate
	 */
	public void setTaskPIMCompletedDate(Date taskPIMCompletedDate) {
		this.taskPIMCompletedDate = taskPIMCompletedDate;
	}
	/**
	 * @return the task Radio Completed date
	 */
	public Date getTaskRadioCompletedDate() {
		return taskRadioCompletedDate;
	}
	/**
	 * Sets the task Radio Completed date
	 * @param taskRadioCompletedDate
	 */
	public void setTaskRadioCompletedDate(Date taskRadioCompletedDate) {
		this.taskRadioCompletedDate = taskRadioCompletedDate;
	}
	/**
	 * @return the taskSpectrumCompletedDate
	 */
	public Date getTaskSpectrumCompletedDate() {
		return taskSpectrumCompletedDate;
	}
	/**
	 * @param taskSpectrumCompletedDate the taskSpectrumCompletedDate to set
	 */
	public void setTaskSpectrumCompletedDate(Date taskSpectrumCompletedDate) {
		this.taskSpectrumCompletedDate = taskSpectrumCompletedDate;
	}
	/**
	 * @return the task3GCompletedDate
	 */
	public Date getTask3GCompletedDate() {
		return task3GCompletedDate;
	}
	/**
	 * @param task3gCompletedDate the task3GCompletedDate to set
	 */
	public void setTask3GCompletedDate(Date task3gCompletedDate) {
		// The parameter name differs from the field only in case, so this unqualified assignment
		// still sets the field.
		task3GCompletedDate = task3gCompletedDate;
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
	
	
}
