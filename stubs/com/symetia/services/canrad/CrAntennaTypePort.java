// Stand-in: replaces the missing Canrad web-service bean for a CR_ANTENNA_TYPE_PORT row.
package com.symetia.services.canrad;

import java.io.Serializable;

public class CrAntennaTypePort implements Serializable {

	private static final long serialVersionUID = 1L;

	private int antennaTypePortId;
	private int portNumber;
	private String controlCable;

	public CrAntennaTypePort() {
	}

	public int getAntennaTypePortId() { return antennaTypePortId; }
	public void setAntennaTypePortId(int antennaTypePortId) { this.antennaTypePortId = antennaTypePortId; }

	public int getPortNumber() { return portNumber; }
	public void setPortNumber(int portNumber) { this.portNumber = portNumber; }

	public String getControlCable() { return controlCable; }
	public void setControlCable(String controlCable) { this.controlCable = controlCable; }
}
