/*
 * Uses FormFixture to request a tilt change from the 24-hour test form, then checks the task
 * statuses, the new project tasks and the active tilts, and that a confirmation task picks up a
 * mailbox. The mailbox test has to set up the contractor, mailbox and project link before
 * requestTiltChange is called.
 */
package com.symetia.whisper.session;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 21: the 24-hour test requests a tilt change: new tilts for the project, the tilt change task started. */
public class Test24hrHomeTest extends ConsoleTestSupport {

	@Test
	public void requestTiltChangeStartsTheTiltChangeTask() throws Exception {
		FormFixture f = new FormFixture(2);
		assertContains(f.requestTiltChange(), "outcome: /secure/project/details.seam?projectId=" + f.project);
		// Four tasks after the request: the fixture's two, with the first completed, plus the two
		// added ones.
		assertEquals("COMPLETED NOTASSIGNED INPROGRESS NOTASSIGNED", f.statuses());
		String out = run(LOGIN, "param projectId " + f.project,
				"show #{projectHome.instance.projectTasks.stream().map(t -> t.templateTask.task.name).sorted().toList()}",
				"show #{tiltList.getActiveTiltsByProject(projectHome.instance).stream().map(t -> t.antenna.antennaNumber).sorted().toList()}");
		// The project gains the two tilt change tasks, and the tilts for antennas A1 and A2 are
		// active.
		assertContains(out, "toList()}\nAntenna Tilt Change\nAntenna Tilt Change Confirmation\n", "toList()}\nA1\nA2");
	}

	@Test
	public void theConfirmationTaskGetsTheIntContractorsMailbox() throws Exception {
		FormFixture f = new FormFixture(1);
		String co = "#{contractorList.getContractorByName('CoI" + f.suffix + "')}";
		// Creates contractor CoI+suffix, an NSW mailbox for the role named by the
		// task.tiltchange.confirm.role.name system property tied to that contractor, and links the
		// contractor to the project as INT.
		run(LOGIN, "set #{contractorHome.instance.name} CoI" + f.suffix, "set #{contractorHome.instance.adRoleName} aWhisper-CoI" + f.suffix,
				"call #{contractorHome.persist}", "call #{conversation.end}", "set #{mailboxHome.instance.canradRegion} NSW",
				"set #{mailboxHome.instance.groupName} GC" + f.suffix, "set #{mailboxHome.instance.emailAddress} gc" + f.suffix + "@localhost",
				"set #{mailboxHome.instance.role} #{roleList.getCreateRoleByName('" + System.getProperty("task.tiltchange.confirm.role.name") + "')}",
				"set #{mailboxHome.instance.contractor} " + co, "call #{mailboxHome.persist}", "param projectId " + f.project,
				"show #{projectHome.instance}", "set #{projectContractorHome.instance.project} #{projectHome.instance}",
				"set #{projectContractorHome.instance.contractor} " + co, "set #{projectContractorHome.instance.contractorType} INT",
				"call #{projectContractorHome.persist}");
		f.requestTiltChange();
		// The task at index 2 of the fixture carries the mailbox group set up above.
		assertContains(run(LOGIN, "show #{projectTaskList.getProjectTaskById(" + f.task(2) + ").mailBox.groupName}"), "groupName}\nGC" + f.suffix);
	}
}
