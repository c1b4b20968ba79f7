package com.symetia.whisper.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;

import host.ConsoleTestSupport;

/**
 * Data for the reports, made once per JVM through the other jobs as a user would: a template
 * "eNode B KSD-04" with six tasks and an NSW mailbox; project one (Mirage PRG1.P100, address 1001
 * NSW, SMR contractor A) with its workflow started, Reference Documentation completed and BPS
 * Acceptance approved; project two (non-Mirage, address 1003 VIC, INT contractor B) completed.
 */
public abstract class ReportData extends ConsoleTestSupport {
	public static final String TEMPLATE = "eNode B KSD-04";
	/** Report arguments: start, end (2026-2028), regions (NSW,VIC), nsw, vic, qld (no project there), tpl (TEMPLATE). */
	private static final String ARGUMENTS = "set #{start} 2026-01-01\nset #{end} 2028-12-31\nset #{regions} NSW,VIC\nset #{qld} QLD\nset #{nsw} NSW\nset #{vic} VIC\nset #{tpl} " + TEMPLATE;
	public static String suffix;
	public static String one;
	public static String two;
	/** Entities of the projects as the console shows them: contractor links, SMR Complete task of one, BPS approval of one. */
	public static String linkOne, linkTwo, smrTaskOne, approvalOne;

	@Before
	public void data() throws Exception {
		make();
	}

	/** The output of each show line, run as a request of its own with the report arguments set. */
	public static String[] report(String... shows) throws Exception {
		String[] outs = new String[shows.length];
		for (int i = 0; i < shows.length; i++) {
			outs[i] = run(LOGIN, ARGUMENTS, shows[i].replace("SUFFIX", suffix)).replaceAll("(?s).*\\n> show[^\\n]*", "");
			assertFalse(outs[i], outs[i].contains("error:"));
		}
		return outs;
	}

	/** The report lists project id and not project other. */
	public static void only(String id, String other, String out) {
		assertTrue(id + " expected in:" + out, lists(out, id));
		assertFalse(other + " not expected in:" + out, lists(out, other));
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
		for (String task : new String[] { "Reference Documentation", "SMR Complete", "BPS Acceptance", "RACS acceptance", "RACS 24 Hour Test", "Complete Project" }) {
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
		String out = run(LOGIN, "param projectId " + one, "call #{projectHome.startWorkflow}",
				"show #{projectTaskList.getTaskByNameProject('Reference Documentation', " + one + ").id}",
				"show #{projectTaskList.getTaskByNameProject('BPS Acceptance', " + one + ").id}",
				"show #{projectTaskList.getTaskByNameProject('Complete Project', " + two + ").id}",
				"show #{projectTaskList.getTaskByNameProject('SMR Complete', " + one + ")}", "show #{projectHome.instance.projectContractors}",
				"param projectId " + two, "show #{projectHome.instance.projectContractors}");
		smrTaskOne = find(out, "(ProjectTask#\\d+)");
		linkOne = find(out, "(ProjectContractor#\\d+)");
		linkTwo = find(out.substring(out.lastIndexOf("param projectId")), "(ProjectContractor#\\d+)");
		String[] ids = out.replaceAll("(?s).*Reference Documentation[^\\n]*\\n(\\d+)\\n.*BPS Acceptance[^\\n]*\\n(\\d+)\\n.*Complete Project[^\\n]*\\n(\\d+)\\n?.*", "$1 $2 $3").split(" ");
		out = run(LOGIN, "param projectTaskId " + ids[0], "call #{repositoryHome.complete}",
				"param projectTaskId " + ids[1], "call #{bpsAcceptanceHome.getApproval()}",
				"set #{bpsAcceptanceHome.instance.siteDetailsSilcarComment} ok", "call #{bpsAcceptanceHome.approve}", "show #{bpsAcceptanceHome.approval}",
				"param projectTaskId " + ids[2], "call #{completeProjectHome.completeProject}");
		assertTrue(out, !out.contains("error:"));
		approvalOne = find(out, "(Approval#\\d+)");
		suffix = u;
	}

	/** Creates a project from the template with a new contractor "Rep" + letter + suffix. */
	private static String create(String u, String letter, String start, String template, String fields) throws Exception {
		return find(run(LOGIN, "call #{projectHome." + start + "}", "set #{contractorHome.instance.name} Rep" + letter + u,
				"set #{contractorHome.instance.adRoleName} aWhisper-Rep" + letter + u, "call #{contractorHome.persist}",
				"set #{templateHome.templateId} " + template, "set #{projectCreate.template} #{templateHome.instance}", fields,
				"call #{projectCreate.createNewProject}"), "projectId=(\\d+)");
	}

	private static String find(String out, String regex) {
		Matcher m = Pattern.compile(regex).matcher(out);
		assertTrue(out, m.find());
		return m.group(1);
	}
}
