/*
 * Checked exception whose message is the text the caller passes to its only constructor.
 */
package com.symetia.whisper.util;

public class EtiltRangeException  extends Exception {
	
	private static final long serialVersionUID = -7871607702924589009L;

	public EtiltRangeException(String etiltRangeExceptionMessage) {
		
		super(etiltRangeExceptionMessage);
	}

}
