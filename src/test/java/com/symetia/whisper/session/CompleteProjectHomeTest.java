/*
 * Builds a project with ProjectFixture, starts its workflow, completes the project from the Survey
 * task's form, and then reads the project's status and its tasks.
 */
package com.symetia.whisper.session;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 6: complete a project from its task's completion form. */
public class CompleteProjectHomeTest extends ConsoleTestSupport {

	@Test
	public void completingMarksTheProjectAndMovesTheWorkflowOn() throws Exception {
		ProjectFixture f = ProjectFixture.create();
		String project = f.project("PRG1.P101", true), survey = f.task(project, "Survey");
		run(LOGIN, "param projectId " + project, "call #{projectHome.startWorkflow}");
		// allTasksCompleted is false because other tasks are still open, yet completeProject still
		// goes on to the project list.
		String out = run(LOGIN, "param projectTaskId " + survey, "show #{completeProjectHome.allTasksCompleted}", "call #{completeProjectHome.completeProject}");
		assertContains(out, "allTasksCompleted}\nfalse", "outcome: /secure/project/projectList.xhtml");
		out = run(LOGIN, "param projectId " + project, "show #{projectHome.instance.status}", "show #{projectHome.instance.completedBy}", ProjectFixture.TASKS);
		// Only the Survey task is completed, while Install and Check stay INPROGRESS.
		assertContains(out, "COMPLETED\n", "admin\n", "Survey " + f.suffix + " COMPLETED", "Install " + f.suffix + " INPROGRESS", "Check " + f.suffix + " INPROGRESS");
	}
}
