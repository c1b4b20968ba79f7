/*
 * Drives roleHome and roleList as admin across several console runs: it persists one role, gets or
 * creates a second by name, lists both with a lowercase prefix search, then removes the first
 * twice. The ids are read from the shown Role instances with id() and fed back through the roleId
 * parameter.
 */
package com.symetia.whisper.session;

import static com.symetia.whisper.session.ContractorHomeTest.id;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 31: roles are created (also get-or-create by name), found by prefix and deleted for good. */
public class RoleHomeTest extends ConsoleTestSupport {

	@Test
	public void rolesAreCreatedFoundAndDeleted() throws Exception {
		String name = unique("aWhisper-R");
		String out = run(LOGIN, "set #{roleHome.instance.name} " + name + "-One", "call #{roleHome.persist}", "show #{roleHome.instance}");
		String one = id(out, "Role");
		// The search term is lowercased while the stored names keep their case, so the asserted
		// list shows that the prefix match ignores case.
		out = run(LOGIN, "param roleId " + one, "show #{roleHome.instance.name}", "call #{roleList.getCreateRoleByName('" + name + "-Two')}",
				"show #{roleHome.instance}", "set #{roleList.role.name} " + name.toLowerCase(), "show #{roleList.rolesString}");
		String two = id(out, "Role");
		assertContains(out, "message: Successfully created", "rolesString}\n" + name + "-One\n" + name + "-Two\n");
		// Asking for the second name again returns the same Role#two and does not report a new
		// creation.
		out = run(LOGIN, "call #{roleList.getCreateRoleByName('" + name + "-Two')}", "show #{roleList.getCreateRoleByName('" + name + "-Two')}");
		assertFalse(out.contains("Successfully created"));
		assertContains(out, "Role#" + two);
		assertContains(run(LOGIN, "param roleId " + one, "call #{roleHome.remove}", "set #{roleList.role.name} " + name.toLowerCase(),
				"show #{roleList.rolesString}"), "outcome: removed", "rolesString}\n" + name + "-Two\n");
		// The second remove finds no row and reports EntityNotFoundException.
		assertContains(run(LOGIN, "param roleId " + one, "call #{roleHome.remove}"), "error: EntityNotFoundException");
	}
}
