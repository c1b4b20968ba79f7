/*
 * Runs a three-task chain. parentDone completes the first task's repository form, and then the
 * second task's acceptance is rejected, the parent is redone, and the acceptance is approved. The
 * effects are read from the fixture's statuses and from the mail outbox file named by
 * mail.outbox.file.
 */
package com.symetia.whisper.session;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 18: a rejected acceptance reopens and mails its parent task; once that is done again, approval moves on. */
public class BPSAcceptanceHomeTest extends ConsoleTestSupport {

	@Test
	public void rejectReopensTheParentAndApproveMovesOn() throws Exception {
		FormFixture f = new FormFixture(3);
		// These console lines open and complete the first task's repository form, and they are
		// reused after the rejection reopens that task.
		String parentDone = f.page(0) + "\nshow #{repositoryHome.instance}\ncall #{repositoryHome.complete}";
		run(LOGIN, parentDone);
		String out = run(LOGIN, f.page(1), "show #{bpsAcceptanceHome.approval}", "set #{bpsAcceptanceHome.instance.siteDetailsSilcarComment} no RF data",
				"call #{bpsAcceptanceHome.reject}");
		assertContains(out, "outcome: /secure/project/details.seam?projectId=" + f.project);
		// Rejecting marks the acceptance REJECTED and returns the parent task to INPROGRESS.
		assertEquals("INPROGRESS REJECTED NOTASSIGNED", f.statuses());
		// The whole outbox file is read, so the subject may appear anywhere in it.
		assertContains(new String(Files.readAllBytes(Paths.get(System.getProperty("mail.outbox.file")))),
				"Subject: Whisper task T1_" + f.suffix + " reopened for project " + f.project);
		out = run(LOGIN, parentDone, f.page(1), "show #{bpsAcceptanceHome.approvalHistory.stream().map(a -> a.approved).toList()}",
				"show #{bpsAcceptanceHome.approval}", "call #{bpsAcceptanceHome.approve}");
		// The history, shown before approving, holds the earlier rejection as false.
		assertContains(out, "toList()}\nfalse\n");
		// Approving completes the acceptance and starts the third task.
		assertEquals("COMPLETED COMPLETED INPROGRESS", f.statuses());
	}

	@Test
	public void approveWithNoCommentSaves() throws Exception {
		// With two tasks, the acceptance form sits on the first task, page(0).
		FormFixture f = new FormFixture(2);
		assertContains(run(LOGIN, f.page(0), "show #{bpsAcceptanceHome.approval}", "call #{bpsAcceptanceHome.approve}"),
				"outcome: /secure/project/details.seam?projectId=" + f.project);
		assertEquals("COMPLETED INPROGRESS", f.statuses());
	}
}
