package com.symetia.whisper.session;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.ConsoleTestSupport;

/**
 * Test data for the project jobs, built through the components as the console joins them: the
 * contractor user smr resolves to (one with its AD role is made first), a lead role and an SMR role
 * with a mailbox each in region NSW (the SMR one owned by that contractor), and a template whose
 * first task Survey (lead role, notifying the lead role) has two children, Install (SMR role) and
 * Check (lead role). Task names end with the fixture's suffix.
 */
public class ProjectFixture extends ConsoleTestSupport {
	public static final String SMR_LOGIN = "set #{credentials.username} smr\nset #{credentials.password} smr\ncall #{identity.login}\n";
	/** Shows each task of the project in projectHome as "name status #id". */
	public static final String TASKS = "show #{projectHome.instance.projectTasks.stream().map(t -> t.templateTask.task.name.concat(' ').concat(t.status).concat(' #').concat(t.id)).toList()}";
	public final String suffix = unique("");
	public String contractor, leadRole, smrRole, template;

	public static ProjectFixture create() throws Exception {
		ProjectFixture f = new ProjectFixture();
		run(LOGIN, "set #{contractorHome.instance.name} Acme " + f.suffix, "set #{contractorHome.instance.adRoleName} aWhisper-Acme-SMR",
				"call #{contractorHome.persist}");
		f.contractor = need(run(SMR_LOGIN, "show #{whisperIdentity.contractor}"), "Contractor");
		f.smrRole = f.role("aWhisper-SMR-" + f.suffix, "smr" + f.suffix + "@acme.example", "param contractorId " + f.contractor,
				"set #{mailboxHome.instance.contractor} #{contractorHome.instance}");
		f.leadRole = f.role("aWhisper-Lead-" + f.suffix, "lead" + f.suffix + "@whisper.example");
		f.template = id(run(LOGIN, "set #{templateHome.instance.name} Template " + f.suffix, "call #{templateHome.persist}",
				f.addTask("Survey", "aWhisper-Lead-"),
				"param roleId " + f.leadRole, "set #{templateTaskHome.instance.notifyRole} #{roleHome.instance}",
				"call #{templateFacade.updateTemplateTask(templateTaskHome.instance)}",
				"set #{templateFacade.templateTask} #{templateTaskHome.instance}",
				f.addTask("Install", "aWhisper-SMR-"), "call #{templateFacade.addTemplateTaskParent(templateTaskHome.instance)}",
				"set #{templateFacade.templateTask} #{templateFacade.activeTemplateTasks[0]}",
				f.addTask("Check", "aWhisper-Lead-"), "call #{templateFacade.addTemplateTaskParent(templateTaskHome.instance)}",
				"show #{templateHome.instance}", "show #{templateFacade.activeTemplateTasks}"), "Template");
		return f;
	}

	/** A new role with a mailbox in region NSW; returns its id. */
	private String role(String name, String email, String... mailboxLines) throws Exception {
		String out = run(LOGIN, "set #{roleHome.instance.name} " + name, "call #{roleHome.persist}",
				String.join("\n", mailboxLines), "set #{mailboxHome.instance.role} #{roleHome.instance}",
				"set #{mailboxHome.instance.canradRegion} NSW", "set #{mailboxHome.instance.emailAddress} " + email,
				"set #{mailboxHome.instance.groupName} " + name, "call #{mailboxHome.persist}", "show #{roleHome.instance}");
		return id(out, "Role");
	}

	/** Lines that create a task of the role (2 minutes long) and add it to the template in templateHome. */
	private String addTask(String name, String rolePrefix) {
		return "set #{roleList.role.name} " + rolePrefix + suffix + "\n"
				+ "call #{taskList.getCreateTaskByName('" + name + " " + suffix + "', roleList.singleResult, '" + name + "', '/secure/forms/"
				+ name.toLowerCase() + ".seam', 2, false)}\n"
				+ "set #{templateFacade.task} #{taskHome.instance}\ncall #{templateFacade.addTemplateTask}";
	}

	/** Lines that create a project from this template: Mirage project id or address, with the SMR contractor when smr is set. */
	public String createLines(String mirageOrAddress, boolean smr) {
		boolean mirage = mirageOrAddress.contains(".");
		return String.join("\n", "call #{projectHome." + (mirage ? "newProjectCreate" : "newNonMirageProjectCreate") + "}",
				"param templateId " + template, "set #{projectCreate.template} #{templateHome.instance}",
				mirage ? "set #{projectCreate.mirageProjectId} " + mirageOrAddress + "\ncall #{projectCreate.checkMirage}"
						: "set #{projectCreate.canradAddressNumber} " + mirageOrAddress + "\ncall #{projectCreate.checkAddress}",
				smr ? "param contractorId " + contractor + "\nset #{projectCreate.smrContractor} #{contractorHome.instance}" : "",
				"set #{projectCreate.wfsProjectNumber} WFS" + suffix, "call #{projectCreate.createNewProject}");
	}

	/** The project's tasks, one "name status #id" a line. */
	public static String tasks(String project) throws Exception {
		return run(LOGIN, "param projectId " + project, TASKS);
	}

	/** The id of the project's task whose name starts with the given word. */
	public String task(String project, String name) throws Exception {
		Matcher m = Pattern.compile(name + " " + suffix + " \\w+ #(\\d+)").matcher(tasks(project));
		assertTrue(m.find());
		return m.group(1);
	}

	/** Creates a project as createLines does; returns its id. */
	public String project(String mirageOrAddress, boolean smr) throws Exception {
		return need(run(LOGIN, createLines(mirageOrAddress, smr)), "projectId=");
	}

	/** The mails in the outbox about the project, each starting with "=== view". */
	public static String mails(String project) throws Exception {
		StringBuilder mails = new StringBuilder();
		for (String mail : new String(Files.readAllBytes(Paths.get(System.getProperty("mail.outbox.file"))), "UTF-8").split("(?m)^(?====)")) {
			if (mail.contains("project " + project + " ")) {
				mails.append(mail);
			}
		}
		return mails.toString();
	}

	/** The id of the first Name#id in the output, or null. */
	public static String id(String out, String name) {
		Matcher m = Pattern.compile(name + (name.endsWith("=") ? "" : "#") + "(\\d+)").matcher(out);
		return m.find() ? m.group(1) : null;
	}

	public static String need(String out, String name) {
		String id = id(out, name);
		assertTrue("no " + name + " in:\n" + out, id != null);
		return id;
	}
}
