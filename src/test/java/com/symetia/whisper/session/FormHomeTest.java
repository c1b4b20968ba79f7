/*
 * Exercises each task form through FormFixture. A test opens a form on a task with page(i), saves
 * it, reopens it to reload it, completes it, and then reads the task statuses. saveAndComplete
 * repeats this for a pair of forms, the first on task 0 and the second on task 1, so its fixtures
 * need three tasks.
 */
package com.symetia.whisper.session;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Jobs 8-15: each task form saves, reopens and completes, and completing starts the next task. */
public class FormHomeTest extends ConsoleTestSupport {

	/** Saves a new form on the started task, reopens and completes it; then the second form does the same on the next task. */
	private static String saveAndComplete(FormFixture f, String home, String nextHome, String... shows) throws Exception {
		// The form is reopened with page(0) after persisting, so createdBy and complete act on the
		// stored form; the extra shows run after complete and before the second form opens.
		String out = run(LOGIN, f.page(0), "show #{" + home + ".instance}", "call #{" + home + ".persist}", f.page(0),
				"show #{" + home + ".instance.createdBy}", "call #{" + home + ".complete}", String.join("\n", shows),
				f.page(1), "show #{" + nextHome + ".instance}", "call #{" + nextHome + ".complete}");
		// The navigation after completing carries conversationPropagation=end, and the reloaded
		// form's createdBy is the logged-in admin.
		assertContains(out, "message: Successfully created", "outcome: /secure/project/details.seam?projectId=" + f.project
				+ "&conversationPropagation=end", "show #{" + home + ".instance.createdBy}\nadmin");
		// Completing both forms starts the third task, which is why the callers pass three-task
		// fixtures.
		assertEquals("COMPLETED COMPLETED INPROGRESS", f.statuses());
		return out;
	}

	@Test
	public void siteNotificationSavesItsEquipmentRows() throws Exception {
		FormFixture f = new FormFixture(2);
		// One air conditioner row and one fire equipment row are linked to the form in both
		// directions before persisting, and their counts after reopening show that they were saved
		// with it.
		String out = run(LOGIN, f.page(0), "show #{siteNotificationHome.instance}",
				"set #{airConditioner.siteNotification} #{siteNotificationHome.instance}",
				"call #{siteNotificationHome.instance.airConditioners.add(airConditioner)}",
				"set #{fireEquipment.siteNotification} #{siteNotificationHome.instance}",
				"call #{siteNotificationHome.instance.fireEquipment.add(fireEquipment)}", "call #{siteNotificationHome.persist}",
				f.page(0), "show #{siteNotificationHome.instance.airConditioners.size()}",
				"show #{siteNotificationHome.instance.fireEquipment.size()}", "call #{siteNotificationHome.complete}",
				"show #{siteNotificationList.getSiteNotificationByProjectId(" + f.project + ").airConditioners.size()}");
		assertContains(out, "airConditioners.size()}\n1", "fireEquipment.size()}\n1", "outcome: /secure/project/details.seam?projectId=" + f.project,
				"getSiteNotificationByProjectId(" + f.project + ").airConditioners.size()}\n1");
		// With two tasks, completing the first one starts the second.
		assertEquals("COMPLETED INPROGRESS", f.statuses());
	}

	@Test
	public void completionReportAndItsSmrScreen() throws Exception {
		FormFixture f = new FormFixture(3);
		// The extra shows reopen task 0 and read its completed form through the list.
		String out = saveAndComplete(f, "completionReportHome", "completionReportSMRHome", f.page(0),
				"show #{completionReportList.getFormByProjectTask(" + f.task(0) + ").completedBy}");
		assertContains(out, "getFormByProjectTask(" + f.task(0) + ").completedBy}\nadmin");
		out = run(LOGIN, "param projectId " + f.project, "show #{completionReportSMRList.resultList.size()}",
				"show #{completionReportSMRList.getFormByProjectTask(" + f.task(1) + ").completedBy}");
		// The SMR list holds two forms for the project, and the second task's form was completed
		// by admin.
		assertContains(out, "resultList.size()}\n2", "getFormByProjectTask(" + f.task(1) + ").completedBy}\nadmin");
	}

