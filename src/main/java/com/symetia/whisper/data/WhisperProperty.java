/*
 * Exposes JVM system property lookup as a session-scoped Seam component named whisperProperty,
 * created automatically on first reference.
 */
package com.symetia.whisper.data;

import java.io.Serializable;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.AutoCreate;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("whisperProperty")
@Scope(ScopeType.SESSION)
@AutoCreate
public class WhisperProperty implements Serializable {

	private static final long serialVersionUID = -1405326444920545274L;

	/**
	 * Looks up the given key afresh on every call and returns null when that property is unset.
	 */
	public String getProperty(String property) {
		return System.getProperty(property);
	}
}
