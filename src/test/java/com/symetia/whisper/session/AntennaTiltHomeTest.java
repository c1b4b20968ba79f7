/*
 * Drives the antenna tilt form through the console. tiltChangeRequested builds a two-task
 * FormFixture whose first task requests a tilt change, which adds a third and a fourth task, so
 * page(2) is the tilt request form and page(3) is the confirmation. Each test sets values on the
 * primary active tilts of A1 and A2 through expressions, runs completeTiltRequest, and reads back
 * the validation message, the fixture's task statuses or Canrad. The Canrad database is read or
 * written directly over JDBC using the canrad.db system properties.
 */
package com.symetia.whisper.session;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 20: the requested tilt change is validated, written to Canrad on confirmation, and the 24-hour test restarts. */
public class AntennaTiltHomeTest extends ConsoleTestSupport {
	/**
	 * This expression prefix is left open so that a property and the closing brace can be
	 * appended, and it picks the first primary active tilt of antenna A1; get() throws if there is
	 * none.
	 */
	private static final String A1 = "#{antennaTiltHome.primaryActiveTilts.stream().filter(t -> t.antenna.antennaNumber == 'A1').findFirst().get()";
	/**
	 * This is the same prefix for A2, whose electrical tilts at indexes 0 and 1 are both used
	 * below.
	 */
	private static final String A2 = "#{antennaTiltHome.primaryActiveTilts.stream().filter(t -> t.antenna.antennaNumber == 'A2').findFirst().get()";
	/**
	 * These are two console lines joined by a newline, and repeating them after each edit collects
	 * every refusal in a single run.
	 */
	private static final String CHECK = "call #{antennaTiltHome.completeTiltRequest}\nshow #{antennaTiltHome.instance.validationMessage}";

	/**
	 * The returned fixture has four tasks, the two from its template plus the two that
	 * requestTiltChange adds, which is why the status strings below have four words.
	 */
	private static FormFixture tiltChangeRequested() throws Exception {
		FormFixture f = new FormFixture(2);
		f.requestTiltChange();
		return f;
	}

	@Test
	public void outOfRangeAndFixedTiltsAreRefused() throws Exception {
		FormFixture f = tiltChangeRequested();
		// Each edit first puts the previous bad value back in range and then makes one new bad
		// value, so each CHECK meets a different fault. For A2, setting index 1 to 3 while index 0
		// stays unchanged gives "should be the same", and then setting index 0 to 3 makes them
		// equal but not 0.
		String out = run(LOGIN, f.page(2), "show #{antennaTiltHome.instance}",
				"set " + A1 + ".newBearing} 360.5", CHECK,
				"set " + A1 + ".newBearing} 130", "set " + A1 + ".electricalTilts[0].newElectricalTilt} 91", CHECK,
				"set " + A1 + ".electricalTilts[0].newElectricalTilt} 4", "set " + A1 + ".newMechanicalTilt} -73.5", CHECK,
				"set " + A1 + ".newMechanicalTilt} -73", "set " + A2 + ".electricalTilts[1].newElectricalTilt} 3", CHECK,
				"set " + A2 + ".electricalTilts[0].newElectricalTilt} 3", CHECK);
		// The messages give the bounds the form applies: a bearing from 0.0 to 360.0, an
		// electrical tilt from 0.0 to 90.0 and a mechanical tilt from -73.0 to 90.0, so -73 passes
		// but -73.5 is refused.
		assertContains(out, "Antenna bearing value not in range ( 0.0 to 360.0 ), found: 360.5 for antenna: A1 on site : 1001",
				"Electrical tilt value not in range ( 0.0 to 90.0 ), found: 91 for antenna: A1",
				"Mechanical tilt value not in range ( -73.0 to 90.0 ), found: -73.5 for antenna: A1",
				"Electrical tilt values for antenna: A2 on  site : 1001 should be the same.",
				"Electrical tilt values for antenna: A2 on  site : 1001 should be 0.");
		// After a refused request the tilt request task is still INPROGRESS and the confirm task
		// has not been assigned.
		assertEquals("COMPLETED NOTASSIGNED INPROGRESS NOTASSIGNED", f.statuses());
	}

	@Test
	public void everyAntennaTheProjectChangedIsListed() throws Exception {
		// A single task, with no tilt change requested, so task(0) is where the tilts are
		// persisted.
		FormFixture f = new FormFixture(1);
		StringBuilder antennas = new StringBuilder(LOGIN);
		// Twenty-six antennas, Z0 to Z25, all on the project's site, with each block ending its
		// conversation before the next one starts.
		for (int i = 0; i < 26; i++) {
			antennas.append(String.join("\n", "param projectId " + f.project, "set #{antennaHome.instance.antennaNumber} Z" + i,
					"set #{antennaHome.instance.site} #{projectHome.instance.site}", "call #{antennaHome.persist}",
					"show #{antennaList.createTilts(antennaHome.instance, projectHome.instance)}", "call #{conversation.end}", ""));
		}
		// The antenna blocks and these lines run as one console session; persistTilts on the first
		// task saves the tilts that createTilts made.
		String out = run(antennas.toString(), "param projectTaskId " + f.task(0), "call #{antennaTiltHome.persistTilts}", "call #{conversation.end}",
				"param projectId " + f.project, "show #{antennaList.getAntennasChangedByProject(projectHome.instance).size()}");
		// The list must count all 26 antennas.
		assertContains(out, "size()}\n26\n");
	}

