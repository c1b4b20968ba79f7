package com.symetia.whisper.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;

import host.ConsoleTestSupport;

/**
 * Data for the reports, made once per JVM through the other jobs as a user would: a template
 * "eNode B KSD-04" with seven tasks and an NSW mailbox; project one (Mirage PRG1.P100, address 1001
 * NSW, SMR contractor A) with its workflow started, Reference Documentation completed and BPS
 * Acceptance approved, surrounding site 1002 added (RCSMB required) and a tilt change request saved; project two
 * (non-Mirage, address 1003 VIC, INT contractor B) completed.
 */
public abstract class ReportData extends ConsoleTestSupport {
	public static final String TEMPLATE = "eNode B KSD-04";
	/** Report arguments: start, end (2026-2028), regions (NSW,VIC), nsw, vic, qld (no project there), tpl (TEMPLATE). */
	private static final String ARGUMENTS = "set #{start} 2026-01-01\nset #{end} 2028-12-31\nset #{regions} NSW,VIC\nset #{qld} QLD\nset #{nsw} NSW\nset #{vic} VIC\nset #{tpl} " + TEMPLATE;
	public static String suffix;
	public static String one;
	public static String two;
	/** Entities as the console shows them: the projects' contractor links; of project one its SMR Complete task, BPS approval and an e-tilt. */
	public static String linkOne, linkTwo, smrTaskOne, approvalOne, eTiltOne;

	@Before
	public void data() throws Exception {
		make();
	}

	/** The output of each show line, run as a request of its own with the report arguments set. */
	public static String[] report(String... shows) throws Exception {
		String[] outs = new String[shows.length];
		for (int i = 0; i < shows.length; i++) {
			outs[i] = run(LOGIN, ARGUMENTS, shows[i].replace("SUFFIX", suffix)).replaceFirst("(?s).*\\n> show[^\\n]*", "");
			assertFalse(outs[i], outs[i].contains("error:"));
		}
		return outs;
	}

	/** The report lists project (or entity) id and not other, when given. */
	public static void only(String id, String other, String out) {
		assertTrue(id + " expected in:" + out, lists(out, id));
		assertFalse(other + " not expected in:" + out, other != null && lists(out, other));
	}

	/** The report lists neither project (or none of the entities given). */
	public static void none(String out, String... entities) {
		for (String id : entities.length == 0 ? new String[] { one, two } : entities) {
			assertFalse(id + " not expected in:" + out, lists(out, id));
		}
	}

	/** The report lists both projects. */
	public static void both(String out) {
		assertTrue(out, lists(out, one) && lists(out, two));
	}

	private static boolean lists(String out, String id) {
		String entity = id.contains("#") ? Pattern.quote(id) : "(?im)(project(id)?=|project#)" + id;
		return Pattern.compile(entity + "\\b").matcher(out).find();
	}

