/*
 * Checked exception whose getMessage always returns one fixed text about failing to create an
 * antenna.
 */
package com.symetia.whisper.session.exceptions;

public class AntennaCreateFailureException extends Exception {

	private static final long serialVersionUID = 1615004762330581313L;

	public String getMessage() {

		return "Fail to create the specific Antenna!";
	}

}
