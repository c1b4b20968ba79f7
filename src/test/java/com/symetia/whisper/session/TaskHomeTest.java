package com.symetia.whisper.session;

import static com.symetia.whisper.session.ContractorHomeTest.id;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 32: the task catalogue: tasks are created (also get-or-create of dynamic ones), found, edited and soft deleted. */
public class TaskHomeTest extends ConsoleTestSupport {

	/** The call that gets or creates the named dynamic task of the role. */
	private static String getCreate(String name, String role) {
		return "call #{taskList.getCreateTaskByName('" + name + "', roleList.getCreateRoleByName('" + role + "'), 'd', '/d.seam', 2, true)}";
	}

	@Test
	public void tasksAreCreatedFoundEditedAndSoftDeleted() throws Exception {
		String name = unique("T"), role = "aWhisper-" + name;
		String survey = id(run(LOGIN, "set #{taskHome.instance.name} " + name + " Survey", "set #{taskHome.instance.dynamic} false",
				"set #{taskHome.instance.role} #{roleList.getCreateRoleByName('" + role + "')}", "call #{taskHome.persist}",
				"show #{taskHome.instance}"), "Task");
		// a longer name that starts with the name asked for is not the task asked for
		run(LOGIN, getCreate(name + " Dyn Confirmation", role));
		String dynamic = id(run(LOGIN, getCreate(name + " Dyn", role), "show #{taskHome.instance}"), "Task");
		String out = run(LOGIN, getCreate(name + " Dyn", role));
		assertFalse(out.contains("Successfully created"));
		assertContains(run(LOGIN, "param taskId " + survey, "set #{taskHome.instance.menuName} Survey", "call #{taskHome.update}",
				"show #{taskHome.instance.updatedBy}", "show #{taskList.activeTasksString}"), "outcome: updated", "updatedBy}\nadmin\n", name + " Survey\n");
		out = run(LOGIN, "param taskId " + survey, "call #{taskHome.remove}", "show #{taskHome.instance.status}",
				"set #{taskList.task.name} " + name.toLowerCase(), "show #{taskList.resultList}", "show #{taskList.activeTasksString}");
		assertContains(out, "outcome: /secure/admin/TaskList.seam", "DELETED", "Task#" + survey + "\n", "Task#" + dynamic + "\n");
		assertFalse(out.contains(name + " Survey\n"));
	}
}
