/*
 * Copies project manager, radio design officer and description details from the Mirage database
 * into the Whisper project table. loadWhisperDB reads the Mirage ids stored in Whisper and fills
 * mirageIdProgramNoMap. loadMirageDB uses that map to query Mirage and fills pmMap, rdoMap and
 * descMap, keyed by the Whisper form of the id. The generate methods turn each of those maps into
 * literal UPDATE statements, and updateWhisperDB runs each list as one batch in its own
 * transaction. updateMirageDetails runs these steps in that order; main runs them for the PM field
 * only.
 */
package com.symetia.whisper.model.helper;

import com.symetia.whisper.data.WhisperConstants;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Transactional;

/**
 * The four maps below are instance state shared by the load and generate methods and are never
 * cleared, so a second updateMirageDetails call on the same instance also reuses the entries left
 * by the first.
 */
@Name("updateMirageData")
@Transactional
public class UpdateMirageData implements Serializable {

	private static final long serialVersionUID = -7408155070174158704L;

	private static final Logger LOGGER = Logger.getLogger(UpdateMirageData.class
			.getName());
	/*
	 * used to stored whisper project number and mo number
	 *  key is the whole Mirage id (mo.prj number), value is mo
	 *   */
	Map<String, String> mirageIdProgramNoMap = new HashMap<String, String>();
	/*
	 * used to stored pm info from mirage
	 * key is the whole Mirage id, value is user
	 * */
	Map<String, String> pmMap = new HashMap<String, String>();
	/*
	 * used to stored rdo info from mirage
	 * key is the whole Mirage id, value is user
	 * */
	Map<String, String> rdoMap = new HashMap<String, String>();
	/*
	 * used to stored description info from mirage
	 * key is the whole Mirage id, value is description
	 * */
	Map<String, String> descMap = new HashMap<String, String>();

