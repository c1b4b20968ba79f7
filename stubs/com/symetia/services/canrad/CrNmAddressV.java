// Stand-in: replaces the missing Canrad web-service bean for one CR_NM_ADDRESS_V row (an address).
package com.symetia.services.canrad;

import java.io.Serializable;
import java.math.BigDecimal;

public class CrNmAddressV implements Serializable {

	private static final long serialVersionUID = 1L;

	private int addressId;
	private String stateCode;
	private String canradStreetAddress;
	private BigDecimal latitude;
	private BigDecimal longitude;
	private String localityName;
	private Integer pmsCode;
	private String postcode;
	private String canradSiteName;

	public CrNmAddressV() {
	}

	public int getAddressId() { return addressId; }
	public void setAddressId(int addressId) { this.addressId = addressId; }

	public String getStateCode() { return stateCode; }
	public void setStateCode(String stateCode) { this.stateCode = stateCode; }

	public String getCanradStreetAddress() { return canradStreetAddress; }
	public void setCanradStreetAddress(String canradStreetAddress) { this.canradStreetAddress = canradStreetAddress; }

	public BigDecimal getLatitude() { return latitude; }
	public void setLatitude(BigDecimal latitude) { this.latitude = latitude; }

	public BigDecimal getLongitude() { return longitude; }
	public void setLongitude(BigDecimal longitude) { this.longitude = longitude; }

	public String getLocalityName() { return localityName; }
	public void setLocalityName(String localityName) { this.localityName = localityName; }

	public Integer getPmsCode() { return pmsCode; }
	public void setPmsCode(Integer pmsCode) { this.pmsCode = pmsCode; }

	public String getPostcode() { return postcode; }
	public void setPostcode(String postcode) { this.postcode = postcode; }

	public String getCanradSiteName() { return canradSiteName; }
	public void setCanradSiteName(String canradSiteName) { this.canradSiteName = canradSiteName; }
}
