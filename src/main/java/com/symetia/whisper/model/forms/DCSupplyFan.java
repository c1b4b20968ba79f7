/*
 * Embeddable make and serial number of a DC supply fan, which an owning entity stores as
 * dc_supply_fan_-prefixed columns.
 */
package com.symetia.whisper.model.forms;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.hibernate.validator.Length;

@Embeddable
public class DCSupplyFan {
	
	private String make;
	private String serialNumber;
	
	@Column(name = "dc_supply_fan_make", nullable = true, length=120)
	@Length(max = 120)
	public String getMake() {
		return make;
	}
	public void setMake(String make) {
		this.make = make;
	}
	
	@Column(name = "dc_supply_fan_serial_number", nullable = true, length=120)
	@Length(max = 120)
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	
}
