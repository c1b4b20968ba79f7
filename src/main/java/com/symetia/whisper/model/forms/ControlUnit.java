/*
 * Groups a control unit's type, make, serial number and an electronic-copy flag as an @Embeddable
 * value, so an owning entity stores them as cu_-prefixed columns in its own table.
 */
package com.symetia.whisper.model.forms;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.hibernate.validator.Length;

@Embeddable
public class ControlUnit {
	
	private String controlUnitType;
	private String make;
	private String serialNumber;
	/**
	 * A primitive boolean defaults to false and cannot hold NULL; Hibernate cannot pass a NULL
	 * read from cu_electronic_provided to the boolean setter, so loading such a row fails.
	 */
	private boolean electronicCopyProvided;

	/**
	 * The 120-character cap applies to the column and to the validator alike.
	 */
	@Column(name = "cu_type", nullable = true, length=120)
	@Length(max = 120)
	public String getControlUnitType() {
		return controlUnitType;
	}

	public void setControlUnitType(String controlUnitType) {
		this.controlUnitType = controlUnitType;
	}

	@Column(name = "cu_make", nullable = true, length=120)
	@Length(max = 120)
	public String getMake() {
		return make;
	}

	public void setMake(String make) {
		this.make = make;
	}

	@Column(name = "cu_serial_number", nullable = true, length=120)
	@Length(max = 120)
	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	@Column(name = "cu_electronic_provided")
	public boolean isElectronicCopyProvided() {
		return electronicCopyProvided;
	}

	public void setElectronicCopyProvided(boolean electronicCopyProvided) {
		this.electronicCopyProvided = electronicCopyProvided;
	}

}
