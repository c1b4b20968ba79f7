/*
 * Drives the workflow engine through console scripts on a fixture project with Survey, Install and
 * Check tasks. Each script calls an engine method, then lists the project's tasks with their
 * statuses, and the test matches those listings. The first test walks through a set of engine
 * calls, one after another, and checks the mail that each step writes. Moving Survey along starts
 * Install and Check. Rejecting Install and starting the child workflow again reopens it. Starting
 * the target task completes Check and reopens Survey. The second test checks that a child task
 * that fails to start is reported, while its sibling still starts.
 */
package com.symetia.whisper.workflow;

import org.junit.Test;

import com.symetia.whisper.session.ProjectFixture;

import host.ConsoleTestSupport;

/** Jobs 23 and 24: the engine moves a project through its task graph and mails each step. */
public class WorkflowEngineTest extends ConsoleTestSupport {

	@Test
	public void moveAlongRejectRestartAndTargetTaskWithTheirMails() throws Exception {
		ProjectFixture f = ProjectFixture.create();
		// task is an EL prefix left open, so each use appends a task id and the closing
		// parenthesis.
		String project = f.project("PRG1.P100", true), survey = f.task(project, "Survey"), install = f.task(project, "Install"),
				check = f.task(project, "Check"), task = "projectTaskList.getProjectTaskById(";
		run(LOGIN, "param projectId " + project, "call #{projectHome.startWorkflow}");
		String out = run(LOGIN, "call #{workflowEngine.moveAlong(" + task + survey + "))}", "param projectId " + project, ProjectFixture.TASKS,
				"show #{" + task + install + ").workflowProcessId}");
		// Moving Survey along starts both of its successors. Install's process id comes out equal
		// to its own task id.
		assertContains(out, "Survey " + f.suffix + " COMPLETED", "Install " + f.suffix + " INPROGRESS", "Check " + f.suffix + " INPROGRESS",
				"workflowProcessId}\n" + install + "\n");
		// The tasks are listed twice, after the reject and after the restart. So Install shows as
		// REJECTED and then as INPROGRESS in one output.
		out = run(LOGIN, "call #{workflowEngine.reject(" + task + install + "))}", "param projectId " + project, ProjectFixture.TASKS,
				"call #{workflowEngine.startChildWorkflow(" + task + survey + "))}", "param projectId " + project, ProjectFixture.TASKS);
		assertContains(out, "Install " + f.suffix + " REJECTED", "Install " + f.suffix + " INPROGRESS");
		// startTargetTask takes Check as the first argument and Survey as the second. Check ends
		// COMPLETED and Survey returns to INPROGRESS. The rejection mail is sent last, for
		// Install, using the reject template.
		out = run(LOGIN, "call #{workflowEngine.startTargetTask(" + task + check + "), " + task + survey + "))}", "param projectId " + project,
				ProjectFixture.TASKS, "call #{sendEmail.mailThisRejectionForm(" + task + install + "), null, '/mail/reject.xhtml')}");
		assertContains(out, "Check " + f.suffix + " COMPLETED", "Survey " + f.suffix + " INPROGRESS");

		// Survey and Check mails go to the lead address and Install mails go to the smr address,
		// as the expected headers below show.
		String lead = "To: lead" + f.suffix + "@whisper.example\n", smr = "To: smr" + f.suffix + "@acme.example\n";
		// Each mail is expected as a template header line followed by To, From and Subject lines.
		// The last text is from the rejection mail body, which links to the project page.
		assertContains(ProjectFixture.mails(project),
				"=== /mail/task.xhtml\n" + lead + "From: whisper-admin@localhost\nSubject: Whisper task Survey " + f.suffix + " for project " + project,
				"=== /mail/notify.xhtml\n" + lead + "From: whisper-admin@localhost\nSubject: Whisper task Survey " + f.suffix + " completed",
				"=== /mail/task.xhtml\n" + smr + "From: whisper-admin@localhost\nSubject: Whisper task Install " + f.suffix,
				"=== /mail/task.xhtml\n" + lead + "From: whisper-admin@localhost\nSubject: Whisper task Check " + f.suffix,
				"=== /mail/reject.xhtml\n" + smr, "is open again: http://127.0.0.1:8080/whisper/secure/project/details.seam?projectId=" + project);
	}

	@Test
	public void aChildThatFailsToStartIsShownAndTheOtherChildStarts() throws Exception {
		ProjectFixture f = ProjectFixture.create();
		String project = f.project("PRG1.P100", true), survey = f.task(project, "Survey"), install = f.task(project, "Install");
		// Setting the duration to nothing leaves it null. Starting Install then fails while
		// unboxing it, which gives the Integer.intValue message checked below.
		run(LOGIN, "param projectTaskId " + install, "set #{projectTaskHome.instance.templateTask.duration} ", "call #{projectTaskHome.update}");
		run(LOGIN, "param projectId " + project, "call #{projectHome.startWorkflow}");
		String out = run(LOGIN, "call #{workflowEngine.moveAlong(projectTaskList.getProjectTaskById(" + survey + "))}", "param projectId " + project,
				ProjectFixture.TASKS);
		// The failure is printed as a message, and Install stays NOTASSIGNED. Check still becomes
		// INPROGRESS, so one child's failure does not stop the other.
		assertContains(out, "message: Cannot invoke \"java.lang.Integer.intValue()\"", "Install " + f.suffix + " NOTASSIGNED",
				"Check " + f.suffix + " INPROGRESS");
	}
}
