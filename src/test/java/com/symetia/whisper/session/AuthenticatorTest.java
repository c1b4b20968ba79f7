/*
 * Logs in through the console, either with the shared LOGIN script or with explicit credentials,
 * and checks the resulting roles, the refused logins and the contractor resolved for a contractor
 * user. Contractors are made with ContractorHomeTest.create, and their ids are read back with its
 * id helper.
 */
package com.symetia.whisper.session;

import static com.symetia.whisper.session.ContractorHomeTest.id;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 1: log in and resolve the Whisper roles and the user's contractor. */
public class AuthenticatorTest extends ConsoleTestSupport {

	@Test
	public void whisperGroupsLogInAndBecomeRoles() throws Exception {
		String out = run(LOGIN, "show #{whisperIdentity.roles}", "show #{whisperIdentity.hasRole('aWhisper-Admin')}");
		// Roles are listed without the hyphen, so aWhisper-Admin appears as aWhisperAdmin, while
		// hasRole still answers true for the hyphenated name.
		assertContains(out, "outcome: loggedIn", "message: Welcome, admin", "aWhisperAdmin\naWhisperNSW\naWhisperVIC", "true");
	}

	@Test
	public void wrongPasswordOrNoWhisperGroupIsRefused() throws Exception {
		String out = run("set #{credentials.username} admin", "set #{credentials.password} nope", "call #{identity.login}",
				"show #{identity.loggedIn}");
		assertContains(out, "outcome: null", "message: Login failed", "false");
		// The viewer's password is correct, but the login is refused with the same message as a
		// wrong password.
		out = run("set #{credentials.username} viewer", "set #{credentials.password} viewer", "call #{identity.login}");
		assertContains(out, "outcome: null", "message: Login failed");
		assertFalse(out.contains("Welcome"));
	}

	@Test
	public void aContractorUserFindsItsContractorBeyondTheFirst25() throws Exception { // jobs 1 and 29
		String name = unique("zzz");
		// This makes 25 contractors, numbered 10 to 34, so every number has two digits and sorts
		// in order. The contractor ending in " z" sorts after all of them, as the twenty-sixth.
		for (int i = 10; i < 35; i++) {
			ContractorHomeTest.create(name + " " + i);
		}
		// The contractor's role is the smr user's group, aWhisper-Acme-SMR, so the smr user
		// resolves to it.
		String smrs = id(run(LOGIN, "set #{contractorHome.instance.name} " + name + " z", "set #{contractorHome.instance.adRoleName} aWhisper-Acme-SMR",
				"call #{contractorHome.persist}", "show #{contractorHome.instance}"), "Contractor");
		String out = run(ProjectFixture.SMR_LOGIN, "show #{whisperIdentity.contractor}", "show #{contractorList.contractorList.containsKey('" + name + " z')}");
		// smr's group no longer names it, so smr's contractor (the last by name that its groups name) is an earlier one again
		run(LOGIN, "param contractorId " + smrs, "set #{contractorHome.instance.adRoleName} aWhisper-" + name, "call #{contractorHome.update}");
		// This checks output captured before the role was set back.
		assertContains(out, "contractor}\nContractor#" + smrs + "\n", "containsKey('" + name + " z')}\ntrue");
	}
}
