/*
 * Runs each report query as an EL expression through report() and checks which of the shared
 * projects, project-contractor links, tasks, tilts or approvals its output names. The fixture ids
 * and the filter values start, end, regions, nsw, vic, qld and tpl all come from ReportData. Each
 * test passes several scripts to one report() call and reads the outputs by index, so the order of
 * the script strings must match the order of the checks that follow. Most tests pair a filter that
 * fits with one that must come back empty.
 */
package com.symetia.whisper.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Jobs 37-54: each report lists project one (NSW, Mirage, in progress, contractor A) or project
 * two (VIC, non-Mirage, completed, contractor B) from the data made through the other jobs, and
 * neither for a filter that fits no project.
 */
public class ReportsTest extends ReportData {
	/**
	 * EL that looks up contractor A by name exactly as written here; it is spliced in both as a
	 * single argument and inside list literals such as [A, B].
	 */
	private static final String A = "contractorList.getContractorByName('RepASUFFIX')";
	private static final String B = "contractorList.getContractorByName('RepBSUFFIX')";

	/**
	 * The six scripts give out[0] to out[5] in order; the fourth script runs two commands, joined
	 * by a newline, so its output also holds the address of project one's surrounding site.
	 */
	@Test
	public void projectReport() throws Exception { // 37
		String[] out = report("show #{projectReport.getProjectReportList(start, end, null, regions, null, 'COMPLETED', '=', true, null)}",
				"show #{projectReport.getProjectReportList(start, end, null, qld, null, 'COMPLETED', '=', false, null)}",
				"show #{projectReport.getProjectReportList(start, end, 'NonMirage', regions, null, 'COMPLETED', '=', false, null)}",
				"show #{projectReport.getProjectReportList(start, end, 'Mirage', nsw, [" + A + "], 'INPROGRESS', '=', true, null)}\n"
						+ "show #{projectReport.getSurroundingSiteSite(" + one + ").site.canradSiteAddressId}",
				"show #{projectReport.getProjectReportList(start, end, null, [], [" + B + "], 'COMPLETED', '=', false, null)}",
				"show #{projectReport.getProjectReportList(start, end, 'Mirage', nsw, [], 'INPROGRESS', '=', false, null)}");
		// An all-region filter with status COMPLETED fits only project two.
		only(two, one, out[0]);
		// QLD fits neither project, so no id may appear.
		none(out[1]);
		only(two, one, out[2]);
		// 1002 is the address id of project one's surrounding site; the newlines on both sides
		// stop a longer number that merely contains it from matching.
		assertContains(out[3], "\n1002\n");
		// no regions or no contractors chosen: no filter on them
		only(two, one, out[4]);
		// An empty contractor list with nsw and INPROGRESS keeps project one and drops project
		// two.
		only(one, two, out[5]);
	}

	/**
	 * The same template filter tpl is used with vic, which fits project two, and with qld, which
	 * fits nothing.
	 */
	@Test
	public void ksdStatus() throws Exception { // 38
		String[] out = report("show #{projectList.getKSDStatusReport(tpl, vic)}", "show #{projectList.getKSDStatusReport(tpl, qld)}");
		only(two, one, out[0]);
		none(out[1]);
	}

	@Test
	public void nonKsdStatus() throws Exception { // 39
		String[] out = report("show #{projectList.getNonKSDStatusReport(tpl, nsw, true, true)}",
				"show #{projectList.getNonKSDStatusReport(tpl, qld, true, true)}");
		only(one, two, out[0]);
		// The row is expected to carry these field=value pairs in the report's text form.
		assertContains(out[0], "bpsAcceptanceStatus=COMPLETED", "siteName=Sydney CBD capacity upgrade");
		// project one's started Project Completion task gives its completion date, not a Request RACS date
		assertTrue(out[0], out[0].matches("(?s).*projectCompletion=\\d[^,]*, projectid=" + one + ", [^}]*requestRACS=null.*"));
		none(out[1]);
	}

	@Test
	public void ksdRadioAcceptanceNeedsCompletedReferenceDocumentation() throws Exception { // 40
		// getSSRAProjects takes no filter, so only the data decides: project one is listed and
		// project two is not.
		String out = report("show #{projectList.getSSRAProjects()}")[0];
		only(one, two, out);
		assertContains(out, "siteName=Sydney CBD capacity upgrade");
	}

