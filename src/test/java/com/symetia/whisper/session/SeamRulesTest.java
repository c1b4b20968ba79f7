package com.symetia.whisper.session;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import host.ConsoleTestSupport;

/** The host rules the jobs rest on: restrictions without a value drop out; a conversation lasts until @End. */
public class SeamRulesTest extends ConsoleTestSupport {

	@Test
	public void restrictionWithoutValueIsDropped() throws Exception {
		String name = unique("Rule");
		run(LOGIN, "set #{contractorHome.instance.name} " + name, "set #{contractorHome.instance.adRoleName} x", "call #{contractorHome.persist}");
		String out = run(LOGIN, "set #{contractorList.contractor.name} " + name.substring(0, 6), "show #{contractorList.resultList.size() > 0}",
				"set #{contractorList.contractor.name} " + unique("None"), "show #{contractorList.resultCount}",
				"set #{contractorList.contractor.name} ", "show #{contractorList.resultCount > 0}");
		assertContains(out, "true\n> set", "show #{contractorList.resultCount}\n0\n", "resultCount > 0}\ntrue");
	}

	@Test
	public void conversationLastsUntilEnd() throws Exception {
		String out = run(LOGIN, "set #{uploadedFileHome.instance.name} kept.txt", "call #{uploadedFileList.refresh}",
				"show #{uploadedFileHome.instance.name}", "call #{uploadedFileHome.destroy}", "call #{uploadedFileList.refresh}", "show #{uploadedFileHome.instance.name}");
		assertContains(out, "uploadedFileHome.instance.name}\nkept.txt\n");
		assertFalse(out.endsWith("kept.txt\n"));
	}
}
