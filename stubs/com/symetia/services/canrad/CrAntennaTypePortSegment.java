// Stand-in: replaces the missing Canrad web-service bean for a CR_ANTENNA_TYPE_PORT_SEGMENT row.
package com.symetia.services.canrad;

import java.io.Serializable;
import java.math.BigDecimal;

public class CrAntennaTypePortSegment implements Serializable {

	private static final long serialVersionUID = 1L;

	private int antennaTypePortSegmentId;
	private int segmentNumber;
	private BigDecimal maxElecTilt;
	private BigDecimal minElecTilt;

	public CrAntennaTypePortSegment() {
	}

	public int getAntennaTypePortSegmentId() { return antennaTypePortSegmentId; }
	public void setAntennaTypePortSegmentId(int antennaTypePortSegmentId) { this.antennaTypePortSegmentId = antennaTypePortSegmentId; }

	public int getSegmentNumber() { return segmentNumber; }
	public void setSegmentNumber(int segmentNumber) { this.segmentNumber = segmentNumber; }

	public BigDecimal getMaxElecTilt() { return maxElecTilt; }
	public void setMaxElecTilt(BigDecimal maxElecTilt) { this.maxElecTilt = maxElecTilt; }

	public BigDecimal getMinElecTilt() { return minElecTilt; }
	public void setMinElecTilt(BigDecimal minElecTilt) { this.minElecTilt = minElecTilt; }
}
