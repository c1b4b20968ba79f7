// Stand-in: replaces the missing Canrad web-service bean for a CR_ANTENNA_PORT_SEGMENT row.
package com.symetia.services.canrad;

import java.io.Serializable;
import java.math.BigDecimal;

public class CrAntennaPortSegment implements Serializable {

	private static final long serialVersionUID = 1L;

	private int antennaPortSegmentId;
	private BigDecimal actualElecTilt;
	private String segmentFunction;
	private BigDecimal segmentPower;
	private CrAntennaTypePortSegment crAntennaTypePortSegment;

	public CrAntennaPortSegment() {
	}

	public int getAntennaPortSegmentId() { return antennaPortSegmentId; }
	public void setAntennaPortSegmentId(int antennaPortSegmentId) { this.antennaPortSegmentId = antennaPortSegmentId; }

	public BigDecimal getActualElecTilt() { return actualElecTilt; }
	public void setActualElecTilt(BigDecimal actualElecTilt) { this.actualElecTilt = actualElecTilt; }

	public String getSegmentFunction() { return segmentFunction; }
	public void setSegmentFunction(String segmentFunction) { this.segmentFunction = segmentFunction; }

	public BigDecimal getSegmentPower() { return segmentPower; }
	public void setSegmentPower(BigDecimal segmentPower) { this.segmentPower = segmentPower; }

	public CrAntennaTypePortSegment getCrAntennaTypePortSegment() { return crAntennaTypePortSegment; }
	public void setCrAntennaTypePortSegment(CrAntennaTypePortSegment crAntennaTypePortSegment) { this.crAntennaTypePortSegment = crAntennaTypePortSegment; }
}
