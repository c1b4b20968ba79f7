/*
 * Acceptance checklist entity stored in bps_acceptance that holds eight yes/no items, each paired
 * with an optional free-text comment of up to 256 characters. The mapping annotations sit on the
 * getters, so column names, nullability and lengths are read from there rather than from the
 * fields. The rest of the row's columns come from Acceptance, and getName supplies a fixed display
 * title that is never stored.
 */
package com.symetia.whisper.model.forms;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.Length;

@Entity
@Table(name = "bps_acceptance")
public class BPSAcceptance extends Acceptance {

	private static final long serialVersionUID = -7279826085660026187L;

	/**
	 * Each checklist item is a primitive boolean, so a newly built form starts with every item
	 * false rather than unset, and there is no way to tell "not answered" from "no".
	 */
	private boolean rodsUpdated;
	/**
	 * Each flag has a free-text note beside it, which may stay null because its column is declared
	 * nullable.
	 */
	private String rodsUpdatedComment;

	private boolean ms006Received;
	private String ms006ReceivedComment;

	private boolean ms006Acceptable;
	private String ms006AcceptableComment;

	private boolean rcsmbAvailable;
	private String rcsmbAvailableComment;

	private boolean rcsmbInfoAvailable;
	private String rcsmbInfoAvailableComment;

	private boolean siteDetailsReceived;
	private String siteDetailsReceivedComment;

	private boolean siteDetailsSilcar;
	private String siteDetailsSilcarComment;

	private boolean siteAcceptanceSpreadsheet;
	private String siteAcceptanceSpreadsheetComment;

	/**
	 * JPA needs this public no-argument constructor to create the entity when it loads a row.
	 */
	public BPSAcceptance() {
	}

	/**
	 * Flag getters use the is- prefix, which JavaBeans naming accepts for a primitive boolean, so
	 * the rods_updated column is mapped from this method.
	 */
	@Column(name = "rods_updated")
	public boolean isRodsUpdated() {
		return rodsUpdated;
	}

	public void setRodsUpdated(boolean rodsUpdated) {
		this.rodsUpdated = rodsUpdated;
	}

	@Column(name = "rods_updated_comment", nullable = true, length = 256)
	@Length(max = 256)
	public String getRodsUpdatedComment() {
		return rodsUpdatedComment;
	}

	public void setRodsUpdatedComment(String rodsUpdatedComment) {
		this.rodsUpdatedComment = rodsUpdatedComment;
	}

	/**
	 * The ms006 items come as a pair: one flag for whether it was received and one for whether it
	 * was acceptable, each with its own comment column.
	 */
	@Column(name = "ms006_received")
	public boolean isMs006Received() {
		return ms006Received;
	}

	public void setMs006Received(boolean ms006Received) {
		this.ms006Received = ms006Received;
	}

	@Column(name = "ms006_received_comment", nullable = true, length = 256)
	@Length(max = 256)
	public String getMs006ReceivedComment() {
		return ms006ReceivedComment;
	}

	public void setMs006ReceivedComment(String ms006ReceivedComment) {
		this.ms006ReceivedComment = ms006ReceivedComment;
	}

	@Column(name = "ms006_acceptable")
	public boolean isMs006Acceptable() {
		return ms006Acceptable;
	}

	public void setMs006Acceptable(boolean ms006Acceptable) {
		this.ms006Acceptable = ms006Acceptable;
	}

	@Column(name = "ms006_acceptable_comment", nullable = true, length = 256)
	@Length(max = 256)
	public String getMs006AcceptableComment() {
		return ms006AcceptableComment;
	}

	public void setMs006AcceptableComment(String ms006AcceptableComment) {
		this.ms006AcceptableComment = ms006AcceptableComment;
	}

	/**
	 * The rcsmb items likewise split into availability of the item itself and availability of its
	 * information.
	 */
	@Column(name = "rcsmb_available")
	public boolean isRcsmbAvailable() {
		return rcsmbAvailable;
	}

