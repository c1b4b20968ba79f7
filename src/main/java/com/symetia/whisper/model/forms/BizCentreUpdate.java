/*
 * Form subclass stored in biz_centre_update that records whether an update was made, when it was
 * made and who made it, and gives the form a fixed display name.
 */
package com.symetia.whisper.model.forms;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "biz_centre_update")
public class BizCentreUpdate extends Form {

	private static final long serialVersionUID = 3300833778263092245L;
	/**
	 * This is a wrapper Boolean, unlike the primitive flags on other forms, so null can mean "not
	 * yet recorded" as distinct from false.
	 */
	private Boolean bizCentreUpdated;
	private Date bizCentreUpdatedDate;
	private String bizCentreUpdatedBy;

	public BizCentreUpdate() {
	}

	@Column(name = "biz_centre_updated")
	public Boolean getBizCentreUpdated() {
		return bizCentreUpdated;
	}

	public void setBizCentreUpdated(final Boolean bizCentreUpdated) {
		this.bizCentreUpdated = bizCentreUpdated;
	}

	@Column(name = "biz_centre_updated_date")
	public Date getBizCentreUpdatedDate() {
		return bizCentreUpdatedDate;
	}

	public void setBizCentreUpdatedDate(final Date bizCentreUpdatedDate) {
		this.bizCentreUpdatedDate = bizCentreUpdatedDate;
	}

	@Column(name = "biz_centre_updated_by")
	public String getBizCentreUpdatedBy() {
		return bizCentreUpdatedBy;
	}

	public void setBizCentreUpdatedBy(String bizCentreUpdatedBy) {
		this.bizCentreUpdatedBy = bizCentreUpdatedBy;
	}

	@Transient
	@Override
	public String getName() {
		return "Biz Centre Update";
	}

}