	public static synchronized void make() throws Exception {
		if (suffix != null) {
			return;
		}
		String u = unique("");
		StringBuilder tasks = new StringBuilder();
		for (String task : new String[] { "Reference Documentation", "SMR Complete", "BPS Acceptance", "RACS acceptance", "RACS 24 Hour Test", "Complete Project", "Project Completion" }) {
			tasks.append("set #{templateFacade.task} #{taskList.getCreateTaskByName('").append(task)
					.append("', roleHome.instance, '', '', 3, false)}\ncall #{templateFacade.addTemplateTask}\n");
		}
		String template = find(run(LOGIN, "set #{roleHome.instance.name} aWhisper-SMR", "call #{roleHome.persist}",
				"set #{templateHome.instance.name} " + TEMPLATE, "call #{templateHome.persist}", tasks.toString(),
				"set #{mailboxHome.instance.canradRegion} NSW", "set #{mailboxHome.instance.emailAddress} r" + u + "@example.com",
				"set #{mailboxHome.instance.groupName} R" + u, "set #{mailboxHome.instance.role} #{roleHome.instance}",
				"call #{mailboxHome.persist}", "show #{templateHome.instance.id}"), "\n(\\d+)\\s*$");
		one = create(u, "A", "newProjectCreate", template, "set #{projectCreate.mirageProjectId} PRG1.P100\ncall #{projectCreate.checkMirage}\n"
				+ "set #{projectCreate.wfsProjectNumber} WFS" + u + "\nset #{projectCreate.smrContractor} #{contractorHome.instance}");
		two = create(u, "B", "newNonMirageProjectCreate", template, "set #{projectCreate.mirageProjectId} #{''}\n"
				+ "set #{projectCreate.canradAddressNumber} 1003\nset #{projectCreate.dueDate} 2027-03-01\nset #{projectCreate.intContractor} #{contractorHome.instance}");
		String out = run(LOGIN, "param projectId " + one, "call #{projectHome.startWorkflow}", "show #{projectHome.instance.projectContractors}",
				task(one, "Reference Documentation"), task(one, "BPS Acceptance"), task(one, "SMR Complete"), task(one, "RACS acceptance"),
				task(one, "RACS 24 Hour Test"), task(two, "Complete Project"), "param projectId " + two, "show #{projectHome.instance.projectContractors}");
		linkOne = find(out, "(ProjectContractor#\\d+)");
		linkTwo = find(out.substring(out.lastIndexOf("param projectId")), "(ProjectContractor#\\d+)");
		smrTaskOne = "ProjectTask#" + id(out, "SMR Complete");
		String taskIds = out;
		out = run(LOGIN, "param projectTaskId " + id(out, "Reference Documentation"), "call #{repositoryHome.complete}",
				"param projectTaskId " + id(out, "BPS Acceptance"), "call #{bpsAcceptanceHome.getApproval()}",
				"set #{bpsAcceptanceHome.instance.siteDetailsSilcarComment} ok", "call #{bpsAcceptanceHome.approve}", "show #{bpsAcceptanceHome.approval}",
				"param projectTaskId " + id(out, "Complete Project"), "call #{completeProjectHome.completeProject}");
		assertFalse(out, out.contains("error:"));
		approvalOne = find(out, "(Approval#\\d+)");
		// a surrounding site (job 19) gives project one tilts, which a tilt change request (job 20) saves
		out = run(LOGIN, "param projectTaskId " + id(taskIds, "RACS 24 Hour Test"), "call #{surroundingSiteHome.getInstance()}", "param projectId " + one,
				"set #{surroundingSiteHome.canradAddressNumber} 1002", "call #{surroundingSiteHome.addSite(surroundingSiteHome.instance.projectTask.project)}",
				"set #{surroundingSiteHome.sssList[0].rcsmbRequired} true", "call #{surroundingSiteHome.completeSsiteSite(surroundingSiteHome.sssList[0])}",
				"param projectTaskId " + id(taskIds, "RACS acceptance"), "call #{antennaTiltHome.persistTilts}");
		assertFalse(out, out.contains("error:"));
		out = run(LOGIN, "param projectTaskId " + id(taskIds, "RACS acceptance"), "show #{antennaTiltHome.primaryActiveTilts[0].electricalTilts}");
		eTiltOne = find(out, "(ElectricalTilt#\\d+)");
		suffix = u;
	}

	/** Creates a project from the template with a new contractor "Rep" + letter + suffix. */
	private static String create(String u, String letter, String start, String template, String fields) throws Exception {
		return find(run(LOGIN, "call #{projectHome." + start + "}", "set #{contractorHome.instance.name} Rep" + letter + u,
				"set #{contractorHome.instance.adRoleName} aWhisper-Rep" + letter + u, "call #{contractorHome.persist}",
				"set #{templateHome.templateId} " + template, "set #{projectCreate.template} #{templateHome.instance}", fields,
				"call #{projectCreate.createNewProject}"), "projectId=(\\d+)");
	}

	private static String task(String project, String name) {
		return "show #{projectTaskList.getTaskByNameProject('" + name + "', " + project + ")}";
	}

	/** The id of the task a task(project, name) line showed. */
	private static String id(String out, String name) {
		return find(out, Pattern.quote(name) + "', \\d+\\)\\}\\n?ProjectTask#(\\d+)");
	}

	static String find(String out, String regex) {
		Matcher m = Pattern.compile(regex).matcher(out);
		assertTrue(out, m.find());
		return m.group(1);
	}
}