	public void setRcsmbAvailable(boolean rcsmbAvailable) {
		this.rcsmbAvailable = rcsmbAvailable;
	}

	@Column(name = "rcsmb_available_comment", nullable = true, length = 256)
	@Length(max = 256)
	public String getRcsmbAvailableComment() {
		return rcsmbAvailableComment;
	}

	public void setRcsmbAvailableComment(String rcsmbAvailableComment) {
		this.rcsmbAvailableComment = rcsmbAvailableComment;
	}

	@Column(name = "rcsmb_info_available")
	public boolean isRcsmbInfoAvailable() {
		return rcsmbInfoAvailable;
	}

	public void setRcsmbInfoAvailable(boolean rcsmbInfoAvailable) {
		this.rcsmbInfoAvailable = rcsmbInfoAvailable;
	}

	@Column(name = "rcsmb_info_available_comment", nullable = true, length = 256)
	@Length(max = 256)
	public String getRcsmbInfoAvailableComment() {
		return rcsmbInfoAvailableComment;
	}

	public void setRcsmbInfoAvailableComment(String rcsmbInfoAvailableComment) {
		this.rcsmbInfoAvailableComment = rcsmbInfoAvailableComment;
	}

	@Column(name = "site_details_received")
	public boolean isSiteDetailsReceived() {
		return siteDetailsReceived;
	}

	public void setSiteDetailsReceived(boolean siteDetailsReceived) {
		this.siteDetailsReceived = siteDetailsReceived;
	}

	@Column(name = "site_details_received_comment", nullable = true, length = 256)
	@Length(max = 256)
	public String getSiteDetailsReceivedComment() {
		return siteDetailsReceivedComment;
	}

	public void setSiteDetailsReceivedComment(String siteDetailsReceivedComment) {
		this.siteDetailsReceivedComment = siteDetailsReceivedComment;
	}

	/**
	 * This flag and its comment follow the same boolean-plus-comment pattern as the other items.
	 */
	@Column(name = "site_details_silcar")
	public boolean isSiteDetailsSilcar() {
		return siteDetailsSilcar;
	}

	public void setSiteDetailsSilcar(boolean siteDetailsSilcar) {
		this.siteDetailsSilcar = siteDetailsSilcar;
	}

	@Column(name = "site_details_silcar_comment", nullable = true, length = 256)
	@Length(max = 256)
	public String getSiteDetailsSilcarComment() {
		return siteDetailsSilcarComment;
	}

	public void setSiteDetailsSilcarComment(String siteDetailsSilcarComment) {
		this.siteDetailsSilcarComment = siteDetailsSilcarComment;
	}

	/**
	 * The column name shortens the property name to site_acceptance_ss, so renaming the property
	 * leaves the column name unchanged.
	 */
	@Column(name = "site_acceptance_ss")
	public boolean isSiteAcceptanceSpreadsheet() {
		return siteAcceptanceSpreadsheet;
	}

	public void setSiteAcceptanceSpreadsheet(boolean siteAcceptanceSpreadsheet) {
		this.siteAcceptanceSpreadsheet = siteAcceptanceSpreadsheet;
	}

	/**
	 * The comment column uses the same shortened ss prefix as its flag and keeps the 256-character
	 * limit on both the column and the validator.
	 */
	@Column(name = "site_acceptance_ss_comment", nullable = true, length = 256)
	@Length(max = 256)
	public String getSiteAcceptanceSpreadsheetComment() {
		return siteAcceptanceSpreadsheetComment;
	}

	public void setSiteAcceptanceSpreadsheetComment(String siteAcceptanceSpreadsheetComment) {
		this.siteAcceptanceSpreadsheetComment = siteAcceptanceSpreadsheetComment;
	}

	@Transient
	@Override
	public String getName() {
		return "BPS Acceptance";
	}

}
