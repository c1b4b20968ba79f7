/*
 * Tests the site sync against a live address database reached through the canrad.db.* system
 * properties. A helper creates an address, loads its site once, then changes the address in that
 * database. Two tests run the sync, one through the console and one through UpdateDataLite.main,
 * and check that the site then shows the new street address. The last test tags the sync's
 * connections with an application name and polls PostgreSQL's pg_stat_activity until no session
 * with that name is left.
 */
package com.symetia.whisper.model.helper;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

import com.symetia.whisper.session.SiteListTest;
import com.symetia.whisper.util.UpdateDataLite;

import host.ConsoleTestSupport;

/** Job 27: the site sync brings a changed Canrad address into the Whisper site. */
public class UpdateDataTest extends ConsoleTestSupport {

	/** A new Canrad address with its Whisper site, whose address then changes in Canrad; returns the site's EL without its closing brace. */
	private static String changedCanradSite() throws Exception {
		int id = SiteListTest.newCanradAddress();
		// Left without its closing brace so callers can append a property such as
		// .canradStreetAddress and then close the expression.
		String site = "#{siteList.getSite(" + id + ", projectHome.instance)";
		// Showing the site first makes sure it exists in the application before its address
		// changes, so the later sync has a site to update.
		run(LOGIN, "show " + site + "}");
		// The update changes both street and state. The doubled quote inside the SQL literal
		// stands for a single apostrophe, which is why the assertions look for one.
		try (Connection c = DriverManager.getConnection(System.getProperty("canrad.db.url"), System.getProperty("canrad.db.usr"), System.getProperty("canrad.db.pwd"));
				PreparedStatement s = c.prepareStatement("update CR_NM_ADDRESS_V set CANRAD_STREET_ADDRESS = '7 O''Connell Street', STATE_CODE = 'VIC' where ADDRESS_ID = ?")) {
			s.setInt(1, id);
			s.executeUpdate();
		}
		return site;
	}

	@Test
	public void syncCopiesChangedCanradAddressIntoSite() throws Exception {
		String site = changedCanradSite();
		String out = run(LOGIN, "call #{updateData.updateSiteDetails}", "show " + site + ".canradStreetAddress}", "show " + site + ".canradRegion}");
		assertContains(out, "canradStreetAddress}\n7 O'Connell Street\n", "canradRegion}\nVIC\n");
	}

	@Test
	public void keptCopyOfTheSyncUsesTheSettingsDatabases() throws Exception {
		String site = changedCanradSite();
		UpdateDataLite.main(new String[0]);
		assertContains(run(LOGIN, "show " + site + ".canradStreetAddress}"), "canradStreetAddress}\n7 O'Connell Street\n");
	}

	@Test
	public void syncClosesItsCanradConnection() throws Exception {
		String url = System.getProperty("canrad.db.url"), name = unique("sync");
		// Adding ApplicationName to the JDBC URL tags every connection the sync opens, so they can
		// be counted by name afterwards; the finally block restores the URL even if the sync
		// throws.
		System.setProperty("canrad.db.url", url + "?ApplicationName=" + name);
		try {
			run(LOGIN, "call #{updateData.updateSiteDetails}");
		} finally {
			System.setProperty("canrad.db.url", url);
		}
		// Starts at 1 so the loop queries at least once. It then polls up to 50 times, 100 ms
		// apart, for about five seconds in all, and stops as soon as the count reaches 0.
		int open = 1;
		try (Connection c = DriverManager.getConnection(url, System.getProperty("canrad.db.usr"), System.getProperty("canrad.db.pwd"));
				PreparedStatement s = c.prepareStatement("select count(*) from pg_stat_activity where application_name = ?")) {
			s.setString(1, name);
			// a closed connection's server process may take a moment to end
			for (int i = 0; i < 50 && open > 0; i++, Thread.sleep(100)) {
				ResultSet r = s.executeQuery();
				r.next();
				open = r.getInt(1);
			}
		}
		assertEquals("open connections of the sync", 0, open);
	}
}
