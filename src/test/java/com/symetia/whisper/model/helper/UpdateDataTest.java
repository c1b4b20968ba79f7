package com.symetia.whisper.model.helper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.Test;

import com.symetia.whisper.session.SiteListTest;

import host.ConsoleTestSupport;

/** Job 27: the site sync brings a changed Canrad address into the Whisper site. */
public class UpdateDataTest extends ConsoleTestSupport {

	@Test
	public void syncCopiesChangedCanradAddressIntoSite() throws Exception {
		int id = SiteListTest.newCanradAddress();
		String site = "#{siteList.getSite(" + id + ", projectHome.instance)";
		run(LOGIN, "show " + site + "}");
		try (Connection c = DriverManager.getConnection(System.getProperty("canrad.db.url"), System.getProperty("canrad.db.usr"), System.getProperty("canrad.db.pwd"));
				PreparedStatement s = c.prepareStatement("update CR_NM_ADDRESS_V set CANRAD_STREET_ADDRESS = '7 O''Connell Street', STATE_CODE = 'VIC' where ADDRESS_ID = ?")) {
			s.setInt(1, id);
			s.executeUpdate();
		}
		String out = run(LOGIN, "call #{updateData.updateSiteDetails}", "show " + site + ".canradStreetAddress}", "show " + site + ".canradRegion}");
		assertContains(out, "canradStreetAddress}\n7 O'Connell Street\n", "canradRegion}\nVIC\n");
	}
}
