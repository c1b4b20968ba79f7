/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.contexts;

import javax.persistence.EntityManager;

import org.jboss.seam.core.Conversation;
import org.jboss.seam.faces.FacesMessages;

/** Begins and ends the contexts of a call (a thread outside a request) or of a request. */
public class Lifecycle {

	/** Fresh event, session and temporary conversation contexts for a call on this thread. */
	public static void beginCall() {
		beginRequest(new Context(), null, null);
	}

	/** Ends the call's contexts: its temporary conversation's persistence contexts are closed. */
	public static void endCall() {
		if (Contexts.STATE.get() != null) {
			for (Conversation conversation : Contexts.getConversations()) {
				conversation.destroy();
			}
			Contexts.STATE.remove();
		}
	}

	/** A request of the given session: the page context it renders and the long-running conversation it continues, if any. */
	public static void beginRequest(Context session, Context page, Conversation conversation) {
		Contexts.State state = new Contexts.State();
		state.session = session;
		state.page = page;
		Contexts.STATE.set(state);
		Contexts.setConversation(conversation != null ? conversation : new Conversation());
	}

	/** Messages queued in the conversations of this request, interpolated; the queues are emptied. */
	public static java.util.List<String> takeMessages() {
		java.util.List<String> messages = new java.util.ArrayList<String>();
		for (Conversation conversation : Contexts.getConversations()) {
			Object facesMessages = conversation.getContext().get("facesMessages");
			if (facesMessages != null) {
				messages.addAll(((FacesMessages) facesMessages).take());
			}
		}
		return messages;
	}

	/**
	 * Commits every transaction the request left open, or rolls it back when the request failed or
	 * it is marked rollback-only. The first failure to commit is thrown after all were ended.
	 */
	public static void commit(boolean failed) {
		RuntimeException error = null;
		for (Conversation conversation : Contexts.getConversations()) {
			for (Object value : conversation.getContext().getValues()) {
				if (value instanceof EntityManager && ((EntityManager) value).isOpen()
						&& ((EntityManager) value).getTransaction().isActive()) {
					javax.persistence.EntityTransaction transaction = ((EntityManager) value).getTransaction();
					try {
						if (failed || transaction.getRollbackOnly()) {
							transaction.rollback();
						} else {
							transaction.commit();
						}
					} catch (RuntimeException e) {
						error = error == null ? e : error;
						if (transaction.isActive()) {
							transaction.rollback();
						}
					}
				}
			}
		}
		if (error != null) {
			throw error;
		}
	}

	/** Destroys the conversations that are not long-running; returns the long-running one that goes on, or null. */
	public static Conversation endRequest() {
		Conversation current = Contexts.getConversation();
		for (Conversation conversation : Contexts.getConversations()) {
			if (!conversation.isLongRunning()) {
				conversation.destroy();
			}
		}
		Contexts.STATE.remove();
		return current.isLongRunning() ? current : null;
	}
}
