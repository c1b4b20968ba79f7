/*
 * Exercises project search, editing, soft deletion and workflow control through projectHome, using
 * projects built from one shared fixture. The search helper pins every query to the fixture's WFS
 * number, so only projects from this fixture are listed, and then applies extra filter lines. Each
 * test makes its own projects and finds task ids through the fixture before driving them.
 */
package com.symetia.whisper.session;

import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

import host.ConsoleTestSupport;

/** Jobs 3, 4 and 5: search projects, view/edit/soft-delete one, run its workflow. */
public class ProjectHomeTest extends ConsoleTestSupport {
	private static ProjectFixture f;

	@BeforeClass
	public static void fixture() throws Exception {
		f = ProjectFixture.create();
	}

	/**
	 * The login line picks the user, admin or the SMR contractor user, and the filter lines are
	 * set after the WFS number and before the search runs.
	 */
	private static String search(String login, String... filters) throws Exception {
		return run(login, "set #{projectHome.wfsNumber} WFS" + f.suffix, String.join("\n", filters),
				"call #{projectHome.getProjectsFilteredByContractor}", "show #{projectHome.filteredProjects}");
	}

	@Test
	public void searchFiltersAndAContractorSeesOnlyItsProjects() throws Exception {
		// withSmr is the Mirage project at address 1001 with the SMR contractor, and without is
		// the address-only project at 1002 with no contractor.
		String withSmr = f.project("PRG1.P100", true), without = f.project("1002", false);
		String out = search(LOGIN);
		// Both projects are expected, with without listed directly before withSmr.
		assertContains(out, "Project#" + without + "\nProject#" + withSmr + "\n");
		// Only without matches address 1002, so withSmr, which sits at address 1001, must drop
		// out.
		out = search(LOGIN, "set #{projectHome.addressID} 1002", "set #{projectHome.region} NSW", "set #{projectHome.status} ONHOLD");
		assertContains(out, "Project#" + without + "\n");
		assertFalse(out.contains("Project#" + withSmr));
		// %s becomes a template name, which is wrapped as a one-element list of templates.
		String filter = "set #{projectHome.whisperTemplates} #{[templateList.getTemplateByName('%s')]}";
		assertContains(search(LOGIN, String.format(filter, "Template " + f.suffix)), "Project#" + without + "\nProject#" + withSmr + "\n");
		// A second template with no projects, so filtering by it must exclude the fixture's
		// projects.
		run(LOGIN, "set #{templateHome.instance.name} Other " + f.suffix, "call #{templateHome.persist}");
		out = search(LOGIN, String.format(filter, "Other " + f.suffix));
		assertFalse(out.contains("Project#" + without));
		// The SMR user sees only the project whose SMR contractor is its own contractor.
		out = search(ProjectFixture.SMR_LOGIN);
		assertContains(out, "Project#" + withSmr + "\n");
		assertFalse(out.contains("Project#" + without));
		// no mailbox in VIC, so the tasks of a VIC project have none: the contractor user may not open it
		assertContains(run(ProjectFixture.SMR_LOGIN, "param projectId " + f.project("1003", false), "show #{projectHome.checkValid()}"), "checkValid()}\nfalse");
	}

	@Test
	public void editTheProjectAndATaskThenSoftDeleteIt() throws Exception {
		// The Check task's id is read from the project's task lines, so it can be edited and then
		// checked for its DELETED status.
		String project = f.project("PRG1.P100", true), task = f.task(project, "Check");
		String out = run(LOGIN, "param projectId " + project, "set #{projectHome.instance.description} Edited " + f.suffix, "call #{projectHome.update}",
				"param projectTaskId " + task, "set #{projectTaskHome.instance.priorityOrder} 7", "call #{projectTaskHome.update}");
		assertContains(out, "outcome: updated\nmessage: Successfully updated");
		out = run(LOGIN, "param projectId " + project, "show #{projectHome.instance.description}", "show #{projectHome.instance.updatedBy}",
				"show #{projectTaskList.getProjectTaskById(" + task + ").priorityOrder}", "call #{projectHome.deleteProject(null)}");
		assertContains(out, "Edited " + f.suffix + "\n", "admin\n", "7\n", "outcome: /secure/project/projectList.seam");
		// After the soft delete, the project no longer loads (id shows null), while its task row
		// remains with status DELETED.
		out = run(LOGIN, "param projectId " + project, "show #{projectHome.id}", "show #{projectTaskList.getProjectTaskById(" + task + ").status}");
		assertContains(out, "id}\nnull", "DELETED");
		assertFalse(search(LOGIN).contains("Project#" + project));
	}

