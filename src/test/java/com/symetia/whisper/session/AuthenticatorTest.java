package com.symetia.whisper.session;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 1: log in and resolve the Whisper roles. */
public class AuthenticatorTest extends ConsoleTestSupport {

	@Test
	public void whisperGroupsLogInAndBecomeRoles() throws Exception {
		String out = run(LOGIN, "show #{whisperIdentity.roles}", "show #{whisperIdentity.hasRole('aWhisper-Admin')}");
		assertContains(out, "outcome: loggedIn", "message: Welcome, admin", "aWhisperAdmin\naWhisperNSW\naWhisperVIC", "true");
	}

	@Test
	public void wrongPasswordOrNoWhisperGroupIsRefused() throws Exception {
		String out = run("set #{credentials.username} admin", "set #{credentials.password} nope", "call #{identity.login}",
				"show #{identity.loggedIn}");
		assertContains(out, "outcome: null", "message: Login failed", "false");
		out = run("set #{credentials.username} viewer", "set #{credentials.password} viewer", "call #{identity.login}");
		assertContains(out, "outcome: null", "message: Login failed");
		assertFalse(out.contains("Welcome"));
	}
}