	@Test
	public void feederSweepAndItsSmrScreen() throws Exception {
		saveAndComplete(new FormFixture(3), "feederSweepHome", "feederSweepSMRHome");
	}

	@Test
	public void pimAndItsSmrScreen() throws Exception {
		saveAndComplete(new FormFixture(3), "pimHome", "pimSMRHome");
	}

	@Test
	public void repository() throws Exception {
		saveAndComplete(new FormFixture(3), "repositoryHome", "repositoryHome");
	}

	@Test
	public void theDetailReportHasEveryFormOfItsProjects() throws Exception { // job 37
		// Twenty-six tasks, each given a repository form, so the report must hold all 26.
		FormFixture f = new FormFixture(26);
		StringBuilder forms = new StringBuilder(LOGIN);
		for (int i = 0; i < 26; i++) {
			// Each task's form is persisted in its own conversation, which ends before the next
			// one starts.
			forms.append("param projectTaskId " + f.task(i) + "\ncall #{repositoryHome.persist}\ncall #{conversation.end}\n");
		}
		// The wide date range and the fixture's own contractor select the new project, and
		// formReportMap must then have one entry for each of its 26 forms.
		String out = run(forms.toString(), "set #{start} 2026-01-01", "set #{end} 2028-12-31", "show #{projectReport.getProjectReportList(start, end, null, null, "
				+ "[contractorList.getContractorByName('Co" + f.suffix + "')], 'ONHOLD', '=', true, null)}", "show #{projectReport.formReportMap.size()}");
		assertContains(out, "true, null)}\nProject#" + f.project + "\n", "formReportMap.size()}\n26\n");
	}

	@Test
	public void requestAcceptanceListsTheStepsChildren() throws Exception {
		FormFixture f = new FormFixture(3);
		// The extra show runs on page(1) and lists the children of the second task, which is only
		// the third task, T3.
		String out = saveAndComplete(f, "requestAcceptanceHome", "requestAcceptanceHome", f.page(1),
				"show #{requestAcceptanceHome.children.stream().map(t -> t.task.name).toList()}");
		assertContains(out, "toList()}\nT3_" + f.suffix + "\n");
	}

	@Test
	public void dataAlignmentCheckPassesOnComplete() throws Exception {
		FormFixture f = new FormFixture(3);
		// The passed flag is shown right after complete, before the next form opens.
		String out = saveAndComplete(f, "dataAlignmentCheckHome", "dataAlignmentCheckHome", "show #{dataAlignmentCheckHome.instance.passed}");
		assertContains(out, "passed}\ntrue");
	}

	@Test
	public void bizCentreUpdateIsStampedAndFlaggedOnComplete() throws Exception {
		FormFixture f = new FormFixture(3);
		// Completing stamps the form with the user who did it and sets its flag.
		String out = saveAndComplete(f, "bizCentreUpdateHome", "bizCentreUpdateHome", "show #{bizCentreUpdateHome.instance.bizCentreUpdatedBy}",
				"show #{bizCentreUpdateHome.instance.bizCentreUpdated}");
		assertContains(out, "bizCentreUpdatedBy}\nadmin", "bizCentreUpdated}\ntrue");
	}

	@Test
	public void aCompletionWhoseSaveFailsStaysOnThePage() throws Exception {
		// The comment below is "No BCCH on sector one. ", 23 characters repeated 12 times, which
		// makes 276.
		FormFixture f = new FormFixture(2);
		// a comment longer than its column
		String out = run(LOGIN, f.page(0), "show #{ms006Home.instance}",
				"set #{ms006Home.instance.pscBcchComment} " + "No BCCH on sector one. ".repeat(12), "call #{ms006Home.complete}");
		// An outcome of null followed by a message means the failed save kept the form on its
		// page.
		assertContains(out, "complete}\noutcome: null\nmessage: ");
		// The first task stays INPROGRESS, and the second is never started.
		assertEquals("INPROGRESS NOTASSIGNED", f.statuses());
	}
}
