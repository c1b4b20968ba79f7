package com.symetia.whisper.session;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 30: a mailbox's region is picked from the Canrad regions. */
public class MailboxHomeTest extends ConsoleTestSupport {

	@Test
	public void canradRegionsAreListed() throws Exception {
		assertContains(run(LOGIN, "show #{mailboxHome.canradRegions}"), "canradRegions}\nNSW\nVIC\n");
	}
}
