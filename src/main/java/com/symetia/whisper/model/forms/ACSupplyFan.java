/*
 * Embeddable value that holds a fan's make and serial number. Its columns carry the ac_supply_fan_
 * prefix so they can sit in the owning entity's table, and each is a nullable string of at most
 * 120 characters.
 */
package com.symetia.whisper.model.forms;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.hibernate.validator.Length;

@Embeddable
public class ACSupplyFan {

	private String make;
	private String serialNumber;

	@Column(name = "ac_supply_fan_make", nullable = true, length = 120)
	@Length(max = 120)
	public String getMake() {
		return make;
	}

	public void setMake(final String make) {
		this.make = make;
	}

	@Column(name = "ac_supply_fan_serial_number", nullable = true, length = 120)
	@Length(max = 120)
	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(final String serialNumber) {
		this.serialNumber = serialNumber;
	};

}
