/*
 * Creates projects from the shared fixture template and checks what creation derives. For a Mirage
 * id it checks the address, node code, site, antennas, contractor, and one task per template task
 * with its mailboxes. For a CanRAD address it checks the site name and active antennas, plus bulk
 * creation. Unknown Mirage ids and addresses must be reported without making a project.
 */
package com.symetia.whisper.session;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 2: create a project from a template (Mirage, non-Mirage, bulk). */
public class ProjectCreateTest extends ConsoleTestSupport {
	/**
	 * Built once for the class, so all three tests share one contractor, role pair, template and
	 * WFS number.
	 */
	private static ProjectFixture f;

	@BeforeClass
	public static void fixture() throws Exception {
		f = ProjectFixture.create();
	}

	@Test
	public void mirageProjectGetsSiteAntennasContractorAndOneTaskPerTemplateTask() throws Exception {
		// The replace puts two show lines just before createNewProject, so the values derived by
		// checkMirage print before the project is made.
		String out = run(LOGIN, f.createLines("prg1.p100", true).replace("call #{projectCreate.createNewProject}",
				"show #{projectCreate.canradAddressNumber}\nshow #{projectCreate.nodeCode}\ncall #{projectCreate.createNewProject}"));
		assertContains(out, "1001\n", "SYDC01", "message: Successfully created");
		// Fails the test unless the output holds projectId= followed by digits.
		String project = ProjectFixture.need(out, "projectId=");
		out = run(LOGIN, "param projectId " + project, "show #{projectHome.instance.status}", "show #{projectHome.instance.mirageProjectId}",
				"show #{projectHome.instance.pm}", "show #{projectHome.instance.radioDesignOfficer}", "show #{projectHome.instance.site.siteName}",
				"show #{projectHome.instance.site.antennas.stream().map(a -> a.antennaNumber).sorted().toList()}",
				"show #{projectContractorList.getProjectContractorsByProject(projectHome.instance).get(0).contractor}", ProjectFixture.TASKS,
				"show #{projectHome.instance.projectTasks.stream().map(t -> t.templateTask.task.name.concat(' ').concat(t.mailBox.emailAddress).concat(' ').concat(t.notifyMailBox.emailAddress)).sorted().toList()}");
		// All three tasks start NOTASSIGNED. The space before the newline for Check and Install is
		// an empty notify address, while Survey notifies the lead mailbox.
		assertContains(out, "ONHOLD", "PRG1.P100", "Alice Nguyen (AGS1001)", "Bob Smith (AGS1002)", "SYDNEY CBD ROOFTOP", "A1\nA2\n",
				"Contractor#" + f.contractor, "Survey " + f.suffix + " NOTASSIGNED", "Install " + f.suffix + " NOTASSIGNED", "Check " + f.suffix + " NOTASSIGNED",
				"Check " + f.suffix + " lead" + f.suffix + "@whisper.example \n", "Install " + f.suffix + " smr" + f.suffix + "@acme.example \n",
				"Survey " + f.suffix + " lead" + f.suffix + "@whisper.example lead" + f.suffix + "@whisper.example");
	}

	@Test
	public void nonMirageAndBulkProjectsComeFromTheCanradAddress() throws Exception {
		// "1002" has no dot, so createLines takes the non-Mirage path with checkAddress.
		String out = run(LOGIN, f.createLines("1002", false).replace("call #{projectCreate.checkAddress}",
				"call #{projectCreate.checkAddress}\nshow #{projectCreate.crSite.crNmAddressV.canradSiteName}\nshow #{projectCreate.hasActiveAntennas()}"));
		assertContains(out, "PARRAMATTA TOWER\n> show #{projectCreate.hasActiveAntennas()}\ntrue", "outcome: /secure/project/details.seam?projectId=");
		out = run(LOGIN, f.createLines("1002", false).replace("createNewProject", "createBulkProjects"));
		assertContains(out, "outcome: OK");
		// Each project prints its address id, then a space, then its Mirage id. "1002 \n1002 \n"
		// requires at least two address-only projects under this WFS number.
		out = run(LOGIN, "set #{projectHome.wfsNumber} WFS" + f.suffix, "call #{projectHome.getProjectsFilteredByContractor}",
				"show #{projectHome.filteredProjects.stream().map(p -> p.site.canradSiteAddressId.toString().concat(' ').concat(p.mirageProjectId)).toList()}");
		assertContains(out, "1002 \n1002 \n");
	}

	@Test
	public void unknownMirageProjectOrAddressIsReported() throws Exception {
		// PRG9.P999 has a dot, so the Mirage path is used. The address number is shown afterwards
		// to prove that a failed Mirage check leaves it null.
		String out = run(LOGIN, f.createLines("PRG9.P999", false).replace("call #{projectCreate.createNewProject}",
				"show #{projectCreate.mirageProjectName}") + "\nshow #{projectCreate.canradAddressNumber}");
		assertContains(out, "validation error in Mirage data", "canradAddressNumber}\nnull");
		// An unknown address fails with SiteNotFoundException and produces no projectId.
		out = run(LOGIN, f.createLines("99999", false));
		assertContains(out, "error: SiteNotFoundException");
		assertTrue(!out.contains("projectId="));
	}
}