	@Test
	public void startPauseResumeAndReopen() throws Exception {
		// Without an SMR contractor, startWorkflow returns an empty outcome, reports that Install
		// has no assignee, and leaves Survey NOTASSIGNED.
		String project = f.project("1002", false);
		String out = run(LOGIN, "param projectId " + project, "call #{projectHome.startWorkflow}", ProjectFixture.TASKS);
		assertContains(out, "outcome: \n", "'Assigned to' column for the task 'Install " + f.suffix + "'", "Survey " + f.suffix + " NOTASSIGNED");

		project = f.project("1002", true);
		String survey = f.task(project, "Survey");
		// With the contractor set, starting puts the project and Survey in progress while Install
		// and Check stay NOTASSIGNED.
		out = run(LOGIN, "param projectId " + project, "call #{projectHome.startWorkflow}", "show #{projectHome.instance.status}", ProjectFixture.TASKS,
				"show #{projectTaskList.getProjectTask(" + survey + ")}");
		assertContains(out, "details.seam?projectId=" + project, "INPROGRESS\n", "Survey " + f.suffix + " INPROGRESS", "Install " + f.suffix + " NOTASSIGNED",
				"Check " + f.suffix + " NOTASSIGNED", "ProjectTask#" + survey);
		// Pausing puts both the project and Survey on hold, and starting again resumes Survey.
		out = run(LOGIN, "param projectId " + project, "call #{projectHome.pauseWorkflow}", "show #{projectHome.instance.status}", ProjectFixture.TASKS);
		assertContains(out, "ONHOLD\n", "Survey " + f.suffix + " ONHOLD");
		out = run(LOGIN, "param projectId " + project, "call #{projectHome.startWorkflow}", ProjectFixture.TASKS);
		assertContains(out, "Survey " + f.suffix + " INPROGRESS", "Install " + f.suffix + " NOTASSIGNED");

		// Ends Survey's workflow process. Then the project is paused, activated and Survey is
		// reopened through activateTask, which must report persisted and leave Survey in progress.
		run(LOGIN, "param projectTaskId " + survey, "call #{workflowEngine.terminateWorkflowProcess(projectTaskHome.instance)}");
		out = run(LOGIN, "param projectId " + project, "call #{projectHome.pauseWorkflow}", "param projectId " + project, "call #{projectHome.activateProject}",
				"set #{projectHome.projectTask} #{projectTaskList.getProjectTaskById(" + survey + ")}", "call #{projectHome.activateTask}",
				"show #{projectHome.instance.status}", ProjectFixture.TASKS);
		assertContains(out, "outcome: persisted", "INPROGRESS\n", "Survey " + f.suffix + " INPROGRESS");
	}

	@Test
	public void aTaskThatFailsToResumeIsReportedAndTheProjectStaysOnHold() throws Exception {
		String project = f.project("1002", true), survey = f.task(project, "Survey");
		// The set line with no value clears Survey's scheduled start date while the project is on
		// hold.
		run(LOGIN, "param projectId " + project, "call #{projectHome.startWorkflow}", "param projectId " + project, "call #{projectHome.pauseWorkflow}",
				"param projectTaskId " + survey, "set #{projectTaskHome.instance.scheduledStartDate}", "call #{projectTaskHome.update}");
		String out = run(LOGIN, "param projectId " + project, "call #{projectHome.startWorkflow}", "show #{projectHome.instance.status}");
		// Resuming then fails with a null-pointer message that names getScheduledStartDate, and
		// the project stays ONHOLD.
		assertContains(out, "outcome: null\nmessage: Cannot invoke", "getScheduledStartDate()", "status}\nONHOLD\n");
	}

	@Test
	public void reopeningWithNoTaskChosenIsReported() throws Exception {
		// With no projectTask chosen, activateTask fails with the same null-pointer style of
		// message.
		assertContains(run(LOGIN, "call #{projectHome.activateTask}"), "outcome: null\nmessage: Cannot invoke");
	}
}
