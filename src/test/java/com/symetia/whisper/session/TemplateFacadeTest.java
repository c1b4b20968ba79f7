/*
 * Creates a template, adds three new tasks to it through templateFacade, links them into a parent
 * chain, changes one task's order, soft-deletes the middle task and then the template. Everything
 * runs as one script, because the facade state built by the earlier lines is what the later lines
 * read.
 */
package com.symetia.whisper.session;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 33: templates and their task graph: tasks are added, linked to parents, ordered and soft deleted. */
public class TemplateFacadeTest extends ConsoleTestSupport {

	/** The active template task of the named task, as EL without #{}. */
	private static String pick(String task) {
		// The EL is left without #{} so it can go both inside a set value's #{...} and as a method
		// argument.
		return "templateFacade.activeTemplateTasks.stream().filter(t -> t.task.name == '" + task + "').findFirst().get()";
	}

	/** Lines that show each active template task as "name order". */
	private static final String ORDER = "show #{templateFacade.activeTemplateTasks.stream().map(t -> t.task.name.concat(' ').concat(t.defaultPriorityOrder)).toList()}";

	@Test
	public void templateTasksAreAddedLinkedOrderedAndDeleted() throws Exception {
		String name = unique("TT"), a = name + " A", b = name + " B", c = name + " C";
		StringBuilder script = new StringBuilder(LOGIN + "call #{templateHome.newTemplateCreate}\nset #{templateHome.instance.name} " + name
				+ "\ncall #{templateFacade.persist}\n");
		// Each task is got or created with a role of its own name, then looked up in
		// activeTaskList and added; adding them in the order a, b, c gives them orders 1, 2, 3.
		for (String task : new String[] { a, b, c }) {
			script.append("call #{taskList.getCreateTaskByName('" + task + "', roleList.getCreateRoleByName('aWhisper-" + name
					+ "'), 't', '/t.seam', 2, false)}\nset #{templateFacade.task} #{templateFacade.activeTaskList.stream().filter(t -> t.name == '"
					+ task + "').findFirst().get()}\ncall #{templateFacade.addTemplateTask}\n");
		}
		// Setting templateTask to a and adding b, then setting it to b and adding c, makes b the
		// parent reported for c.
		String out = run(script.toString(), "set #{templateFacade.templateTask} #{" + pick(a) + "}",
				"call #{templateFacade.addTemplateTaskParent(" + pick(b) + ")}", "set #{templateFacade.templateTask} #{" + pick(b) + "}",
				"call #{templateFacade.addTemplateTaskParent(" + pick(c) + ")}", ORDER, "show #{templateFacade.getParents(" + pick(c)
						+ ")[0].task.name}", "show #{templateFacade.getActiveTemplateTasks(" + pick(c) + ").size()}",
				"set #{templateFacade.activeTemplateTasks[2].defaultPriorityOrder} 9",
				"call #{templateFacade.updateOrderTemplateTask(" + pick(c) + ")}", "show #{" + pick(c) + ".defaultPriorityOrder}",
				"call #{templateFacade.deleteTemplateTask(" + pick(b) + ")}", ORDER, "show #{templateFacade.getParents(" + pick(c) + ").size()}",
				"call #{templateFacade.remove}", "show #{templateHome.instance.status}", "show #{templateList.getTemplateByName('" + name + "')}");
		// Expected in script order: orders 1 to 3; b as c's parent; one entry for c; c's order
		// read back as 3 after the set of 9; after b is deleted, c at order 1 with no parents; the
		// removed template DELETED and no longer found by name.
		assertContains(out, "outcome: /secure/templates/templateList.seam", a + " 1\n" + b + " 2\n" + c + " 3\n", "name}\n" + b + "\n",
				"size()}\n1\n", "defaultPriorityOrder}\n3\n", c + " 1\n", "size()}\n0\n", "DELETED", "error: NoResultException");
	}
}
