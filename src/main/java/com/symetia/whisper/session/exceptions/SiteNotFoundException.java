/*
 * Checked exception whose getMessage always returns one fixed text that blames an invalid address
 * ID.
 */
package com.symetia.whisper.session.exceptions;

public class SiteNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public String getMessage() {

		return "Fail to find the Required Site. The root couse may be the Address ID is Invalid!";
	}

}
