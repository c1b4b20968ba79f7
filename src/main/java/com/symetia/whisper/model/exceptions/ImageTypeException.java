/*
 * Checked exception whose getMessage always returns the same fixed text, naming JPG, GIF and PNG
 * as the only accepted image types.
 */
package com.symetia.whisper.model.exceptions;

public class ImageTypeException extends Exception {
	private static final long serialVersionUID = -1721939831076027263L;
	
	@Override
	public String getMessage() {
		return "Error: Unsupported image type, please only either JPG, GIF or PNG";
	}
}
