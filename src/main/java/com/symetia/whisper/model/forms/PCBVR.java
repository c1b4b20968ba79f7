/*
 * Persists one kind of form as a row of table pcbvr, adding to the inherited Form its site
 * coordinates, free-text comments, structure-type flags with matching heights, access flags, an
 * upload record and site-inspector contact details. Each field is reached through a plain getter
 * and setter pair, and the only mapping annotations sit on getters: @Lob on getComments and
 * @Transient on getName. Identity rests on the inherited getId alone, because hashCode and equals
 * read nothing else.
 */
package com.symetia.whisper.model.forms;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="pcbvr")
public class PCBVR extends Form{

	private static final long serialVersionUID = -5589263769855320106L;

	/**
	 * Wrapper Doubles, so a position that was never recorded stays null rather than reading as
	 * 0.0, which is itself a valid coordinate.
	 */
	private Double longitude;
	private Double latitude;

	private String comments;
	
	/**
	 * Structure-type flags are primitive, so an unset flag reads as false; nothing here stops more
	 * than one of them being true at once.
	 */
	private boolean roofTopType;
	private boolean poleType;
	private boolean towerType;
	private boolean otherType;
	/**
	 * Each height pairs with the type flag of the same prefix and, unlike the flags, stays null
	 * when no figure was entered.
	 */
	private Double roofTopHeight;
	private Double poleHeight;
	private Double towerHeight;
	private Double otherHeight;
	private boolean lockedRoofTopDoor;
	private boolean lockedLadderCage;
	private boolean inherentHeight;
	private boolean bumpBar;
	
	/**
	 * A Boolean rather than a boolean, so the upload state has three values: null when never set,
	 * true and false. The name and date beside it are set independently through their own setters.
	 */
	private Boolean uploadedToRfnsa;
	private String uploadedToRfnsaBy;
	private Date uploadedToRfnsaDate;

	private String siteInspectorName;
	private String siteInspectorCompany;
	private String siteInspectorPhoneNumber;
	private String siteInspectorMobileNumber;
	private String siteInspectorEmailAddress;

	//	Getters & Setters:

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLatitude(){
		return latitude;
	}

	public boolean isRoofTopType() {
		return roofTopType;
	}

	public void setRoofTopType(boolean roofTopType) {
		this.roofTopType = roofTopType;
	}

	public boolean isPoleType() {
		return poleType;
	}

	public void setPoleType(boolean poleType) {
		this.poleType = poleType;
	}

	public boolean isTowerType() {
		return towerType;
	}

	public void setTowerType(boolean towerType) {
		this.towerType = towerType;
	}

	public boolean isOtherType() {
		return otherType;
	}

	public void setOtherType(boolean otherType) {
		this.otherType = otherType;
	}

	public Double getRoofTopHeight() {
		return roofTopHeight;
	}

	public void setRoofTopHeight(Double roofTopHeight) {
		this.roofTopHeight = roofTopHeight;
	}

	public Double getPoleHeight() {
		return poleHeight;
	}

	public void setPoleHeight(Double poleHeight){
		this.poleHeight = poleHeight;
	}

	public Double getTowerHeight(){
		return towerHeight;
	}

	public void setTowerHeight(Double towerHeight){
		this.towerHeight = towerHeight;
	}

	public Double getOtherHeight(){
		return otherHeight;
	}

	public void setOtherHeight(Double otherHeight){
		this.otherHeight = otherHeight;
	}

	public boolean isLockedRoofTopDoor() {
		return lockedRoofTopDoor;
	}

	public void setLockedRoofTopDoor(boolean lockedRoofTopDoor) {
		this.lockedRoofTopDoor = lockedRoofTopDoor;
	}

	public boolean isLockedLadderCage() {
		return lockedLadderCage;
	}

	public void setLockedLadderCage(boolean lockedLadderCage) {
		this.lockedLadderCage = lockedLadderCage;
	}

	public boolean isInherentHeight() {
		return inherentHeight;
	}

	public void setInherentHeight(boolean inherentHeight) {
		this.inherentHeight = inherentHeight;
	}

	public boolean isBumpBar() {
		return bumpBar;
	}

	public void setBumpBar(boolean bumpBar){
		this.bumpBar = bumpBar;
	}

	public String getSiteInspectorName() {
		return siteInspectorName;
	}

	public void setSiteInspectorName(String siteInspectorName) {
		this.siteInspectorName = siteInspectorName;
	}

	public String getSiteInspectorCompany() {
		return siteInspectorCompany;
	}

	public void setSiteInspectorCompany(String siteInspectorCompany) {
		this.siteInspectorCompany = siteInspectorCompany;
	}

	public String getSiteInspectorPhoneNumber() {
		return siteInspectorPhoneNumber;
	}

	public void setSiteInspectorPhoneNumber(String siteInspectorPhoneNumber) {
		this.siteInspectorPhoneNumber = siteInspectorPhoneNumber;
	}

	public String getSiteInspectorEmailAddress() {
		return siteInspectorEmailAddress;
	}

	public void setSiteInspectorEmailAddress(String siteInspectorEmailAddress) {
		this.siteInspectorEmailAddress = siteInspectorEmailAddress;
	}

	public String getSiteInspectorMobileNumber() {
		return siteInspectorMobileNumber;
	}

	public void setSiteInspectorMobileNumber(String siteInspectorMobileNumber) {
		this.siteInspectorMobileNumber = siteInspectorMobileNumber;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id feeds the hash. With no id the result is 31 * 1 + 0 = 31, and an id whose
		// hashCode is 5 gives 36, so the value changes once an id is assigned.
		result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass is used rather than instanceof, so an object of any other class, even a
		// subclass, is never equal.
		if (getClass() != obj.getClass())
			return false;
		PCBVR other = (PCBVR) obj;
		// Two forms that both lack an id compare equal, which matches hashCode giving both of them
		// 31.
		if (getId() == null) {
			if (other.getId() != null)
				return false;
		} else if (!getId().equals(other.getId()))
			return false;
		return true;
	}

	@Override
	@Transient
	public String getName() {
		// A fixed label; @Transient keeps it from being treated as a persistent property.
		return "pcbvr";
	}

	public void setComments(String comments){
		this.comments = comments;
	}

	@Lob
	public String getComments(){
		return comments;
	}

	public Boolean getUploadedToRfnsa() {
		return uploadedToRfnsa;
	}

	public void setUploadedToRfnsa(Boolean uploadedToRfnsa) {
		this.uploadedToRfnsa = uploadedToRfnsa;
	}

	public String getUploadedToRfnsaBy() {
		return uploadedToRfnsaBy;
	}

	public void setUploadedToRfnsaBy(String uploadedToRfnsaBy) {
		this.uploadedToRfnsaBy = uploadedToRfnsaBy;
	}

	public Date getUploadedToRfnsaDate() {
		return uploadedToRfnsaDate;
	}

	public void setUploadedToRfnsaDate(Date uploadedToRfnsaDate) {
		this.uploadedToRfnsaDate = uploadedToRfnsaDate;
	}
}