	@Test
	public void outstandingTasksStatus() throws Exception { // 41
		// The first call filters by contractor B across all regions; the second uses QLD with a
		// null contractor.
		String[] out = report("show #{outstandingTasksStatusReportList.getOutstandingTasksStatusReport(tpl, regions, " + B + ")}",
				"show #{outstandingTasksStatusReportList.getOutstandingTasksStatusReport(tpl, qld, null)}");
		only(two, one, out[0]);
		// The output lists task-name=status pairs and the supplier name, which is RepB followed by
		// the shared suffix.
		assertContains(out[0], "Complete Project=COMPLETED", "intSupplier=RepB" + suffix);
		none(out[1]);
	}

	@Test
	public void statusReportsSelectByTemplateName() throws Exception { // 38, 39, 41
		// One script persists template T+u, creates a non-Mirage project from it at address 1003,
		// then renames the template to W+u; find() pulls the new project's id out of the output
		// with the projectId=(\d+) pattern.
		String u = unique("");
		String project = find(run(LOGIN, "set #{templateHome.instance.name} T" + u, "call #{templateHome.persist}", "call #{conversation.end}",
				"call #{projectHome.newNonMirageProjectCreate}", "set #{projectCreate.template} #{templateList.getTemplateByName('T" + u + "')}",
				"set #{projectCreate.canradAddressNumber} 1003", "call #{projectCreate.createNewProject}",
				"set #{templateHome.templateId} #{templateList.getTemplateByName('T" + u + "').id}",
				"set #{templateHome.instance.name} W" + u, "call #{templateHome.update}"), "projectId=(\\d+)");
		// the project keeps the template's first name; the report asks for the template's new name
		for (String out : report("show #{outstandingTasksStatusReportList.getOutstandingTasksStatusReport(['W" + u + "'], vic, null)}",
				"show #{projectList.getKSDStatusReport(['W" + u + "'], vic)}", "show #{projectList.getNonKSDStatusReport(['W" + u + "'], vic, true, true)}")) {
			// Each of the three status reports, asked for the new template name W+u, must list the
			// project; null stands where other tests name the project that has to be missing.
			only(project, null, out);
		}
	}

	@Test
	public void projectMirage() throws Exception { // 42
		// Project one is the Mirage project, so it alone shows for all regions.
		String[] out = report("show #{projectMirageReportList.getMirageProjectsBy(start, end, regions)}",
				"show #{projectMirageReportList.getMirageProjectsBy(start, end, qld)}");
		only(one, two, out[0]);
		none(out[1]);
	}

	@Test
	public void racsListsOpenRacsAcceptanceTasks() throws Exception { // 43
		// The RACS report takes no arguments, so there is no empty case; its single output goes to
		// both().
		both(report("show #{racsReportList.generateRACSReport()}")[0]);
	}

	@Test
	public void outstandingAction() throws Exception { // 44
		// Regions here are a literal list of state codes rather than a filter from ReportData.
		String[] out = report("show #{projectOutstandingReportList.getOnGoing(start, end, ['NSW', 'VIC'])}",
				"show #{projectOutstandingReportList.getOnGoing(start, end, ['QLD'])}");
		only(one, two, out[0]);
		none(out[1]);
	}

	@Test
	public void currentSupplier() throws Exception { // 45
		String[] out = report("show #{projectSupplierReportList.getProjectSupplierReport(start, end, " + A + ")}",
				"show #{projectSupplierReportList.getProjectSupplierReport(end, end, null)}");
		only(one, two, out[0]);
		none(out[1]);
	}

	@Test
	public void openSummary() throws Exception { // 46
		// out[2] uses nsw with an empty contractor list, which keeps project one.
		String[] out = report("show #{openSummaryReportList.generateOpenSummaryReport(start, end, null, regions, [" + A + ", " + B + "])}",
				"show #{openSummaryReportList.generateOpenSummaryReport(start, end, null, qld, [" + A + ", " + B + "])}",
				"show #{openSummaryReportList.generateOpenSummaryReport(start, end, null, nsw, [])}");
		only(one, two, out[0]);
		none(out[1]);
		only(one, two, out[2]);
	}

	@Test
	public void completedProjectsSummaryAndDetails() throws Exception { // 47
		// Summary and details are read through the link ids linkOne and linkTwo rather than the
		// project ids.
		String[] out = report("show #{projectContractorList.getByProjectCompletedStateAndContractors(start, end, null, regions, [" + A + ", " + B + "])}",
				"show #{projectContractorList.getCompletedProjectContractorsDetails(start, end, null, regions, [" + A + ", " + B + "])}",
				"show #{projectContractorList.getByProjectCompletedStateAndContractors(start, end, null, regions, [" + A + "])}",
				"show #{projectContractorList.getByProjectCompletedStateAndContractors(start, end, null, vic, [])}",
				"show #{projectContractorList.getCompletedProjectContractorsDetails(start, end, null, vic, [])}");
		only(linkTwo, linkOne, out[0]);
		only(linkTwo, linkOne, out[1]);
		// Contractor A alone finds no completed link, since the completed project two belongs to
		// contractor B.
		none(out[2], linkOne, linkTwo);
		only(linkTwo, linkOne, out[3]);
		only(linkTwo, linkOne, out[4]);
	}

