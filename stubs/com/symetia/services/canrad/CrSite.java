// Stand-in: replaces the missing Canrad web-service bean for a site (a CR_SITE row with its address).
package com.symetia.services.canrad;

import java.io.Serializable;

public class CrSite implements Serializable {

	private static final long serialVersionUID = 1L;

	private int addressId;
	private String nsaSiteNumber;
	private String phoneNumber;
	private CrNmAddressV crNmAddressV;

	public CrSite() {
	}

	public int getAddressId() { return addressId; }
	public void setAddressId(int addressId) { this.addressId = addressId; }

	public String getNsaSiteNumber() { return nsaSiteNumber; }
	public void setNsaSiteNumber(String nsaSiteNumber) { this.nsaSiteNumber = nsaSiteNumber; }

	public String getPhoneNumber() { return phoneNumber; }
	public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

	public CrNmAddressV getCrNmAddressV() { return crNmAddressV; }
	public void setCrNmAddressV(CrNmAddressV crNmAddressV) { this.crNmAddressV = crNmAddressV; }
}
