// Stand-in: replaces the missing Canrad web-service bean for a CR_ANTENNA_PORT row with its segments.
package com.symetia.services.canrad;

import java.io.Serializable;

public class CrAntennaPort implements Serializable {

	private static final long serialVersionUID = 1L;

	private int antennaPortId;
	private CrAntennaTypePort crAntennaTypePort;
	// Ordered by segment number; never null.
	private CrAntennaPortSegment[] crAntennaPortSegments = new CrAntennaPortSegment[0];

	public CrAntennaPort() {
	}

	public int getAntennaPortId() { return antennaPortId; }
	public void setAntennaPortId(int antennaPortId) { this.antennaPortId = antennaPortId; }

	public CrAntennaTypePort getCrAntennaTypePort() { return crAntennaTypePort; }
	public void setCrAntennaTypePort(CrAntennaTypePort crAntennaTypePort) { this.crAntennaTypePort = crAntennaTypePort; }

	public CrAntennaPortSegment[] getCrAntennaPortSegments() { return crAntennaPortSegments; }
	public void setCrAntennaPortSegments(CrAntennaPortSegment[] crAntennaPortSegments) {
		this.crAntennaPortSegments = crAntennaPortSegments == null ? new CrAntennaPortSegment[0] : crAntennaPortSegments;
	}

	public CrAntennaPortSegment getCrAntennaPortSegments(int i) { return crAntennaPortSegments[i]; }
	public void setCrAntennaPortSegments(int i, CrAntennaPortSegment segment) { crAntennaPortSegments[i] = segment; }
}
