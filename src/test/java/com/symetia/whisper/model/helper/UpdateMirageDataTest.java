package com.symetia.whisper.model.helper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 28: the Mirage sync copies PM, RDO and description into the project with that Mirage id. */
public class UpdateMirageDataTest extends ConsoleTestSupport {

	/**
	 * A new Mirage program NAME with projects P1 and P2 (node code NAME in lower case, site name "Site NAME",
	 * a description with a quote and a backslash) whose PM is Carol Jones and which have no RDO.
	 */
	public static String newMirageProject() throws Exception {
		String name = unique("T");
		try (Connection c = DriverManager.getConnection(System.getProperty("mirage.db.url"), System.getProperty("mirage.db.usr"), System.getProperty("mirage.db.pwd"))) {
			PreparedStatement s = c.prepareStatement("insert into programstbl (programno, enddate) values (?, '2027-06-30')");
			s.setString(1, name);
			s.executeUpdate();
			s = c.prepareStatement("insert into projectstbl (programid, projectno, alrd, name, description) select programid, no, lower(?), concat('Site ', ?),"
					+ " concat('O''Neil\\\\s upgrade ', ?) from programstbl, (select 'P1' no union select 'P2') p where programno = ?");
			for (int i = 1; i <= 4; i++) {
				s.setString(i, name);
			}
			s.executeUpdate();
			s = c.prepareStatement("insert into peopletbl (projectid, functionid, userid) select projectid, 1, 3 from projectstbl where name = concat('Site ', ?)");
			s.setString(1, name);
			s.executeUpdate();
		}
		return name;
	}

	@Test
	public void syncSetsPmRdoAndDescriptionOfEachProject() throws Exception {
		String program = newMirageProject(), ids = "";
		// two projects of one program are both synced
		for (String project : new String[] { ".P1", ".P2" }) {
			ids += run(LOGIN, "set #{projectHome.instance.mirageProjectId} " + program + project, "set #{projectHome.instance.radioDesignOfficer} Old RDO",
					"call #{projectHome.persist}", "show #{projectHome.instance.id}").replaceAll("(?s).*instance.id}\n(\\d+).*", "$1 ");
		}
		run(LOGIN, "call #{updateMirageData.updateMirageDetails}");
		for (String id : ids.trim().split(" ")) {
			String out = run(LOGIN, "param projectId " + id, "show #{projectHome.instance.pm}", "show #{projectHome.instance.radioDesignOfficer}",
					"show #{projectHome.instance.description}");
			// No RDO in Mirage clears the old one; the backslash in the description becomes a space.
			assertContains(out, "pm}\nCarol Jones (AGS1003)\n", "radioDesignOfficer}\nnull\n", "description}\nO'Neil s upgrade " + program + "\n");
		}
	}
}
