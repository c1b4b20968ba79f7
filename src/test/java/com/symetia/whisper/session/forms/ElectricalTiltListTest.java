/*
 * Runs the electrical tilt history report three ways (by site, by region and by a list of
 * projects) and expects project one's tilt change, eTiltOne, for NSW filters and not for VIC or
 * unknown filters. An empty project list is also checked.
 */
package com.symetia.whisper.session.forms;

import org.junit.Test;

import com.symetia.whisper.session.ReportData;

/** Job 55: the alignment change reports list project one's tilt change by site, region and project. */
public class ElectricalTiltListTest extends ReportData {

	@Test
	public void alignmentChangeBySiteRegionAndProject() throws Exception {
		// out[0] to out[2] fit project one (site 1001 SYDC01, NSW, in-progress NSW projects);
		// out[3] to out[5] are the same queries with a filter that does not fit.
		String[] out = report("show #{electricalTiltList.getTiltsHistoryBy(start, end, 1001, 'SYDC01')}",
				"show #{electricalTiltList.getTiltsHistoryBy(start, end, ['NSW'])}",
				"show #{electricalTiltList.getTiltsHistoryBy(projectReport.getProjectReportList(start, end, null, nsw, null, 'INPROGRESS', '=', false, null))}",
				"show #{electricalTiltList.getTiltsHistoryBy(start, end, 1001, 'NOSUCH')}",
				"show #{electricalTiltList.getTiltsHistoryBy(start, end, ['VIC'])}",
				"show #{electricalTiltList.getTiltsHistoryBy(projectReport.getProjectReportList(start, end, null, vic, null, 'COMPLETED', '=', false, null))}");
		// Pairs each matching query i with its non-matching form i + 3.
		for (int i = 0; i < 3; i++) {
			assertContains(out[i], eTiltOne + "\n");
			none(out[i + 3], eTiltOne);
		}
	}

	@Test
	public void noProjectGivesNoAlignmentChange() throws Exception {
		// report() fails on an error line
		none(report("show #{electricalTiltList.getTiltsHistoryBy([])}")[0], eTiltOne);
	}
}
