/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.security;

import java.io.Serializable;

import org.jboss.seam.Component;
import org.jboss.seam.core.Expressions;
import org.jboss.seam.faces.FacesMessages;

/** The session's identity: login calls the configured authenticate method with the credentials. */
public class Identity implements Serializable {
	private static final long serialVersionUID = 1L;
	private final Credentials credentials = new Credentials();
	private boolean loggedIn;

	public static Identity instance() {
		return (Identity) Component.getInstance("identity", true);
	}

	public Credentials getCredentials() {
		return credentials;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	/** "loggedIn" and a welcome message, or null and "Login failed". */
	public String login() {
		loggedIn = Boolean.TRUE.equals(Expressions.invoke(Component.getConfiguration("identity.authenticate-method")));
		if (loggedIn) {
			FacesMessages.instance().add("Welcome, {0}", credentials.getUsername());
			return "loggedIn";
		}
		FacesMessages.instance().add("Login failed");
		return null;
	}
}