	@Test
	public void confirmedChangeIsWrittenToCanrad() throws Exception {
		FormFixture f = tiltChangeRequested();
		// The finally block also runs when an assertion fails, so the bearing written by the
		// confirmation is set back for later tests.
		try {
			// A bearing of 130 differs from the 120 that is restored below, so the request passes
			// and navigates to the project's details.
			String out = run(LOGIN, f.page(2), "show #{antennaTiltHome.instance}", "set " + A1 + ".newBearing} 130", CHECK);
			assertContains(out, "outcome: /secure/project/details.seam?projectId=" + f.project);
			// A valid request completes the tilt request task and starts the confirm task.
			assertEquals("COMPLETED INPROGRESS COMPLETED INPROGRESS", f.statuses());
			// Reopening page(3) after confirming reloads the form, so bearingTrue is read from the
			// Canrad antenna as it was stored.
			out = run(LOGIN, f.page(3), "show #{antennaTiltHome.tiltConfirmation}", "call #{antennaTiltHome.completeAntennaTiltChange}",
					f.page(3), "show " + A1 + ".antenna.canradAntenna.bearingTrue}");
			assertContains(out, "tiltConfirmation}\ntrue", "bearingTrue}\n130.0");
			// Confirming completes the fourth task and puts the first two tasks back to
			// INPROGRESS.
			assertEquals("INPROGRESS INPROGRESS COMPLETED COMPLETED", f.statuses());
		} finally {
			// puts the Canrad stand-in's sample antenna back (./db-setup.sh would reload all of it)
			try (Connection canrad = DriverManager.getConnection(System.getProperty("canrad.db.url"), System.getProperty("canrad.db.usr"),
					System.getProperty("canrad.db.pwd"))) {
				canrad.createStatement().executeUpdate("update cr_antenna set bearing_true = 120 where antenna_id = 101");
			}
		}
	}

	@Test
	public void clearedValuesAreRefused() throws Exception {
		FormFixture f = tiltChangeRequested();
		// A set with no value clears the field. Each cleared field is refilled with a valid value,
		// 0 or 120, before the next one is cleared, so each message reports null for a single
		// field.
		String out = run(LOGIN, f.page(2), "show #{antennaTiltHome.instance}", "set " + A2 + ".electricalTilts[0].newElectricalTilt}", CHECK,
				"set " + A2 + ".electricalTilts[0].newElectricalTilt} 0", "set " + A1 + ".newBearing}", CHECK,
				"set " + A1 + ".newBearing} 120", "set " + A1 + ".newMechanicalTilt}", CHECK);
		assertContains(out, "Electrical tilt value not in range ( 0.0 to 90.0 ), found: null for antenna: A2 on site : 1001",
				"Antenna bearing value not in range ( 0.0 to 360.0 ), found: null for antenna: A1 on site : 1001",
				"Mechanical tilt value not in range ( -73.0 to 90.0 ), found: null for antenna: A1 on site : 1001");
		// The statuses are the same as after any refused request.
		assertEquals("COMPLETED NOTASSIGNED INPROGRESS NOTASSIGNED", f.statuses());
	}

	@Test
	public void anUnchangedFractionalTiltIsNotFlagged() throws Exception {
		// a surrounding site whose antenna A1 has a Canrad down tilt of 2.1, which no double holds exactly
		int address = SiteListTest.newCanradAddress();
		// The fractional down tilt is written straight into Canrad before the address is added as
		// a surrounding site of the project.
		try (Connection canrad = DriverManager.getConnection(System.getProperty("canrad.db.url"), System.getProperty("canrad.db.usr"),
				System.getProperty("canrad.db.pwd"))) {
			canrad.createStatement().executeUpdate("update cr_antenna set down_tilt = 2.1 where antenna_id = " + address);
		}
		FormFixture f = new FormFixture(2);
		// The surrounding site is added before requestTiltChange, so its antennas appear among the
		// tilts the form lists.
		run(LOGIN, "param projectId " + f.project, "show #{projectHome.instance}",
				"call #{projectHome.addSurroundingSite(siteList.getSite(" + address + ", projectHome.instance))}");
		f.requestTiltChange();
		// No value is edited before completeTiltRequest, so no pleaseChange flag may be raised.
		// The list is sorted by antenna number, which keeps the assertion independent of the
		// list's order.
		String out = run(LOGIN, f.page(2), "show #{antennaTiltHome.instance}", "call #{antennaTiltHome.completeTiltRequest}",
				"show #{antennaTiltHome.getActiveTiltsBySite(antennaTiltHome.surroundingSites[0]).stream().map(t -> t.antenna.antennaNumber += '=' += t.pleaseChange).sorted().toList()}");
		assertContains(out, "toList()}\nA1=false\nA2=false");
	}

	@Test
	public void aConfirmationThatFailsStaysOnThePage() throws Exception {
		FormFixture f = tiltChangeRequested();
		// A valid request reaches the confirmation, and clearing A1's bearing there makes the
		// confirmation fail.
		String out = run(LOGIN, f.page(2), "show #{antennaTiltHome.instance}", "set " + A1 + ".newBearing} 130", CHECK,
				f.page(3), "show #{antennaTiltHome.instance}", "set " + A1 + ".newBearing}", "call #{antennaTiltHome.completeAntennaTiltChange}");
		// An outcome of null followed by a message means the confirmation did not navigate away.
		assertContains(out, "completeAntennaTiltChange}\noutcome: null\nmessage: ");
		// The statuses still match those after the request, so the failed confirmation completed
		// nothing.
		assertEquals("COMPLETED INPROGRESS COMPLETED INPROGRESS", f.statuses());
	}
}
