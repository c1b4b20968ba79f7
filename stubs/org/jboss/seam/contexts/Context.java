/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.contexts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A named set of context variables; setting null removes the variable. */
public class Context {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public synchronized Object get(String name) {
		return values.get(name);
	}

	public synchronized void set(String name, Object value) {
		if (value == null) {
			values.remove(name);
		} else {
			values.put(name, value);
		}
	}

	public synchronized void remove(String name) {
		values.remove(name);
	}

	public synchronized List<Object> getValues() {
		return new ArrayList<Object>(values.values());
	}

	public synchronized void clear() {
		values.clear();
	}
}
