package com.symetia.whisper.model.helper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 28: the Mirage sync copies PM, RDO and description into the project with that Mirage id. */
public class UpdateMirageDataTest extends ConsoleTestSupport {

	/**
	 * A new Mirage program NAME with project P1 (node code NAME in lower case, site name "Site NAME",
	 * a description with a quote and a backslash) whose PM is Carol Jones and which has no RDO.
	 */
	public static String newMirageProject() throws Exception {
		String name = unique("T");
		try (Connection c = DriverManager.getConnection(System.getProperty("mirage.db.url"), System.getProperty("mirage.db.usr"), System.getProperty("mirage.db.pwd"))) {
			PreparedStatement s = c.prepareStatement("insert into programstbl (programno, enddate) values (?, '2027-06-30')");
			s.setString(1, name);
			s.executeUpdate();
			s = c.prepareStatement("insert into projectstbl (programid, projectno, alrd, name, description) select programid, 'P1', lower(?), concat('Site ', ?),"
					+ " concat('O''Neil\\\\s upgrade ', ?) from programstbl where programno = ?");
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
	public void syncSetsPmRdoAndDescriptionOfTheProject() throws Exception {
		String program = newMirageProject();
		String out = run(LOGIN, "set #{projectHome.instance.mirageProjectId} " + program + ".P1", "set #{projectHome.instance.radioDesignOfficer} Old RDO",
				"call #{projectHome.persist}", "show #{projectHome.instance.id}");
		Matcher id = Pattern.compile("instance.id}\n(\\d+)").matcher(out);
		id.find();
		out = run(LOGIN, "call #{updateMirageData.updateMirageDetails}", "param projectId " + id.group(1),
				"show #{projectHome.instance.pm}", "show #{projectHome.instance.radioDesignOfficer}", "show #{projectHome.instance.description}");
		// No RDO in Mirage clears the old one; the backslash in the description becomes a space.
		assertContains(out, "pm}\nCarol Jones (AGS1003)\n", "radioDesignOfficer}\nnull\n", "description}\nO'Neil s upgrade " + program + "\n");
	}
}
