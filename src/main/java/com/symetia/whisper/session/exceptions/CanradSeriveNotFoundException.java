/*
 * Checked exception whose getMessage always returns one fixed text that tells the user to contact
 * the admin desk.
 */
package com.symetia.whisper.session.exceptions;

public class CanradSeriveNotFoundException extends Exception {

	private static final long serialVersionUID = -2139705240503888725L;

	public String getMessage() {

		return "Whisper was prevented to run properly by CANRAD/MIRAGE Service."
				+ "Please contact the Admin Desk as per the Whisper Manual.";
	}
}
