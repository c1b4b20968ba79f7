/*
 * Builds test groups and test calls through their homes, links one group to one call, and saves a
 * scope of work over the groups found by name prefix. A second run then removes the calls: the
 * linked call is refused by the database and the unlinked one is removed. pick() selects a row by
 * prefix in the list and hands its id to the home, so each prefix has to fit a single row.
 */
package com.symetia.whisper.session;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 35: MS006 test configuration: test groups, test calls, their links and scopes of work. */
public class ScopeOfWorkHomeTest extends ConsoleTestSupport {

	/** Lines that pick in its home the testGroup or testCall whose name starts with this prefix. */
	private static String pick(String kind, String prefix) {
		// Two console lines: the first sets the list's name filter to the prefix, the second sets
		// the home's id from that list's singleResult.
		return "set #{" + kind + "List." + kind + ".name} " + prefix + "\nset #{" + kind + "Home." + kind + "Id} #{" + kind + "List.singleResult.id}";
	}

	@Test
	public void groupsAndCallsAreLinkedAndMadeAScopeOfWork() throws Exception {
		// unique() gives a fresh name, so repeated runs do not clash on these prefixes.
		String name = unique("T");
		String out = run(LOGIN, "show #{scopeOfWorkHome.instance}", "call #{conversation.end}",
				"set #{testGroupHome.instance.name} G" + name + " Voice", "call #{testGroupHome.persist}",
				"set #{testGroupHome.instance.name} G" + name + " Data", "set #{testGroupHome.instance.speedTests} true", "call #{testGroupHome.persist}",
				"set #{testCallHome.instance.name} C" + name + " PSTN", "call #{testCallHome.persist}",
				"set #{testCallHome.instance.name} C" + name + " Mobile", "call #{testCallHome.persist}",
				"call #{conversation.begin(true, false)}", pick("testGroup", "G" + name + " V"), pick("testCall", "C" + name + " P"),
				"call #{testGroupCallHome.wire}", "call #{testGroupCallHome.persist}", "call #{conversation.end}",
				"set #{testGroupList.testGroup.name} G" + name, "set #{scopeOfWorkHome.instance.testGroups} #{testGroupList.resultList}",
				"call #{scopeOfWorkHome.persist}", "show #{scopeOfWorkHome.instance.testGroups.stream().map(g -> g.name).sorted().toList()}",
				pick("testGroup", "G" + name + " V"), "show #{testGroupHome.testGroupCalls.stream().map(l -> l.testCall.name).toList()}");
		// begin(true, false) fails here because a long-running conversation is already active; the
		// later outputs are still checked, so the script keeps going after that error.
		assertContains(out, "error: IllegalStateException: begin method invoked from a long-running conversation",
				"sorted().toList()}\nG" + name + " Data\nG" + name + " Voice\n", "toList()}\nC" + name + " PSTN\n");
		// Removing the PSTN call breaks the test_call foreign key, because the earlier link still
		// refers to it; the Mobile call has no link and is removed, which leaves one call with the
		// prefix.
		out = run(LOGIN, pick("testCall", "C" + name + " P"), "call #{testCallHome.remove}", pick("testCall", "C" + name + " M"),
				"call #{testCallHome.remove}", "set #{testCallList.testCall.name} C" + name, "show #{testCallList.resultList.size()}");
		assertContains(out, "error: PSQLException: ERROR: update or delete on table \"test_call\" violates foreign key constraint",
				"outcome: removed", "size()}\n1\n");
	}
}
