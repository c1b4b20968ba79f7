/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.contexts;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.core.Conversation;

/** The contexts of the current thread: event, page, conversation, session and the shared application. */
public class Contexts {
	static final Context APPLICATION = new Context();

	/** What one thread's call or request sees. */
	static class State {
		final Context event = new Context();
		Context page;
		Context session;
		Conversation conversation;
		/** Every conversation this request touched, the current one last. */
		final List<Conversation> conversations = new ArrayList<Conversation>();
	}

	static final ThreadLocal<State> STATE = new ThreadLocal<State>();

	static State state() {
		State state = STATE.get();
		if (state == null) {
			throw new IllegalStateException("No active contexts on this thread");
		}
		return state;
	}

	public static boolean isEventContextActive() {
		return STATE.get() != null;
	}

	public static boolean isApplicationContextActive() {
		return STATE.get() != null;
	}

	public static Context getEventContext() {
		State state = STATE.get();
		return state == null ? null : state.event;
	}

	/** Outside a request (a call on another thread) the page context is the event context. */
	public static Context getPageContext() {
		State state = STATE.get();
		return state == null ? null : state.page != null ? state.page : state.event;
	}

	public static Context getConversationContext() {
		State state = STATE.get();
		return state == null ? null : state.conversation.getContext();
	}

	public static Context getSessionContext() {
		State state = STATE.get();
		return state == null ? null : state.session;
	}

	public static Context getApplicationContext() {
		return STATE.get() == null ? null : APPLICATION;
	}

	public static Conversation getConversation() {
		return state().conversation;
	}

	/** Makes conversation the current one of this request. */
	public static void setConversation(Conversation conversation) {
		State state = state();
		state.conversation = conversation;
		state.conversations.remove(conversation);
		state.conversations.add(conversation);
	}

	public static List<Conversation> getConversations() {
		return new ArrayList<Conversation>(state().conversations);
	}

	/** Looks a name up in the event, page, conversation, session and application contexts in turn. */
	public static Object lookupInStatefulContexts(String name) {
		State state = STATE.get();
		if (state == null) {
			return null;
		}
		Context[] contexts = { state.event, state.page, state.conversation.getContext(), state.session, APPLICATION };
		for (Context context : contexts) {
			Object value = context == null ? null : context.get(name);
			if (value != null) {
				return value;
			}
		}
		return null;
	}
}
