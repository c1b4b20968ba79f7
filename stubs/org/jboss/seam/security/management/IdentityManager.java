/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.security.management;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The identity store behind sign-in, read from the users file named by the setting
 * identity.users.file: one line a user, "name = password | group, group, ...".
 */
public class IdentityManager {
	private final Properties users = new Properties();

	public IdentityManager() {
		try (InputStream in = new FileInputStream(System.getProperty("identity.users.file"))) {
			users.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read the users file", e);
		}
	}

	public boolean authenticate(String username, String password) {
		String entry = username == null ? null : users.getProperty(username);
		return entry != null && entry.split("\\|", 2)[0].trim().equals(password);
	}

	public List<String> getImpliedRoles(String username) {
		List<String> roles = new ArrayList<String>();
		String entry = users.getProperty(username);
		if (entry != null && entry.contains("|")) {
			for (String role : Arrays.asList(entry.split("\\|", 2)[1].split(","))) {
				if (!role.trim().isEmpty()) {
					roles.add(role.trim());
				}
			}
		}
		return roles;
	}
}
