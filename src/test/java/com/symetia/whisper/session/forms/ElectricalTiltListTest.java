package com.symetia.whisper.session.forms;

import org.junit.Test;

import com.symetia.whisper.session.ReportData;

/**
 * Job 55: the alignment change reports by site, region and project run on the database. The data
 * holds no tilt change request (job 20), so no filter lists a tilt.
 */
public class ElectricalTiltListTest extends ReportData {

	@Test
	public void alignmentChangeBySiteRegionAndProject() throws Exception {
		for (String out : report("show #{electricalTiltList.getTiltsHistoryBy(start, end, 1001, 'SYDC01')}",
				"show #{electricalTiltList.getTiltsHistoryBy(start, end, ['NSW', 'VIC'])}",
				"show #{electricalTiltList.getTiltsHistoryBy(projectList.getWFSProjects(start, end))}")) {
			assertContains(out, "\n");
			none(out, "ElectricalTilt#");
		}
	}
}
