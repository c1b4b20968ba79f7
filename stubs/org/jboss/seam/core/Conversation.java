/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.core;

import javax.persistence.EntityManager;

import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.jboss.seam.annotations.FlushModeType;
import org.jboss.seam.contexts.Context;
import org.jboss.seam.contexts.Contexts;

/**
 * A conversation: temporary (ends with its request) until begun, then long-running until ended.
 * Ending it makes it temporary again, so it is destroyed at the end of the request.
 */
public class Conversation {
	private final Context context = new Context();
	private boolean longRunning;
	private boolean ended;
	private FlushModeType flushMode = FlushModeType.AUTO;

	public static Conversation instance() {
		return Contexts.getConversation();
	}

	public Context getContext() {
		return context;
	}

	public boolean isLongRunning() {
		return longRunning;
	}

	public FlushModeType getFlushMode() {
		return flushMode;
	}

	public void end() {
		if (longRunning) {
			longRunning = false;
			ended = true;
		}
	}

	public void endBeforeRedirect() {
		end();
	}

	/**
	 * Makes the conversation long-running. Joining a long-running one is allowed only with join;
	 * after end() a new conversation begins and becomes the current one.
	 */
	public void begin(boolean join, boolean nested) {
		if (longRunning) {
			if (!join) {
				throw new IllegalStateException("begin() called from long-running conversation, try join=true");
			}
			return;
		}
		if (ended) {
			Conversation next = new Conversation();
			next.longRunning = true;
			Contexts.setConversation(next);
		} else {
			longRunning = true;
		}
	}

	/** @Begin: begins or joins, and sets the flush mode of the conversation's persistence contexts. */
	public void begin(boolean join, FlushModeType flushMode) {
		begin(join, false);
		Conversation current = instance();
		if (flushMode != FlushModeType.AUTO) {
			current.flushMode = flushMode;
			for (Object value : current.context.getValues()) {
				if (value instanceof EntityManager) {
					applyFlushMode((EntityManager) value);
				}
			}
		}
	}

	public void applyFlushMode(EntityManager entityManager) {
		if (flushMode == FlushModeType.MANUAL) {
			entityManager.unwrap(Session.class).setHibernateFlushMode(FlushMode.MANUAL);
		}
	}

	/** Closes the conversation's persistence contexts and drops its variables. */
	public void destroy() {
		for (Object value : context.getValues()) {
			if (value instanceof EntityManager && ((EntityManager) value).isOpen()) {
				if (((EntityManager) value).getTransaction().isActive()) {
					((EntityManager) value).getTransaction().rollback();
				}
				((EntityManager) value).close();
			}
		}
		context.clear();
	}
}
