package com.symetia.whisper.session;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.ConsoleTestSupport;

/**
 * Test data for the task forms, made through the console: a project on Canrad address 1001 (Mirage
 * PRG1.P100, an SMR contractor, NSW mailbox) whose template chains tasks T1 -> T2 -> ..., T1 started.
 */
class FormFixture extends ConsoleTestSupport {
	private static final String TASKS = "show #{projectHome.instance.projectTasks.stream().sorted((a,b)->a.id.compareTo(b.id)).map(t -> t.%s).toList()}";

	final String suffix = unique("F");
	final long project;

	FormFixture(int tasks) throws Exception {
		StringBuilder script = new StringBuilder(LOGIN).append(String.join("\n",
				"set #{mailboxHome.instance.canradRegion} NSW", "set #{mailboxHome.instance.groupName} G" + suffix,
				"set #{mailboxHome.instance.emailAddress} g" + suffix + "@localhost",
				"set #{mailboxHome.instance.role} #{roleList.getCreateRoleByName('R" + suffix + "')}", "call #{mailboxHome.persist}",
				"set #{templateHome.instance.name} Tpl" + suffix, "call #{templateHome.persist}", ""));
		for (int i = 1; i <= tasks; i++) {
			String task = "T" + i + "_" + suffix;
			script.append(String.join("\n",
					"call #{taskList.getCreateTaskByName('" + task + "', roleList.getCreateRoleByName('R" + suffix + "'), 'd', '/t', 2, false)}",
					"set #{taskList.task.name} " + task,
					"set #{templateFacade.templateTask} #{templateTaskList.getCreateTemplateTask(taskList.resultList[0], templateHome.instance, roleList.getCreateRoleByName('R"
							+ suffix + "'), " + i + ", " + (i == 1 ? "null" : "[templateFacade.templateTask]") + ")}", ""));
		}
		script.append(String.join("\n", "set #{contractorHome.instance.name} Co" + suffix,
				"set #{contractorHome.instance.adRoleName} aWhisper-Co" + suffix, "call #{contractorHome.persist}",
				"call #{projectHome.newProjectCreate}", "set #{projectCreate.template} #{templateList.getTemplateByName('Tpl" + suffix + "')}",
				"set #{projectCreate.mirageProjectId} PRG1.P100", "call #{projectCreate.checkMirage}",
				"set #{projectCreate.smrContractor} #{contractorList.getContractorByName('Co" + suffix + "')}",
				"call #{projectCreate.createNewProject}"));
		String out = run(script.toString());
		Matcher created = Pattern.compile("outcome: /secure/project/details.seam\\?projectId=(\\d+)").matcher(out);
		assertTrue(out, created.find());
		project = Long.parseLong(created.group(1));
		// the first task is started directly through the engine (job 23), as the workflow's start does
		out = run(LOGIN, "call #{workflowEngine.startTargetTask(projectTaskList.getProjectTaskById(" + task(0)
				+ "), projectTaskList.getProjectTaskById(" + task(0) + "))}");
		assertTrue(out, out.contains("outcome: null"));
	}

	/** Job 21 on the first task: a saved 24-hour test requests a tilt change, adding the tilt change and confirm tasks (third and fourth). */
	String requestTiltChange() throws Exception {
		return run(LOGIN, page(0), "show #{test24hrHome.instance}", "call #{test24hrHome.persist}", page(0), "show #{test24hrHome.instance}",
				"call #{test24hrHome.requestTiltChange}");
	}

	/** The id of the project's i-th task (in creation order). */
	long task(int i) throws Exception {
		return Long.parseLong(tasks("id").get(i));
	}

	/** The statuses of the project's tasks in creation order, e.g. "COMPLETED INPROGRESS NOTASSIGNED". */
	String statuses() throws Exception {
		return String.join(" ", tasks("status"));
	}

	/** The request parameters a form page of the i-th task carries. */
	String page(int i) throws Exception {
		return "param projectTaskId " + task(i) + "\nparam projectId " + project;
	}

	private List<String> tasks(String property) throws Exception {
		String out = run(LOGIN, "param projectId " + project, String.format(TASKS, property));
		List<String> values = new ArrayList<String>();
		boolean shown = false;
		for (String line : out.split("\n")) {
			if (shown) {
				values.add(line.trim());
			}
			shown |= line.startsWith("> show");
		}
		return values;
	}
}
