/*
 * Checks a user's password with Seam's IdentityManager and fills WhisperIdentity's role set from
 * the user's implied roles. Login succeeds only when the password is accepted and at least one
 * implied role starts with "aWhisper".
 */
package com.symetia.whisper.session;

import com.symetia.whisper.util.WhisperIdentity;

import java.util.List;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.log.Log;
import org.jboss.seam.security.Identity;
import org.jboss.seam.security.management.IdentityManager;

/**
 * Whisper authenticator
 * 
 */
@Name("authenticator")
public class Authenticator {

	@Logger
	private Log log;

	@In
	private Identity identity;

	@In
	private IdentityManager identityManager;

	@In(create = true)
	private WhisperIdentity whisperIdentity;

	public boolean authenticate() {

		String username = identity.getCredentials().getUsername();
		log.info("authenticating : " + username, username);

		// Roles from an earlier login are cleared first, so they are gone even when this attempt
		// fails.
		whisperIdentity.getRoles().clear();

		if (identityManager.authenticate(username, identity.getCredentials()
				.getPassword())) {

			boolean determinator = false;
			List<String> groups = identityManager.getImpliedRoles(username);
			for (String group : groups) {

				// Each matching role is stored with every non-alphanumeric character removed, so
				// "aWhisper-Admin" becomes "aWhisperAdmin"; other roles are skipped.
				if (group.startsWith("aWhisper")) {
					// only add sub roles of a whisper
					whisperIdentity.getRoles().add(
							group.replaceAll("[^a-zA-Z0-9]", ""));
					determinator = true;
				}
			}

			return determinator;
		}

		else {
			log.info("authenticating was not successful: " + username, username);
			return false;
		}
	}
}
