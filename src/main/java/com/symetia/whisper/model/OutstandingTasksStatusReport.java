/*
 * Carries one row of an outstanding-tasks status report as a serializable bean: fixed project and
 * site columns plus a map for a variable set of per-task columns. It holds no logic; every field
 * is null until its setter runs, and each getter returns exactly what was stored. Dates are held
 * as text, so any formatting or parsing happens wherever the bean is filled.
 */
package com.symetia.whisper.model;

import java.io.Serializable;
import java.util.Map;

public class OutstandingTasksStatusReport implements Serializable {

	/**
	 * The explicit serialVersionUID keeps serialized copies readable after fields are added, but
	 * changing a field's type still breaks streams written earlier.
	 */
	private static final long serialVersionUID = 6174742170487102591L;

	private Long projectID;
	private String mirageNo;
	private String wfsNumber;
	private String siteName;
	private String pm;
	private String rdo;
	private String region;
	private Integer addressID;
	private String nodeCode;
	private String template;
	private String description;
	private String smrSupplier;
	private String intSupplier;
	private String saedSupplier;
	/**
	 * startDate and dueDate are plain strings, so nothing here checks them or orders them as
	 * dates.
	 */
	private String startDate;
	private String dueDate;
	/**
	 * Holds one status string per string key, so the number of task columns can differ from row to
	 * row; the map reference is stored and returned as given, so later changes made through it
	 * show up in this report.
	 */
	private Map<String, String> taskNameStatusMap;

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public Map<String, String> getTaskNameStatusMap() {
		return taskNameStatusMap;
	}

	public void setTaskNameStatusMap(Map<String, String> taskNameStatusMap) {
		this.taskNameStatusMap = taskNameStatusMap;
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

	public String getWfsNumber() {
		return wfsNumber;
	}

	public void setWfsNumber(String wfsNumber) {
		this.wfsNumber = wfsNumber;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getPm() {
		return pm;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public Integer getAddressID() {
		return addressID;
	}

	public void setAddressID(Integer addressID) {
		this.addressID = addressID;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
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

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getRdo() {
		return rdo;
	}

	public void setRdo(String rdo) {
		this.rdo = rdo;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
