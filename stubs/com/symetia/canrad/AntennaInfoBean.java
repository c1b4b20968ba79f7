// Stand-in: replaces the missing Canrad write-service request bean (one antenna tilt/bearing update).
package com.symetia.canrad;

import java.io.Serializable;

public class AntennaInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userID;
	private String password;
	private String antennaID;
	private String antennaPortSegmentID;
	private String bearing;
	private String mechanicalTilt;
	private String electricalTilt;

	public AntennaInfoBean() {
	}

	public String getUserID() { return userID; }
	public void setUserID(String userID) { this.userID = userID; }

	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }

	public String getAntennaID() { return antennaID; }
	public void setAntennaID(String antennaID) { this.antennaID = antennaID; }

	public String getAntennaPortSegmentID() { return antennaPortSegmentID; }
	public void setAntennaPortSegmentID(String antennaPortSegmentID) { this.antennaPortSegmentID = antennaPortSegmentID; }

	public String getBearing() { return bearing; }
	public void setBearing(String bearing) { this.bearing = bearing; }

	public String getMechanicalTilt() { return mechanicalTilt; }
	public void setMechanicalTilt(String mechanicalTilt) { this.mechanicalTilt = mechanicalTilt; }

	public String getElectricalTilt() { return electricalTilt; }
	public void setElectricalTilt(String electricalTilt) { this.electricalTilt = electricalTilt; }
}
