/*
 * Validates the new orientation of one antenna carried by an ElectricalTilt form object and
 * records a readable reason when it fails. validateAntenna runs four range checks in a fixed order
 * and stops at the first failure, writing the message into validationText and returning false.
 * Each message names the offending value, the antenna number and the site address id, all reached
 * through the form's tilt.
 */
package com.symetia.whisper.data;

import com.symetia.whisper.model.forms.ElectricalTilt;

import org.apache.commons.lang.math.DoubleRange;
import org.apache.commons.lang.math.Range;

public class AntennaRules {
	/**
	 * Written only on failure and never cleared, so after a true result it may still hold the
	 * message from an earlier failed call on this instance; read it only after a false result.
	 */
	private String validationText = new String();

	public boolean validateAntenna(ElectricalTilt et) {
		boolean ret = true;
		// DoubleRange includes both ends, so a bearing of 0.0 or 360.0 passes while 360.5 fails.
		Range range = new DoubleRange(0.0, 360.0);
		if (!range.containsDouble(et.getTilt().getnewBearing())) {
			setValidationText("Antenna bearing value not in range ( 0.0 to 360.0 ), found: "
					+ et.getTilt().getnewBearing() + " for antenna: "
					+ et.getTilt().getAntenna().getAntennaNumber() + " on site : "
					+ et.getTilt().getAntenna().getSite().getCanradSiteAddressId());
			return false;
		}

		range = new DoubleRange(0.0, 90.0);
		if (!range.containsDouble(et.getnewElectricalTilt())) {
			setValidationText("Electrical tilt value not in range ( 0.0 to 90.0 ), found: "
					+ et.getnewElectricalTilt() + " for antenna: "
					+ et.getTilt().getAntenna().getAntennaNumber() + " on site : "
					+ et.getTilt().getAntenna().getSite().getCanradSiteAddressId());
			return false;
		}
		// Mechanical tilt accepts negative values down to -73.0, so -10.0 passes while -80.0
		// fails.
		range = new DoubleRange(-73.0, 90.0);
		if (!range.containsDouble(et.getTilt().getnewMechanicalTilt())) {
			setValidationText("Mechanical tilt value not in range ( -73.0 to 90.0 ), found: "
					+ et.getTilt().getnewMechanicalTilt() + " for antenna: "
					+ et.getTilt().getAntenna().getAntennaNumber() + " on site : "
					+ et.getTilt().getAntenna().getSite().getCanradSiteAddressId());
			return false;
		}
		// Antenna-specific limits apply only when both bounds are present; if either is null this
		// check is skipped and only the general 0.0 to 90.0 rule limits electrical tilt.
		if (et.getMinElecTilt() != null && et.getMaxElecTilt() != null) {
			// With limits 2.0 to 8.0, a tilt of 9.0 passes the general check above but fails here.
			range = new DoubleRange(et.getMinElecTilt(), et.getMaxElecTilt());
			if (!range.containsDouble(et.getnewElectricalTilt())) {
				setValidationText("Electrical tilt value not in range ( " + et.getMinElecTilt() + " to "
						+ et.getMaxElecTilt() + " ), found: "
						+ et.getnewElectricalTilt() + " for antenna: "
						+ et.getTilt().getAntenna().getAntennaNumber() + " on site : "
						+ et.getTilt().getAntenna().getSite().getCanradSiteAddressId());
				return false;
			}
		}
		return ret;
	}

	public String getValidationText() {
		return validationText;
	}

	public void setValidationText(String validationText) {
		this.validationText = validationText;
	}
}
