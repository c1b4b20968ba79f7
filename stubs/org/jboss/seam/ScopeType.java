/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam;

import org.jboss.seam.contexts.Context;
import org.jboss.seam.contexts.Contexts;

public enum ScopeType {
	STATELESS, EVENT, PAGE, CONVERSATION, SESSION, APPLICATION;

	/** The context of this scope for the current thread, or null when it is not active. */
	public Context getContext() {
		switch (this) {
		case EVENT: return Contexts.getEventContext();
		case PAGE: return Contexts.getPageContext();
		case CONVERSATION: return Contexts.getConversationContext();
		case SESSION: return Contexts.getSessionContext();
		case APPLICATION: return Contexts.getApplicationContext();
		default: return null;
		}
	}
}
