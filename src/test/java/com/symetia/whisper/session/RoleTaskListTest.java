/*
 * Builds two projects with ProjectFixture, starts the workflow only on the first, and runs the
 * roleTaskList inbox with template, status and role filters, first as admin and then as the
 * fixture's SMR user.
 */
package com.symetia.whisper.session;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 7: the task inbox with its filters; a contractor user sees only its projects' tasks. */
public class RoleTaskListTest extends ConsoleTestSupport {

	@Test
	public void filtersByTemplateStatusAndRoleAndByTheUsersContractor() throws Exception {
		ProjectFixture f = ProjectFixture.create();
		String mine = f.project("PRG1.P100", true), other = f.project("1002", false);
		// Only the mine project's workflow is started, which is what puts its Survey task in
		// progress.
		run(LOGIN, "param projectId " + mine, "call #{projectHome.startWorkflow}");
		String template = "set #{roleTaskList.template.name} Template " + f.suffix, tasks = "show #{roleTaskList.resultList}";
		String survey = f.task(mine, "Survey"), install = f.task(mine, "Install"), otherSurvey = f.task(other, "Survey");
		String out = run(LOGIN, template, "set #{roleTaskList.projectTask.status} INPROGRESS", tasks);
		assertContains(out, tasks + "\nProjectTask#" + survey + "\n");
		out = run(LOGIN, template, "set #{roleTaskList.role.name} aWhisper-SMR-" + f.suffix, tasks, "show #{roleTaskList.workFlowStatuses}");
		// With the role filter set, the inbox shows the Install task; the offered statuses include
		// REJECTED and DELETED.
		assertContains(out, tasks + "\nProjectTask#" + install + "\n", "REJECTED\nDELETED\n");
		assertFalse(out.contains("OVERDUE"));
		// The SMR user gets the Survey task of the mine project but not the Survey task of the
		// other one.
		out = run(ProjectFixture.SMR_LOGIN, template, tasks);
		assertContains(out, "ProjectTask#" + survey + "\n");
		assertFalse(out.contains("ProjectTask#" + otherSurvey + "\n"));
	}
}
