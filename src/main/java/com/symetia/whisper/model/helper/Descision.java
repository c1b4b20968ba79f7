package com.symetia.whisper.model.helper;

/**
 * Answer to a yes/no question on a form, with NA for not applicable.
 */
public enum Descision {
	YES,
	NO,
	NA
}
