/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.faces;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.Component;
import org.jboss.seam.core.Expressions;

/** The conversation's status messages; templates are interpolated when they are shown. */
public class FacesMessages implements Serializable {
	private static final long serialVersionUID = 1L;
	private final List<Object[]> messages = new ArrayList<Object[]>();

	public static FacesMessages instance() {
		return (FacesMessages) Component.getInstance("facesMessages", true);
	}

	public void add(String template, Object... parameters) {
		messages.add(new Object[] { null, template, parameters });
	}

	public void addToControl(String id, String template, Object... parameters) {
		messages.add(new Object[] { id, template, parameters });
	}

	public void clear() {
		messages.clear();
	}

	/** The messages as shown ("control: text" for a control's), removed from the queue. */
	public List<String> take() {
		List<String> shown = new ArrayList<String>();
		for (Object[] message : messages) {
			String text = Expressions.interpolate((String) message[1], (Object[]) message[2]);
			shown.add(message[0] == null ? text : message[0] + ": " + text);
		}
		messages.clear();
		return shown;
	}
}
