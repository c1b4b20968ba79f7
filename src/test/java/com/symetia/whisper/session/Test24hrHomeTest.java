package com.symetia.whisper.session;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 21: the 24-hour test requests a tilt change: new tilts for the project, the tilt change task started. */
public class Test24hrHomeTest extends ConsoleTestSupport {

	@Test
	public void requestTiltChangeStartsTheTiltChangeTask() throws Exception {
		FormFixture f = new FormFixture(2);
		assertContains(f.requestTiltChange(), "outcome: /secure/project/details.seam?projectId=" + f.project);
		assertEquals("COMPLETED NOTASSIGNED INPROGRESS NOTASSIGNED", f.statuses());
		String out = run(LOGIN, "param projectId " + f.project,
				"show #{projectHome.instance.projectTasks.stream().map(t -> t.templateTask.task.name).sorted().toList()}",
				"show #{tiltList.getActiveTiltsByProject(projectHome.instance).stream().map(t -> t.antenna.antennaNumber).sorted().toList()}");
		assertContains(out, "toList()}\nAntenna Tilt Change\nAntenna Tilt Change Confirmation\n", "toList()}\nA1\nA2");
	}
}
