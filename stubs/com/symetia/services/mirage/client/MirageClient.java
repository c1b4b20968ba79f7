// Stand-in: replaces the missing Mirage read web-service client. Each method takes the configured
// service URL, which for this stand-in is a JDBC URL of the mirage stand-in database (schema in
// stubs/db/mirage.sql), and reads that database directly.
package com.symetia.services.mirage.client;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

import com.symetia.services.mirage.Canradnodetbl;
import com.symetia.services.mirage.Programstbl;
import com.symetia.services.mirage.Projectstbl;
import com.symetia.services.mirage.Userstbl;

public class MirageClient {

	public MirageClient() {
	}

	/**
	 * The project with a Whisper-style id "PROGRAMNO.PROJECTNO" (split at the first dot; an id
	 * without a dot is used whole for both parts, as the Mirage sync does), with its programme and
	 * its node (canradnodetbl row whose nodecode is the project's alrd; null if there is none).
	 * Letter case and surrounding blanks are ignored. Null when no project matches.
	 */
	public Projectstbl getMirageProject(String url, String mirageProjectId) {
		if (mirageProjectId == null || mirageProjectId.trim().isEmpty()) {
			return null;
		}
		String id = mirageProjectId.trim();
		int dot = id.indexOf('.');
		String programno = dot < 0 ? id : id.substring(0, dot);
		String projectno = dot < 0 ? id : id.substring(dot + 1);

		String sql = "select p.projectid, p.projectno, p.name, p.description, "
				+ "g.programid, g.programno, g.enddate, n.nodecode, n.nodecodeaddressid "
				+ "from projectstbl p join programstbl g on p.programid = g.programid "
				+ "left join canradnodetbl n on n.nodecode = p.alrd "
				+ "where upper(trim(g.programno)) = upper(?) and upper(trim(p.projectno)) = upper(?) "
				+ "order by p.projectid";
		try (Connection conn = connect(url);
				PreparedStatement stmt = conn.prepareStatement(sql)) {
			stmt.setString(1, programno.trim());
			stmt.setString(2, projectno.trim());
			try (ResultSet rs = stmt.executeQuery()) {
				if (!rs.next()) {
					return null;
				}
				Projectstbl project = new Projectstbl();
				project.setProjectid(getInteger(rs, "projectid"));
				project.setProjectno(rs.getString("projectno"));
				project.setName(rs.getString("name"));
				project.setDescription(rs.getString("description"));

				Programstbl program = new Programstbl();
				program.setProgramid(getInteger(rs, "programid"));
				program.setProgramno(rs.getString("programno"));
				Timestamp end = rs.getTimestamp("enddate");
				if (end != null) {
					Calendar cal = Calendar.getInstance();
					cal.setTimeInMillis(end.getTime());
					program.setEnddate(cal);
				}
				project.setProgramstbl(program);

				String nodeCode = rs.getString("nodecode");
				if (nodeCode != null) {
					Canradnodetbl node = new Canradnodetbl();
					node.setNodeCode(nodeCode);
					node.setNodeCodeAddressId(getInteger(rs, "nodecodeaddressid"));
					project.setCanradnodetbl(node);
				}
				return project;
			}
		} catch (SQLException e) {
			throw new RuntimeException("Mirage getMirageProject(" + mirageProjectId + ") failed: " + e.getMessage(), e);
		}
	}

	/** The project's PROJECT MANAGER; an empty Userstbl when there is none or the id is null. */
	public Userstbl getPMbyProjectId(String url, Integer projectId) {
		return userInFunction(url, projectId, "PROJECT MANAGER");
	}

	/** The project's RADIO DESIGN OFFICER; an empty Userstbl when there is none or the id is null. */
	public Userstbl getPMRDObyProjectId(String url, Integer projectId) {
		return userInFunction(url, projectId, "RADIO DESIGN OFFICER");
	}

	private Userstbl userInFunction(String url, Integer projectId, String function) {
		if (projectId == null) {
			return new Userstbl();
		}
		String sql = "select u.userid, u.firstname, u.lastname, u.modifiedAGS from peopletbl p "
				+ "join functionstbl f1 on p.functionid = f1.functionid "
				+ "join userstbl u on u.userid = p.userid "
				+ "where f1.function = ? and p.projectid = ? order by p.peopleid";
		try (Connection conn = connect(url);
				PreparedStatement stmt = conn.prepareStatement(sql)) {
			stmt.setString(1, function);
			stmt.setInt(2, projectId);
			try (ResultSet rs = stmt.executeQuery()) {
				Userstbl user = new Userstbl();
				if (rs.next()) {
					user.setUserid(getInteger(rs, "userid"));
					user.setFirstname(rs.getString("firstname"));
					user.setLastname(rs.getString("lastname"));
					user.setModifiedAGS(rs.getString("modifiedAGS"));
				}
				return user;
			}
		} catch (SQLException e) {
			throw new RuntimeException("Mirage " + function + " lookup for project " + projectId + " failed: "
					+ e.getMessage(), e);
		}
	}

	private static Integer getInteger(ResultSet rs, String column) throws SQLException {
		int value = rs.getInt(column);
		return rs.wasNull() ? null : Integer.valueOf(value);
	}

	private static Connection connect(String url) throws SQLException {
		if (url == null || url.trim().isEmpty()) {
			throw new SQLException("no Mirage service URL (a JDBC URL) was given");
		}
		// DriverManager may not see drivers loaded by a web application's class loader, so the
		// driver is loaded explicitly: the one named by mirage.db.jdbc.driver, and the one the URL names.
		String configured = System.getProperty("mirage.db.jdbc.driver");
		if (configured != null && !configured.trim().isEmpty()) {
			tryLoad(configured.trim());
		}
		if (url.startsWith("jdbc:mariadb:") || url.startsWith("jdbc:mysql:")) {
			tryLoad("org.mariadb.jdbc.Driver");
		} else if (url.startsWith("jdbc:postgresql:")) {
			tryLoad("org.postgresql.Driver");
		}
		return DriverManager.getConnection(url.trim());
	}

	private static void tryLoad(String className) {
		try {
			Class.forName(className);
		} catch (ClassNotFoundException e) {
			// DriverManager reports "no suitable driver" if nothing can handle the URL
		}
	}
}