	@Test
	public void projectContractorListFiltersByContractorType() throws Exception {
		// Both scripts set contractor B on the list's example object and change only the
		// contractor type, INT and then SMR.
		String[] out = report("set #{projectContractorList.projectContractor.contractor} #{" + B + "}\n"
				+ "set #{projectContractorList.projectContractor.contractorType} INT\nshow #{projectContractorList.resultList}",
				"set #{projectContractorList.projectContractor.contractor} #{" + B + "}\n"
						+ "set #{projectContractorList.projectContractor.contractorType} SMR\nshow #{projectContractorList.resultList}");
		// B's link to project two is of type INT, so only the first script finds it.
		only(linkTwo, linkOne, out[0]);
		none(out[1], linkOne, linkTwo);
	}

	@Test
	public void dueBySupplier() throws Exception { // 48
		// The last argument narrows the same query; 'Nobody' fits no supplier.
		String[] out = report("show #{dueBySupplierReportList.getDueProjectsBy(start, end, regions, [" + A + ", " + B + "], null)}",
				"show #{dueBySupplierReportList.getDueProjectsBy(start, end, regions, [" + A + ", " + B + "], 'Nobody')}");
		only(one, two, out[0]);
		none(out[1]);
	}

	@Test
	public void contractManagement() throws Exception { // 49
		// Contractor A together with vic fits neither project, because A's project is in NSW.
		String[] out = report("show #{projectContractorList.getProjectsBySupplierRegion([" + B + "], regions)}",
				"show #{projectContractorList.getProjectsBySupplierRegion([" + A + "], vic)}");
		only(linkTwo, linkOne, out[0]);
		none(out[1], linkOne, linkTwo);
	}

	@Test
	public void workType() throws Exception { // 50
		// 'No such work' in place of tpl leaves nothing, even with all regions.
		String[] out = report("show #{projectContractorList.getByWorkType(start, end, vic, tpl)}",
				"show #{projectContractorList.getByWorkType(start, end, regions, 'No such work')}");
		only(linkTwo, linkOne, out[0]);
		none(out[1], linkOne, linkTwo);
	}

	@Test
	public void outstandingActionsBySupplier() throws Exception { // 51
		// The SMR task of project one is found through contractor A with type SMR; contractor B
		// with INT must not list it.
		String[] out = report("show #{projectTaskList.getOutstandingSupplierTasks(start, end, " + A + ", 'SMR')}",
				"show #{projectTaskList.getOutstandingSupplierTasks(start, end, " + B + ", 'INT')}");
		only(smrTaskOne, null, out[0]);
		none(out[1], smrTaskOne);
	}

	@Test
	public void projectsByState() throws Exception { // 52
		// The third script sets a project search field before calling the same VIC report as the
		// first.
		String[] out = report("show #{projectList.getProjectsByState(vic)}",
				"show #{projectList.getProjectsByState(qld)}",
				"set #{projectList.project.wfsNumber} WFS" + suffix + "\nshow #{projectList.getProjectsByState(vic)}");
		// The trailing newline keeps an id that merely starts with project one's id from counting
		// as project one.
		assertFalse(out[0], out[0].contains("Project#" + one + "\n"));
		// The VIC report still lists at least one project.
		assertTrue(out[0], out[0].contains("Project#"));
		none(out[1]);
		// a project search in the same request does not narrow the report
		only(two, one, out[2]);
	}

	@Test
	public void wfs() throws Exception { // 53
		// Starting the range at end leaves no WFS project in it.
		String[] out = report("show #{projectList.getWFSProjects(start, end)}", "show #{projectList.getWFSProjects(end, end)}");
		only(one, two, out[0]);
		none(out[1]);
	}

	@Test
	public void bps() throws Exception { // 54
		// approvalOne is the BPS approval created by ReportData; the empty range end to end must
		// not show it.
		String[] out = report("show #{approvalList.getBPSApprovals(start, end)}",
				"show #{approvalList.getBPSApprovals(end, end)}");
		only(approvalOne, null, out[0]);
		none(out[1], approvalOne);
	}
}
