// Stand-in: replaces the missing Canrad web-service bean for a CR_ANTENNA_TYPE row.
package com.symetia.services.canrad;

import java.io.Serializable;
import java.math.BigDecimal;

public class CrAntennaType implements Serializable {

	private static final long serialVersionUID = 1L;

	private int antennaTypeId;
	private String tiltFixed;
	private BigDecimal maxElecTilt;
	private BigDecimal minElecTilt;

	public CrAntennaType() {
	}

	public int getAntennaTypeId() { return antennaTypeId; }
	public void setAntennaTypeId(int antennaTypeId) { this.antennaTypeId = antennaTypeId; }

	public String getTiltFixed() { return tiltFixed; }
	public void setTiltFixed(String tiltFixed) { this.tiltFixed = tiltFixed; }

	public BigDecimal getMaxElecTilt() { return maxElecTilt; }
	public void setMaxElecTilt(BigDecimal maxElecTilt) { this.maxElecTilt = maxElecTilt; }

	public BigDecimal getMinElecTilt() { return minElecTilt; }
	public void setMinElecTilt(BigDecimal minElecTilt) { this.minElecTilt = minElecTilt; }
}