	/**
	 * Loads project, PM, RDO and description info from the Mirage DB
	 * for the program numbers found in the Whisper DB.
	 */
	private void loadMirageDB() {

		
		// Mirage connection settings come from WhisperConstants and are distinct from the Whisper
		// settings used by loadWhisperDB and updateWhisperDB.
		String JDBC_DRIVER = WhisperConstants.getMirageDbJdbcDriver();
		String DB_URL = WhisperConstants.getMirageDbUrl();

		String USER = WhisperConstants.getMirageDbUsr();
		String PASS = WhisperConstants.getMirageDbPwd();

		StringBuffer sql = new StringBuffer(
				"select p.projectid,p1.programno,p.projectno from projectstbl p left join programstbl p1 "
				+ "on p.programid=p1.programid where p1.programno in(");
		// The HashSet removes duplicate program numbers, so ids 12345.007 and 12345.008, which
		// both map to 12345, bind 12345 once. The same list fills both the placeholder count and
		// bindValues, so the two agree.
		List<String> programNos = new ArrayList<String>(new HashSet<String>(mirageIdProgramNoMap.values()));
		sql.append(placeholders(programNos.size()));
		sql.append(") ");

		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement stmt = null;
		//key is prjid,value is the whole Mirage id
		Map<String, String> prjIdMirageIdMap = new HashMap<String, String>();
		try {
			Class.forName(JDBC_DRIVER);
			conn = DriverManager.getConnection(DB_URL, USER, PASS);
			stmt = conn.prepareStatement(sql.toString());
			bindValues(stmt, programNos);
			rs = stmt.executeQuery();
			while (rs.next()) {
				String _projectid = rs.getString(1);
				String _programno = rs.getString(2);
				String _projectno = rs.getString(3);
				//the whole Mirage id in whisper db
				String whisperProjectno=_programno + "." + _projectno.trim();
				// Because whisperProjectno always contains a dot, a Whisper id stored without a
				// dot can never match here and gets no Mirage data.
				if(mirageIdProgramNoMap.containsKey(whisperProjectno)){
					// Keyed by Mirage project id, with the whole Mirage id as the value. The loops
					// at the end use it to map results back to the whisper project.
					prjIdMirageIdMap.put(_projectid, whisperProjectno);
				}
				
				

			}
			
			stmt.close();
			rs.close();
		} catch (SQLException e) {
			// If this query fails after the connection opened, prjIdMirageIdMap keeps only the
			// rows read before the failure, and the queries below still run.
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// conn is null only when the driver failed to load or the connection failed. In that case
		// the three result maps stay as they were, and the later updates find nothing new.
		if (conn == null) {
			return;
		}
		
		//Get info from Table peopleTbl
		// key is prjid, value is PM user
		
		Map<String, String> prjIdPMMap = new HashMap<String, String>();
		
		StringBuffer sqluser = new StringBuffer(
				"select u.firstname,u.lastname,u.modifiedAGS,p.projectid from peopletbl p left join functionstbl f1 " +
				"on p.functionid=f1.functionid left join userstbl u on u.userid=p.userid where f1.function='PROJECT MANAGER'");
		
		// These project ids are taken once and reused by all three queries below, so each query
		// binds the same values in the same order.
		List<String> projectIds = new ArrayList<String>(prjIdMirageIdMap.keySet());
		sqluser.append("and p.projectid in(");
		sqluser.append(placeholders(projectIds.size()));
		sqluser.append(") ");
		
		try {
			

			stmt = conn.prepareStatement(sqluser.toString());
			bindValues(stmt, projectIds);
			rs = stmt.executeQuery();
			while (rs.next()) {
				String _firstname = rs.getString(1);
				String _lastname = rs.getString(2);
				String _modifiedAGS = rs.getString(3);
				String _projectid = rs.getString(4);
				
				// A null or empty last name is stored as null, and the final loop turns that into
				// pm=NULL. Otherwise the value has the form "First Last (AGS)". If a project has
				// several PM rows, the last row read replaces the earlier ones.
				if (!StringUtils.isEmpty(_lastname)) {

					prjIdPMMap.put(_projectid,_firstname + " " + _lastname + " ("
							+ _modifiedAGS + ")");

				} else {
					prjIdPMMap.put(_projectid,null);
				}
				
					

			}
			
			stmt.close();
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
			// a failed query updates no project, rather than setting each to NULL for want of data
			prjIdMirageIdMap.clear();
		}
		// Same query shape as the PM step, filtered on the RADIO DESIGN OFFICER function, with the
		// same null rule and the same clearing on failure.
		Map<String, String> prjIdRDOMap = new HashMap<String, String>();
		
		StringBuffer rdouser = new StringBuffer(
				"select u.firstname,u.lastname,u.modifiedAGS,p.projectid from peopletbl p left join functionstbl f1 " +
				"on p.functionid=f1.functionid left join userstbl u on u.userid=p.userid where f1.function='RADIO DESIGN OFFICER'");
		
		rdouser.append("and p.projectid in(");
		rdouser.append(placeholders(projectIds.size()));
		rdouser.append(") ");
		
		try {
			

			stmt = conn.prepareStatement(rdouser.toString());
			bindValues(stmt, projectIds);
			rs = stmt.executeQuery();
			while (rs.next()) {
				String _firstname = rs.getString(1);
				String _lastname = rs.getString(2);
				String _modifiedAGS = rs.getString(3);
				String _projectid = rs.getString(4);
				
				if (!StringUtils.isEmpty(_lastname)) {

					prjIdRDOMap.put(_projectid,_firstname + " " + _lastname + " ("
							+ _modifiedAGS + ")");

				} else {
					prjIdRDOMap.put(_projectid,null);
				}
				
					

			}
			
			stmt.close();
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
			// Clearing the mapping here means none of the PM, RDO or description values are
			// written, not just the RDO ones.
			prjIdMirageIdMap.clear();
		}
		
		Map<String, String> prjIdDescMap = new HashMap<String, String>();
		StringBuffer descuser = new StringBuffer(
						"select p.projectid, p.description from projectstbl p ");
				descuser.append("where p.projectid in(");
				descuser.append(placeholders(projectIds.size()));
				descuser.append(") ");
				
				try {
					

					stmt = conn.prepareStatement(descuser.toString());
					bindValues(stmt, projectIds);
					rs = stmt.executeQuery();
					while (rs.next()) {
						String _projectid = rs.getString(1);
						String _desc = rs.getString(2);
						// Backslashes become spaces before the emptiness check, so "a\b" is stored
						// as "a b". A description of only "\" becomes " ", which is not empty and
						// is kept.
						if(_desc!=null)_desc = _desc.replace("\\", " ");
						if (!StringUtils.isEmpty(_desc)) {

							prjIdDescMap.put(_projectid,_desc);
							
						} else {
							prjIdDescMap.put(_projectid,null);
						}
						
							

					}
					
					stmt.close();
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
					prjIdMirageIdMap.clear();
				}

		// The connection is closed after the three queries; the loops below work only on the
		// in-memory maps.
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		
		// Every matched project gets a pmMap entry, even when no PM row came back. The null value
		// stored then makes generateUpdateClause write pm=NULL for that project.
		for (Map.Entry<String, String> entry : prjIdMirageIdMap.entrySet()) {
			String _projectid = entry.getKey();
			String _mirageId = entry.getValue();
			
			String pm = prjIdPMMap.get(_projectid);
			if(pm!=null){
				pmMap.put(_mirageId, pm);
			}else{
				
				pmMap.put(_mirageId, pm);
				LOGGER.info(_mirageId+" is failed to be updated.The PM field in Mirage is empty.");
			}
			
			
			
		}
		// Same merge for RDO; a project with no RDO row gets radio_design_officer=NULL.
		for (Map.Entry<String, String> entry : prjIdMirageIdMap.entrySet()) {
			String _projectid = entry.getKey();
			String _mirageId = entry.getValue();
			
			String rdo = prjIdRDOMap.get(_projectid);
			if(rdo!=null){
				rdoMap.put(_mirageId, rdo);
			}else{
				
				rdoMap.put(_mirageId, rdo);
				LOGGER.info(_mirageId+" is failed to be updated.The RDO field in Mirage is empty.");
			}
			
			
			
		}
		// Same merge for descriptions; a missing or empty description ends as description=NULL.
		for (Map.Entry<String, String> entry : prjIdMirageIdMap.entrySet()) {
			String _projectid = entry.getKey();
			String _mirageId = entry.getValue();
			
			String desc = prjIdDescMap.get(_projectid);
			if(desc!=null){
				descMap.put(_mirageId, desc);
			}else{
				
				descMap.put(_mirageId, desc);
				LOGGER.info(_mirageId+" is failed to be updated.The Description field in Mirage is empty.");
			}
			
			
			
		}

	}


	/**
	 * Loads the Mirage project ids stored in the Whisper project table
	 * into mirageIdProgramNoMap.
	 */
	private void loadWhisperDB() {

		String JDBC_DRIVER = WhisperConstants.getWhisperDbJdbcDriver();
		String DB_URL = WhisperConstants.getWhisperDbUrl();
		String USER = WhisperConstants.getWhisperDbUsr();
		String PASS = WhisperConstants.getWhisperDbPwd();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// The query skips empty and null ids, and the GROUP BY returns each distinct id once.
		StringBuffer sql = new StringBuffer(
				"select mirage_project_id from project where mirage_project_id!='' and  mirage_project_id IS NOT NULL group by mirage_project_id");
		try {
			Class.forName(JDBC_DRIVER);
			conn = DriverManager.getConnection(DB_URL, USER, PASS);
			stmt = conn.prepareStatement(sql.toString());
			rs = stmt.executeQuery();
			while (rs.next()) {
				String _projectNo = rs.getString(1);
				
				//get the MI_prjNum
				String _prjNo = _projectNo.substring(_projectNo.indexOf(".") + 1);
				//get MI projectMo
				int _indexOfDot = _projectNo.indexOf(".");
				if (-1 == _indexOfDot) {
					
					mirageIdProgramNoMap.put(_projectNo, _prjNo);
				}else{
					// The program number is the text before the first dot: "12345.007" maps to
					// "12345".
					String _programoNo = _projectNo.substring(0,
							_projectNo.indexOf("."));

					mirageIdProgramNoMap.put(_projectNo, _programoNo);
					
				}

			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {

			LOGGER.severe("Exceptions caught in method loadWhisperDB()");
			try {
				if (conn != null) conn.rollback();
			} catch (SQLException e1) {

				LOGGER.severe("Failed to roll back");
				e1.printStackTrace();
			}
			e.printStackTrace();
		} finally {
			try {
				if (stmt != null) stmt.close();
				if (conn != null) conn.close();
			} catch (SQLException e) {

				e.printStackTrace();
			}
		}

	}

	/**
	 * Generates the PM update statements from pmMap.
	 * 
	 * @return list
	 */
	private List<String> generateUpdateClause() {
		List<String> updateClauseList = new ArrayList<String>();
		
		// Each entry becomes one literal SQL statement rather than a bound parameter, so both the
		// value and the key pass through escapeLiteral.
		for (Map.Entry<String, String> m : pmMap.entrySet()) {
			StringBuffer updateClause = new StringBuffer();
			String mid = m.getKey();
			
			// A null or "" value produces pm=NULL. This is how Mirage projects with no PM clear
			// the Whisper field.
			if (m.getValue() != null && !m.getValue().equals("")) {
				updateClause.append("update project set pm='");
				updateClause.append(escapeLiteral(m.getValue())).append("' where mirage_project_id = '")
						.append(escapeLiteral(mid)).append("'");
			} else {
				updateClause.append("update project set pm=");
				updateClause.append("NULL where mirage_project_id = '")
						.append(escapeLiteral(mid)).append("'");
			}
			
			updateClauseList.add(updateClause.toString());

		}
		
		
		return updateClauseList;

	}
	/**
	 * Builds the same statements as generateUpdateClause, but from rdoMap into the
	 * radio_design_officer column.
	 */
	private List<String> generateRDOUpdateClause() {
		List<String> updateClauseList = new ArrayList<String>();
		
		for (Map.Entry<String, String> m : rdoMap.entrySet()) {
			StringBuffer updateClause = new StringBuffer();
			String mid = m.getKey();
			
			if (m.getValue() != null && !m.getValue().equals("")) {
				updateClause.append("update project set radio_design_officer='");
				updateClause.append(escapeLiteral(m.getValue())).append("' where mirage_project_id = '")
						.append(escapeLiteral(mid)).append("'");
			} else {
				updateClause.append("update project set radio_design_officer=");
				updateClause.append("NULL where mirage_project_id = '")
						.append(escapeLiteral(mid)).append("'");
			}
			
			updateClauseList.add(updateClause.toString());

		}
		
		
		return updateClauseList;

	}
	/**
	 * Builds the same statements as generateUpdateClause, but from descMap into the description
	 * column.
	 */
	private List<String> generateDescUpdateClause() {
		List<String> updateClauseList = new ArrayList<String>();
		
		for (Map.Entry<String, String> m : descMap.entrySet()) {
			StringBuffer updateClause = new StringBuffer();
			String mid = m.getKey();
			
			if (m.getValue() != null && !m.getValue().equals("")) {
				updateClause.append("update project set description='");
				updateClause.append(escapeLiteral(m.getValue())).append("' where mirage_project_id = '")
						.append(escapeLiteral(mid)).append("'");
			} else {
				updateClause.append("update project set description=");
				updateClause.append("NULL where mirage_project_id = '")
						.append(escapeLiteral(mid)).append("'");
			}
			
			updateClauseList.add(updateClause.toString());

		}
		
		
		return updateClauseList;

	}
	
	/**
	 * Doubles backslashes and single quotes so a value stays inside its quoted literal: it's
	 * becomes it''s, and a\b becomes a\\b. A null value is returned as null.
	 */
	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Builds a comma-separated list of count question marks: 3 gives "?,?,?", and 0 gives an empty
	 * string.
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append('?');
		}
		return sb.toString();
	}

	/**
	 * JDBC parameters start at 1, so list element i is bound to parameter i+1. The list order must
	 * match the order of the placeholders.
	 */
	private static void bindValues(PreparedStatement stmt, List<String> values)
			throws SQLException {
		for (int i = 0; i < values.size(); i++) {
			stmt.setString(i + 1, values.get(i));
		}
	}

	/**
	 * Executes the given update statements against the Whisper DB in one batch.
	 * 
	 * @param updateClauseList
	 */
	private void updateWhisperDB(List<String> updateClauseList) {
		String JDBC_DRIVER = WhisperConstants.getWhisperDbJdbcDriver();
		String DB_URL = WhisperConstants.getWhisperDbUrl();
		String USER = WhisperConstants.getWhisperDbUsr();
		String PASS = WhisperConstants.getWhisperDbPwd();

		Connection conn = null;
		Statement st = null;

		try {
			Class.forName(JDBC_DRIVER);
			conn = DriverManager.getConnection(DB_URL, USER, PASS);
			// With auto-commit off, the batch is committed as a whole at commit, or rolled back
			// together when a SQLException is caught.
			conn.setAutoCommit(false);
			st = conn.createStatement();
			// An empty list adds nothing to the batch, and the commit then has no changes to
			// apply.
			int size = updateClauseList.size();
			for (int i = 0; i < size; i++) {
				st.addBatch(updateClauseList.get(i));
			}
			st.executeBatch();
			conn.commit();

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			LOGGER.severe("Exceptions caught in method updateSite()");
			try {
				if (conn != null) conn.rollback();
			} catch (SQLException e1) {

				LOGGER.severe("Failed to roll back");
				e1.printStackTrace();
			}
			e.printStackTrace();
		} finally {
			try {
				if (st != null) st.close();
				if (conn != null) conn.close();
				updateClauseList = null;
			} catch (SQLException e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * The load order is fixed, and each of the three updateWhisperDB calls is its own transaction.
	 * A failure in the RDO or description batch does not undo the PM batch that already committed.
	 */
	public void updateMirageDetails() {

		LOGGER.info("Now we are going to update mirage info.....");
		long startTime = System.currentTimeMillis();
		// Order matters: loadMirageDB builds its IN list from the values that loadWhisperDB puts
		// into mirageIdProgramNoMap, so it must run second.
		loadWhisperDB();
		loadMirageDB();

		updateWhisperDB(generateUpdateClause());
		updateWhisperDB(generateRDOUpdateClause());
		updateWhisperDB(generateDescUpdateClause());

		// The elapsed time is integer-divided into whole seconds, so 2500 ms is logged as 2.
		Long endTime = System.currentTimeMillis();
		LOGGER.info("This is end  to update site info. It takes "
				+ (endTime - startTime) / 1000 + " seconds to complete the whole task!");
	}

	/**
	 * Runs the same load steps as updateMirageDetails but applies only the PM updates; RDO and
	 * description are loaded but never written.
	 */
	public static void main(String[] args) {
		LOGGER.info("Now we are going to update mirage info.....");
		long startTime = System.currentTimeMillis();
		UpdateMirageData instance = new UpdateMirageData();
		instance.loadWhisperDB();
		instance.loadMirageDB();
		List<String> updateClauseList = instance.generateUpdateClause();
		instance.updateWhisperDB(updateClauseList);
		Long endTime = System.currentTimeMillis();
		LOGGER.info("This is end  to update site info. It takes "
				+ (endTime - startTime) / 1000 + " seconds to complete the whole task!");

	}
}
