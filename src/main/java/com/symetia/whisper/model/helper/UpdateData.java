/*
 * Brings one database's site table into line with address data read from a second database.
 * updateSiteDetails first calls loadWhisperDB, which reads every site row into a map and, as a
 * side effect, fills siteAddressIdList. It then calls loadCanradDB, which reads that list to query
 * the second database in chunks of at most 900 ids. Next it compares the two records for each id
 * and, for each site that differs, generateUpdateClause appends a parameterised UPDATE and its
 * values to two parallel lists. Finally updateSite runs those updates in one transaction and sets
 * all three lists to null.
 */
package com.symetia.whisper.model.helper;

import com.symetia.whisper.data.WhisperConstants;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Transactional;

/**
 * Seam registers this class as the component "updateData". main also builds an instance directly,
 * outside any container.
 */
@Name(value = "updateData")
@Transactional
public class UpdateData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the ids in the order that loadWhisperDB reads them (sorted by canrad_site_address_id).
	 * loadCanradDB and updateSiteDetails both read this list, so loadWhisperDB must run before
	 * either one.
	 */
	List<Integer> siteAddressIdList;
	/**
	 * This list runs parallel to updateValueList. Entry i of updateValueList holds, in order, the
	 * values for the ? placeholders of the clause at entry i here.
	 */
	List<String> updateClauseList = new ArrayList<String>();
	List<List<Object>> updateValueList = new ArrayList<List<Object>>();
	private static final Logger LOGGER = Logger.getLogger(UpdateData.class.getName());
	
	/**
	 * Opens its own JDBC connection to the site table and maps each row to a WhisperSite, keyed by
	 * address id. On ClassNotFoundException or SQLException it prints the stack trace and returns
	 * the rows read so far, so the map it returns is never null but may be empty.
	 */
	private Map<Integer, WhisperSite> loadWhisperDB() {
		// Datebase Connection parameters			
		final String JDBC_DRIVER = WhisperConstants.getWhisperDbJdbcDriver(); 
		final String DB_URL = WhisperConstants.getWhisperDbUrl();  
		final String USER = WhisperConstants.getWhisperDbUsr(); 
		final String PASS = WhisperConstants.getWhisperDbPwd();
		
		final String SQL = "select * from site order by canrad_site_address_id";
		
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement stmt = null;
		Map<Integer, WhisperSite> whisperSiteMap = new HashMap<Integer, WhisperSite>();
		// The list is rebuilt on every call, so ids from an earlier call are not carried over.
		siteAddressIdList = new ArrayList<Integer>();

		try {
			// Register JDBC driver
			Class.forName(JDBC_DRIVER);
			// Make database connection
			conn = DriverManager.getConnection(DB_URL, USER, PASS);	
			// execute SQL
			stmt = conn.prepareStatement(SQL);
			rs = stmt.executeQuery();
			// retrieve and construct object
			while(rs.next()) {			
				WhisperSite _site = new WhisperSite();
				_site.setCanradRegion(rs.getString("canrad_region"));
				// getInt returns 0 for SQL NULL, so a row with no id is stored under key 0. If an
				// id occurs twice, the map keeps only the later row, but the list holds the id
				// twice, so that site is compared twice.
				Integer _siteAddressId = rs.getInt("canrad_site_address_id");
				_site.setAddressId(_siteAddressId);
				siteAddressIdList.add(_siteAddressId);
				_site.setCanradStreetAddress(rs.getString("canrad_street_address"));
				_site.setLatitude(rs.getBigDecimal("latitude"));
				_site.setLocalityName(rs.getString("locality_name"));
				_site.setLongitude(rs.getBigDecimal("longitude"));
				_site.setNsaSiteNumber(rs.getString("nsa_site_number"));
				_site.setPhoneNumber(rs.getString("phone_number"));
				_site.setPmsCode(rs.getString("pms_code"));
				_site.setPostcode(rs.getString("post_code"));
				_site.setSiteName(rs.getString("site_name"));
				
				whisperSiteMap.put(_siteAddressId, _site);
			}
		} 
		// Handle errors for Class.forName
		catch(ClassNotFoundException e) {
			e.printStackTrace();
		} 
		// Handle errors for JDBC
		catch(SQLException e) {
			e.printStackTrace();
		} finally {
			// Closes the resources in the reverse of the order they were opened.
			try {
				if(null != rs) rs.close();
				if(null != stmt) stmt.close();
				if(null != conn) conn.close();
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}
		
		return whisperSiteMap;
	}
	
	/**
	 * Plain holder used for rows from both databases, so that updateSiteDetails can compare the
	 * two sides through the same getters.
	 */
	class WhisperSite implements Serializable {

		private static final long serialVersionUID = 1L;
		
		private String canradRegion;
		private Integer addressId;
		private String siteName;
		private String localityName;
		private String postcode;
		private String pmsCode;
		private BigDecimal longitude;
		private BigDecimal latitude;
		private String canradSiteAddress;
		private String nsaSiteNumber;
		private String phoneNumber;
		private String canradStreetAddress;

		public String getCanradRegion() {
			return canradRegion;
		}
		
		public void setCanradRegion(String canradRegion) {
			this.canradRegion = canradRegion;
		}

		public String getSiteName() {
			return siteName;
		}

		public void setSiteName(String siteName) {
			this.siteName = siteName;
		}

		public String getLocalityName() {
			return localityName;
		}

		public void setLocalityName(String localityName) {
			this.localityName = localityName;
		}

		public String getPostcode() {
			return postcode;
		}

		public void setPostcode(String postcode) {
			this.postcode = postcode;
		}

		public String getPmsCode() {
			return pmsCode;
		}

		public void setPmsCode(String pmsCode) {
			this.pmsCode = pmsCode;
		}

		public BigDecimal getLongitude() {
			return longitude;
		}

		public void setLongitude(BigDecimal longitude) {
			this.longitude = longitude;
		}

		public BigDecimal getLatitude() {
			return latitude;
		}

		public void setLatitude(BigDecimal latitude) {
			this.latitude = latitude;
		}

		public String getCanradSiteAddress() {
			return canradSiteAddress;
		}

		public void setCanradSiteAddress(String canradSiteAddress) {
			this.canradSiteAddress = canradSiteAddress;
		}

		public String getNsaSiteNumber() {
			return nsaSiteNumber;
		}

		public void setNsaSiteNumber(String nsaSiteNumber) {
			this.nsaSiteNumber = nsaSiteNumber;
		}

		public String getPhoneNumber() {
			return phoneNumber;
		}

		public void setPhoneNumber(String phoneNumber) {
			this.phoneNumber = phoneNumber;
		}

		public String getCanradStreetAddress() {
			return canradStreetAddress;
		}

		public void setCanradStreetAddress(String canradStreetAddress) {
			this.canradStreetAddress = canradStreetAddress;
		}

		public Integer getAddressId() {
			return addressId;
		}

		public void setAddressId(Integer addressId) {
			this.addressId = addressId;
		}

	}
	
	/**
	 * Needs siteAddressIdList to have been filled by loadWhisperDB first. The ids are Integers
	 * joined into the IN list as text. For example, 1900 ids give iterate=2, so two full
	 * statements cover indexes 0–899 and 900–1799, and the remaining 100 ids (1800–1899) form a
	 * third statement. An empty list builds no statement and returns an empty map.
	 */
	private Map<Integer, WhisperSite> loadCanradDB() {
		Map<Integer, WhisperSite> canradSiteMap = new HashMap<Integer, WhisperSite>();
		final String JDBC_DRIVER = WhisperConstants.getCanradDbJdbcDriver();
		final String DB_URL = WhisperConstants.getCanradDbUrl();
		final String USER = WhisperConstants.getCanradDbUsr();
		final String PASS = WhisperConstants.getCanradDbPwd();
		// Sets the largest number of ids that any one IN list holds.
		final int SPLIT_NUMBER = 900;
		final String sqlTemplate = new String("select v.STATE_CODE as STATE_CODE,v.ADDRESS_ID as ADDRESS_ID,v.CANRAD_STREET_ADDRESS as CANRAD_STREET_ADDRESS,v.LATITUDE as LATITUDE,v.LOCALITY_NAME as LOCALITY_NAME,v.LONGITUDE as LONGITUDE,v.PMS_CODE as PMS_CODE,v.POSTCODE as POSTCODE,v.CANRAD_SITE_NAME as CANRAD_SITE_NAME,s.NSA_SITE_NUMBER as NSA_SITE_NUMBER,s.PHONE_NUMBER as PHONE_NUMBER from CR_NM_ADDRESS_V v left join CR_SITE s on v.ADDRESS_ID=s.ADDRESS_ID where v.ADDRESS_ID in(");
		
		List<String> sqlList = new ArrayList<String>();
		
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement stmt = null;
		
		int size = siteAddressIdList.size();
		
		int iterate = size/SPLIT_NUMBER;
		int pointer = 0;
		for(int j=0;j<iterate;j++){
			//construct sql
			StringBuffer sql = new StringBuffer(sqlTemplate);
			
			// pointer is not reset between chunks, so each chunk starts where the previous one
			// stopped.
			for(;pointer<(j+1)*SPLIT_NUMBER;pointer++) {
				sql.append(siteAddressIdList.get(pointer));
				sql.append(",");
			}
			// Swaps the trailing comma for the closing parenthesis, turning "in(5,7," into
			// "in(5,7)".
			sql.replace(sql.length()-1, sql.length(), ")");
			sqlList.add(sql.toString());
			
		}
		
		//construct sql
		StringBuffer sql = new StringBuffer(sqlTemplate);
		
		for(;pointer<size;pointer++) {
			sql.append(siteAddressIdList.get(pointer));
			sql.append(",");
		}
		sql.replace(sql.length()-1, sql.length(), ")");
		// The tail statement is added only when ids remain. With none, the replace above would
		// have overwritten the template's opening parenthesis.
		if(size % SPLIT_NUMBER != 0) sqlList.add(sql.toString());	
		
		try {
			// Register JDBC driver
			Class.forName(JDBC_DRIVER);
			// Make database connection
			conn = DriverManager.getConnection(DB_URL, USER, PASS);
			// execute SQL
			int sqlListSize = sqlList.size();
			// All chunks run on one connection and their rows merge into a single map. An id with
			// no row in this database is simply absent from the map.
			for(int i=0;i<sqlListSize;i++) {
				stmt = conn.prepareStatement(sqlList.get(i));
				
				rs = stmt.executeQuery();
				// retrieve and construct object
				while(rs.next()) {			
					WhisperSite _site = new WhisperSite();
					_site.setCanradRegion(rs.getString("STATE_CODE"));
					// As in loadWhisperDB, a NULL ADDRESS_ID comes back as 0.
					Integer _siteAddressId = rs.getInt("ADDRESS_ID");
					_site.setAddressId(_siteAddressId);
					_site.setCanradStreetAddress(rs.getString("CANRAD_STREET_ADDRESS"));
					_site.setLatitude(rs.getBigDecimal("LATITUDE"));
					_site.setLocalityName(rs.getString("LOCALITY_NAME"));
					_site.setLongitude(rs.getBigDecimal("LONGITUDE"));
					_site.setNsaSiteNumber(rs.getString("NSA_SITE_NUMBER"));
					_site.setPhoneNumber(rs.getString("PHONE_NUMBER"));
					_site.setPmsCode(rs.getString("PMS_CODE"));
					_site.setPostcode(rs.getString("POSTCODE"));
					_site.setSiteName(rs.getString("CANRAD_SITE_NAME"));
					
					canradSiteMap.put(_siteAddressId, _site);						
				}
				
				// Closes each statement before the next one is prepared. The finally block closes
				// the last statement and result set again, which JDBC treats as having no effect
				// on an already closed object.
				stmt.close();
				rs.close();
			}
			
		} catch(SQLException e) {
		
			e.printStackTrace();
		
		} catch(ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if(null != rs) rs.close();
				if(null != stmt) stmt.close();
				if(null != conn) conn.close();
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}
		
		return canradSiteMap;
	}
	
	/**
	 * Entry point that calls the two loaders in the order the shared id list requires. After the
	 * comparisons, it always calls updateSite, even when no site has changed.
	 */
	public void updateSiteDetails() {
		Map<Integer, WhisperSite> whisperSiteMap = loadWhisperDB();
		Map<Integer, WhisperSite> canradSiteMap = loadCanradDB();
		int size = siteAddressIdList.size();
		if(null == canradSiteMap || null == whisperSiteMap) {
			LOGGER.severe("Cann not obtain Whipser or Canrad data");
			return;
		}
		
		// size is the number of ids read by loadWhisperDB, not the number of sites that will
		// actually be updated.
		LOGGER.info(size + " projects are supposed to be updated.");
		boolean changed = false;
		for(int i=0;i<size;i++) {
			// Reset for each site, so one site's difference does not mark the next one.
			changed = false;
			Integer _addressId = siteAddressIdList.get(i);
			WhisperSite _whisperSite = whisperSiteMap.get(_addressId);

			WhisperSite _canradSite = canradSiteMap.get(_addressId);
			
			//check if either site can be found in Whisper or in Canrad
			if(null == _whisperSite || null == _canradSite) {
				LOGGER.severe("There is something wrong with site address id="+_whisperSite.getAddressId()+
								" either it can not be found in Whisper or in Canrad!");
				continue;
			}
			// compare each attribute
			if(null == _whisperSite.getCanradRegion() || !_whisperSite.getCanradRegion().equalsIgnoreCase(_canradSite.getCanradRegion())) changed = true;
			if(null == _whisperSite.getSiteName() || !_whisperSite.getSiteName().equalsIgnoreCase(_canradSite.getSiteName())) changed = true;
			if(null == _whisperSite.getLocalityName() || !_whisperSite.getLocalityName().equalsIgnoreCase(_canradSite.getLocalityName())) changed = true;
			if(null == _whisperSite.getPostcode() || !_whisperSite.getPostcode().equalsIgnoreCase(_canradSite.getPostcode())) changed = true;
			if(null == _whisperSite.getPmsCode() || !_whisperSite.getPmsCode().equalsIgnoreCase(_canradSite.getPmsCode())) changed = true;
			// compareTo ignores scale, so 1.50 and 1.5 count as equal. A null on either side
			// counts as a change.
			if(null == _whisperSite.getLongitude() || null == _canradSite.getLongitude() || _whisperSite.getLongitude().compareTo(_canradSite.getLongitude())!=0) changed = true;
			if(null == _whisperSite.getLatitude() || null == _canradSite.getLatitude() || _whisperSite.getLatitude().compareTo(_canradSite.getLatitude())!=0) changed = true;
			if(null == _whisperSite.getCanradStreetAddress() || !_whisperSite.getCanradStreetAddress().equalsIgnoreCase(_canradSite.getCanradStreetAddress())) changed = true;
			if(null == _whisperSite.getNsaSiteNumber() || !_whisperSite.getNsaSiteNumber().equalsIgnoreCase(_canradSite.getNsaSiteNumber())) changed = true;
			if(null == _whisperSite.getPhoneNumber() || !_whisperSite.getPhoneNumber().equalsIgnoreCase(_canradSite.getPhoneNumber())) changed = true;
			// generate update clause if they are different
			if(changed) {
				generateUpdateClause(_canradSite);
			}
		}
		// update site table using generate update clause
		updateSite();
	}
	
	/**
	 * Builds "update site set ... where canrad_site_address_id=?" with eleven SET placeholders
	 * plus the WHERE one, adding the twelve values in the same order. Null strings become "", but
	 * latitude, longitude and pms_code are passed through as they are, so they may be null.
	 */
	private void generateUpdateClause(WhisperSite _canradSite) {
		StringBuffer updateClause = new StringBuffer("update site set ");
		List<Object> updateValues = new ArrayList<Object>();
		//canrad_region
		String _canradRegion = _canradSite.getCanradRegion();
		if(null == _canradRegion) {
			_canradRegion = "";
		}
		updateClause.append("canrad_region=?,");
		updateValues.add(_canradRegion);
		//canrad_site_address_id
		Integer _addressId = _canradSite.getAddressId();
		// The id is written back unchanged, because the WHERE clause matches on the same value. It
		// therefore appears twice in the value list, as the second and the last parameter.
		updateClause.append("canrad_site_address_id=?,");
		updateValues.add(_addressId);
		//canrad_street_address
		String _streetAddress = _canradSite.getCanradStreetAddress();
		if(null == _streetAddress) {
			_streetAddress = ""; 
		}
		updateClause.append("canrad_street_address=?,");
		updateValues.add(_streetAddress);
		//latitude
		BigDecimal _latitude = _canradSite.getLatitude();		
		updateClause.append("latitude=?,");
		updateValues.add(_latitude);
		//locality_name
		String _localityName = _canradSite.getLocalityName();
		if(null == _localityName) {
			_localityName = "";
		}
		
		updateClause.append("locality_name=?,");
		updateValues.add(_localityName);
		//longitude
		BigDecimal _longtitude = _canradSite.getLongitude();
		updateClause.append("longitude=?,");
		updateValues.add(_longtitude);
		//nsa_site_number
		String _nsaSiteNumber = _canradSite.getNsaSiteNumber();
		if(null == _nsaSiteNumber) {
			_nsaSiteNumber = "";
		}
		updateClause.append("nsa_site_number=?,");
		updateValues.add(_nsaSiteNumber);
		//phone_number
		String _phoneNumber = _canradSite.getPhoneNumber();
		if(null == _phoneNumber) {
			_phoneNumber = "";
		}
		updateClause.append("phone_number=?,");
		updateValues.add(_phoneNumber);
		//pms_code
		updateClause.append("pms_code=?,");
		updateValues.add(_canradSite.getPmsCode());
		//post_code
		String _postcode = _canradSite.getPostcode();
		if(null == _postcode) {
			_postcode = "";
		}
		updateClause.append("post_code=?,");
		updateValues.add(_postcode);
		//site_name
		String _siteName = _canradSite.getSiteName();
		if(null == _siteName) {
			_siteName = "";
		}
		// The last SET column has no trailing comma, so the WHERE clause can follow directly.
		updateClause.append("site_name=?");
		updateValues.add(_siteName);
		
		updateClause.append(" where canrad_site_address_id=?");
		updateValues.add(_addressId);
		
		// Both lists are appended together so that their indexes stay paired.
		updateClauseList.add(updateClause.toString());
		updateValueList.add(updateValues);
	}
	
	/**
	 * Uses a single connection with auto-commit off, so every collected update is committed
	 * together. On an SQLException, every update run so far in this call is rolled back.
	 */
	private void updateSite() {
		// Datebase Connection parameters			
		final String JDBC_DRIVER = WhisperConstants.getWhisperDbJdbcDriver(); 
		final String DB_URL = WhisperConstants.getWhisperDbUrl();  
		final String USER = WhisperConstants.getWhisperDbUsr(); 
		final String PASS = WhisperConstants.getWhisperDbPwd();
		
		Connection conn = null;
		PreparedStatement st = null;
		
		try {
			Class.forName(JDBC_DRIVER);
			conn = DriverManager.getConnection(DB_URL, USER, PASS);
			
			// run all updates in one transaction
			conn.setAutoCommit(false);
			
			int size = updateClauseList.size();
			for(int i=0;i<size;i++) {
				st = conn.prepareStatement(updateClauseList.get(i));
				// Types.OTHER lets the database convert each value to its column's type (pms_code is read as text)
				for(int j=0;j<updateValueList.get(i).size();j++) {
					// JDBC parameter indexes start at 1, while list indexes start at 0, hence j+1.
					st.setObject(j+1, updateValueList.get(i).get(j), Types.OTHER);
				}
				st.executeUpdate();
				st.close();
			}

			// Runs only after every statement has succeeded. With no clauses collected, it commits
			// an empty transaction.
			conn.commit();
			LOGGER.info("Update successfully");
			
		} catch(ClassNotFoundException e) {
			e.printStackTrace();
		} catch(SQLException e) {
			LOGGER.severe("SQLExceptions caught in method updateSite()");
			try {
				// conn can still be null here if getConnection itself failed.
				if(null != conn) conn.rollback();
			} catch(SQLException e1) {
				LOGGER.severe("Failed to roll back");
			}
			e.printStackTrace();
		} finally {
			// close resources and reset lists
			try {
				if(null != st) st.close();
				if(null != conn) conn.close();
				// Runs after either commit or rollback, so the collected ids and clauses are
				// dropped in both cases.
				siteAddressIdList = null;
				updateClauseList = null;
				updateValueList = null;
			} catch(SQLException e) {
				LOGGER.severe("Fail to close Connection or Statement.");
				e.printStackTrace();
			}
		}
		
	}
	
	
	/**
	 * Runs one full synchronisation outside the container and logs the elapsed time in whole
	 * seconds. Integer division truncates, so 2999 ms is logged as 2 seconds.
	 */
	public static void main(String[] args) {
		LOGGER.info("Now we are going to update site info.....");
		long startTime = System.currentTimeMillis();
		UpdateData updateData = new UpdateData();
		updateData.updateSiteDetails();
		long endTime = System.currentTimeMillis();
		LOGGER.info("This is end  to update site info. It takes " + (endTime-startTime)/1000 + " seconds to complete the whole task!");
	}

}
