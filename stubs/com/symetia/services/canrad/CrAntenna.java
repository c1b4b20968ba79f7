// Stand-in: replaces the missing Canrad web-service bean for a CR_ANTENNA row with its type and ports.
package com.symetia.services.canrad;

import java.io.Serializable;

public class CrAntenna implements Serializable {

	private static final long serialVersionUID = 1L;

	private int antennaId;
	private String antennaNumber;
	private String objectOwnerTypeCode;
	private String objectStatusTypeCode;
	private Double downTilt;
	private Double bearingTrue;
	private CrAntennaType crAntennaType;
	// Ordered by port number; never null.
	private CrAntennaPort[] crAntennaPorts = new CrAntennaPort[0];

	public CrAntenna() {
	}

	public int getAntennaId() { return antennaId; }
	public void setAntennaId(int antennaId) { this.antennaId = antennaId; }

	public String getAntennaNumber() { return antennaNumber; }
	public void setAntennaNumber(String antennaNumber) { this.antennaNumber = antennaNumber; }

	public String getObjectOwnerTypeCode() { return objectOwnerTypeCode; }
	public void setObjectOwnerTypeCode(String objectOwnerTypeCode) { this.objectOwnerTypeCode = objectOwnerTypeCode; }

	public String getObjectStatusTypeCode() { return objectStatusTypeCode; }
	public void setObjectStatusTypeCode(String objectStatusTypeCode) { this.objectStatusTypeCode = objectStatusTypeCode; }

	public Double getDownTilt() { return downTilt; }
	public void setDownTilt(Double downTilt) { this.downTilt = downTilt; }

	public Double getBearingTrue() { return bearingTrue; }
	public void setBearingTrue(Double bearingTrue) { this.bearingTrue = bearingTrue; }

	public CrAntennaType getCrAntennaType() { return crAntennaType; }
	public void setCrAntennaType(CrAntennaType crAntennaType) { this.crAntennaType = crAntennaType; }

	public CrAntennaPort[] getCrAntennaPorts() { return crAntennaPorts; }
	public void setCrAntennaPorts(CrAntennaPort[] crAntennaPorts) {
		this.crAntennaPorts = crAntennaPorts == null ? new CrAntennaPort[0] : crAntennaPorts;
	}

	public CrAntennaPort getCrAntennaPorts(int i) { return crAntennaPorts[i]; }
	public void setCrAntennaPorts(int i, CrAntennaPort port) { crAntennaPorts[i] = port; }
}
