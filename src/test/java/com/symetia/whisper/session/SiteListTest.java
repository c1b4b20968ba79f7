package com.symetia.whisper.session;

import static org.junit.Assert.assertFalse;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 36: a site and its Symetia-Mobiles antennas, tilts and electrical tilts are made from Canrad. */
public class SiteListTest extends ConsoleTestSupport {

	/**
	 * A new Canrad address of its own (NSW, site name "TEST SITE id") with antenna A1 (type 1: port 1
	 * control cable, port 2 two segments), A2 (owner/status in mixed case, type 2 with fixed tilt) and
	 * A3 of another carrier. Every row's id is the address id plus a small offset.
	 */
	public static int newCanradAddress() throws Exception {
		int id = 100_000_000 + (int) (System.nanoTime() / 1000 % 10_000_000) * 10;
		String[] inserts = {
				"insert into CR_NM_ADDRESS_V values (?, 'NSW', '9 Test Street', -33.9, 151.2, 'TESTVILLE', 50999, '2999', concat('TEST SITE ', ?::int))",
				"insert into CR_SITE values (?, ?, 'NSA-T', '02 9999 0000')",
				"insert into CR_ANTENNA values (?, ?, 1, 'A1', 'SYMETIA - MOBILES', 'EXISTING', 2.5, 120),"
						+ " (?+1, ?, 2, 'A2', 'Symetia - Mobiles', 'Proposed Create', 4, 240), (?+2, ?, 1, 'A3', 'OTHER CARRIER', 'EXISTING', 3, 0)",
				"insert into CR_ANTENNA_PORT values (?, ?, 11), (?+1, ?, 12), (?+2, ?+1, 21)",
				"insert into CR_ANTENNA_PORT_SEGMENT values (?, ?, 111, 0, 'CONTROL', 0), (?+1, ?+1, 121, 4, 'TRAFFIC', 20),"
						+ " (?+2, ?+1, 122, 6, 'TRAFFIC', 20), (?+3, ?+2, 211, 0, 'CONTROL', 0), (?+4, ?+2, 212, 1, 'TRAFFIC', 40)" };
		try (Connection c = DriverManager.getConnection(System.getProperty("canrad.db.url"), System.getProperty("canrad.db.usr"), System.getProperty("canrad.db.pwd"))) {
			for (String sql : inserts) {
				try (PreparedStatement s = c.prepareStatement(sql)) {
					for (int i = 1; i <= sql.chars().filter(ch -> ch == '?').count(); i++) {
						s.setInt(i, id);
					}
					s.executeUpdate();
				}
			}
		}
		return id;
	}

	@Test
	public void getSiteMakesSiteAntennasAndTiltsOnce() throws Exception {
		int id = newCanradAddress();
		String site = "siteList.getSite(" + id + ", projectHome.instance)";
		assertContains(run(LOGIN, "call #{projectHome.persist}", "show #{" + site + ".siteName}"), "TEST SITE " + id);
		// A second project finds the site and its antennas made, and adds nothing.
		String out = run(LOGIN, "call #{projectHome.persist}", "show #{" + site + ".antennas.stream().map(a -> a.antennaNumber += ' ' += a.tilts.size()"
				+ " += ' ' += a.tilts[0].newMechanicalTilt += '/' += a.tilts[0].newBearing += a.tilts[0].electricalTilts.stream().map(e -> e.antennaPortNumber"
				+ " += '.' += e.antennaPortSegmentNumber += '=' += e.newElectricalTilt += '[' += e.minElecTilt += ',' += e.maxElecTilt += ']').toList()).toList()}",
				"show #{siteList.activeSiteList.stream().anyMatch(s -> s.canradSiteAddressId == " + id + ")}");
		assertContains(out, ")}\ntrue", "A1 1 2.50/120.00[2.1=4.00[0.00,10.00], 2.2=6.00[0.00,8.00]]", "A2 1 4.00/240.00[1.1=0.00[0.00,6.00], 1.2=1.00[0.00,6.00]]");
		assertFalse(out, out.contains("A3"));
	}

	@Test
	public void unknownAddressGivesNullAndSavesNothing() throws Exception {
		String out = run(LOGIN, "call #{projectHome.persist}", "show #{siteList.getSite(99999999, projectHome.instance)}", "show #{siteList.resultCount}");
		assertContains(out, "getSite(99999999, projectHome.instance)}\nnull", "resultCount}\n0");
	}
}
