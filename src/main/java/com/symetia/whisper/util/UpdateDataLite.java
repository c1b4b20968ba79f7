/*
 * Brings the site rows in the Whisper database into line with the Canrad database. loadWhisperDB
 * reads every Whisper site and records its address id in siteAddressIdList. loadCanradDB uses that
 * list to fetch the matching Canrad rows through chunked IN queries. updateSiteDetails compares
 * the two maps field by field and, for each site that differs, has generateUpdateClause queue a
 * literal UPDATE in updateClauseList. updateSite then runs that queue as one JDBC batch in a
 * single transaction. Because the two shared lists carry data between these calls, loadWhisperDB
 * must run before loadCanradDB, and updateSiteDetails must run before updateSite.
 */
package com.symetia.whisper.util;

import com.symetia.whisper.data.WhisperConstants;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Compares the site details stored in the Whisper database with those in the Canrad database
 * and writes the Canrad values back to Whisper for every site that differs.
 */
public class UpdateDataLite {
	
	/**
	 * Holds the Whisper address ids in canrad_site_address_id order. loadWhisperDB replaces it on
	 * each call, and it drives both the Canrad IN queries and the comparison loop. A duplicate id
	 * appears twice here but only once in the map, where the later row wins.
	 */
	List<Integer> siteAddressIdList;
	/**
	 * Selects the query of loadWhisperDB (both are the same). The databases are those of the
	 * settings that UpdateData reads.
	 */
	boolean test = true;
    
	/**
	 * Holds the UPDATE statements built by generateUpdateClause; updateSite runs them in list
	 * order.
	 */
	List<String> updateClauseList = new ArrayList<String>();
	
    private static final Logger LOGGER = Logger.getLogger(UpdateDataLite.class
            .getName());
    
    /**
     * Returns Whisper sites keyed by canrad_site_address_id. If the driver or a query fails, the
     * stack trace is printed and the rows read so far are returned, possibly none.
     */
    private Map<Integer, WhisperSite> loadWhisperDB() {
		// JDBC driver name and database URL  
	    final String JDBC_DRIVER = WhisperConstants.getWhisperDbJdbcDriver();  
	    final String DB_URL = WhisperConstants.getWhisperDbUrl();  
	    final String USER = WhisperConstants.getWhisperDbUsr();  
	    final String PASS = WhisperConstants.getWhisperDbPwd();  
		
		final String SQL;
	    if (test) {  
	        SQL = "select * from site order by canrad_site_address_id";  
	    }else {  
	        SQL = "select * from site order by canrad_site_address_id";  
	    } 
	    
	    ResultSet rs = null; 
	    Connection conn = null;  
	    PreparedStatement stmt = null ; 
	    Map<Integer,WhisperSite> whisperSiteMap = new HashMap<Integer,WhisperSite>();
	    // Resets the shared id list, so only the ids from this read reach loadCanradDB and
	    // updateSiteDetails.
	    siteAddressIdList = new ArrayList<Integer>();
		
	    try{  
	        //STEP 1: Register JDBC driver  
	        Class.forName(JDBC_DRIVER);  
	    
	        //STEP 2: Open a connection  
	        conn = DriverManager.getConnection(DB_URL,USER,PASS);  
	          
	        //STEP 3: Execute a query
	        stmt = conn.prepareStatement(SQL);  

	        rs = stmt.executeQuery();  
	        //STEP 4: Extract data from result set  
	        while(rs.next()){
	            //Retrieve by column name  	            
	            WhisperSite _site = new WhisperSite();
	            _site.setCanradRegion(rs.getString("canrad_region"));
	            // JDBC getInt returns 0 for SQL NULL, so a row without an address id is stored
	            // under key 0.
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
	    }catch(ClassNotFoundException e){  
	        e.printStackTrace();  
	    }catch(SQLException e){  
	        e.printStackTrace();  
	    }finally {
			try {
				if (rs != null) rs.close();
				if (stmt != null) stmt.close(); 
				if (conn != null) conn.close(); 
			} catch (SQLException e) {
				e.printStackTrace();
			}  
		}
	    return whisperSiteMap;      	
    }
    
    /**
     * Carries one site's fields from either database; the same shape is used for Whisper and
     * Canrad rows so updateSiteDetails can compare them directly.
     */
    class WhisperSite implements Serializable{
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
	 * Returns Canrad sites keyed by ADDRESS_ID, limited to the ids that loadWhisperDB collected.
	 * It must therefore run after loadWhisperDB, or siteAddressIdList is still unset.
	 */
	private Map<Integer, WhisperSite> loadCanradDB() {
		final Map<Integer,WhisperSite> canradSiteMap = new HashMap<>();
		// JDBC driver name and database URL  
	    final String JDBC_DRIVER = WhisperConstants.getCanradDbJdbcDriver();  
	    final String DB_URL = WhisperConstants.getCanradDbUrl();  
	
	    //  Database credentials  
	    final String USER = WhisperConstants.getCanradDbUsr();  
	    final String PASS = WhisperConstants.getCanradDbPwd(); 
	    
	    //maximum number of address ids put into a single in clause
	    final int SPLIT_NUMBER = 900;
	    
	    //create oracle sql template
		final String sqlTemplate = new String("select v.STATE_CODE as STATE_CODE,v.ADDRESS_ID as ADDRESS_ID,v.CANRAD_STREET_ADDRESS as CANRAD_STREET_ADDRESS,v.LATITUDE as LATITUDE,v.LOCALITY_NAME as LOCALITY_NAME,v.LONGITUDE as LONGITUDE,v.PMS_CODE as PMS_CODE,v.POSTCODE as POSTCODE,v.CANRAD_SITE_NAME as CANRAD_SITE_NAME,s.NSA_SITE_NUMBER as NSA_SITE_NUMBER,s.PHONE_NUMBER as PHONE_NUMBER from CR_NM_ADDRESS_V v left join CR_SITE s on v.ADDRESS_ID=s.ADDRESS_ID where v.ADDRESS_ID in(");
			
		List<String> sqlList = new ArrayList<>();
		
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement stmt = null;
		
		int size = siteAddressIdList.size();
		// This is the number of full chunks. For example, 2000 ids give 2 full chunks of 900 (ids
		// 0–899 and 900–1799), and the remaining 200 go into the trailing query.
		int iterate = size/SPLIT_NUMBER;
		int pointer = 0;
		
		for(int j=0; j<iterate; j++){
			StringBuffer sql = new StringBuffer(sqlTemplate);
			// pointer is not reset between chunks, so each chunk continues where the previous one
			// stopped.
			for(; pointer<(j+1)*SPLIT_NUMBER; pointer++){
				sql.append(siteAddressIdList.get(pointer));
				sql.append(",");
			}
			// Swaps the trailing comma for the closing parenthesis of the IN list.
			sql.replace(sql.length()-1, sql.length(), ")");
			sqlList.add(sql.toString());
		}
		StringBuffer sql = new StringBuffer(sqlTemplate);
		for(; pointer<size; pointer++){
			sql.append(siteAddressIdList.get(pointer));
			sql.append(",");
		}
		sql.replace(sql.length()-1, sql.length(), ")");
		// The trailing query is only added when ids remain. With 1800 ids, 1800 % 900 == 0, so
		// only the two full chunks are run.
		if(size % SPLIT_NUMBER != 0) sqlList.add(sql.toString());
    
    	// One connection serves every chunk query, and rows from all chunks accumulate in
    	// canradSiteMap.
    	try{  
    		//STEP 1: Register JDBC driver  
    		Class.forName(JDBC_DRIVER);  
    
    		//STEP 2: Open a connection  
    		conn = DriverManager.getConnection(DB_URL,USER,PASS);
                
            int sqlListSize = sqlList.size();
            for(int i=0; i<sqlListSize; i++){
               //STEP 3: Execute a query  
                stmt = conn.prepareStatement(sqlList.get(i));  
                
                rs = stmt.executeQuery();
                //STEP 4: Extract data from result set  
                while(rs.next()){
                    //Retrieve by column name  
                    WhisperSite _site = new WhisperSite();
                    _site.setCanradRegion(rs.getString("STATE_CODE"));
                    Integer _siteAddressId = rs.getInt("ADDRESS_ID");
                    _site.setAddressId(_siteAddressId);
                    _site.setCanradStreetAddress(rs.getString("CANRAD_STREET_ADDRESS"));
                    _site.setLatitude(rs.getBigDecimal("LATITUDE"));
                    _site.setLocalityName(rs.getString("LOCALITY_NAME"));
                    _site.setLongitude(rs.getBigDecimal("LONGITUDE"));
                    // These come from the left-joined CR_SITE, so they are null when an address
                    // has no CR_SITE row. If several CR_SITE rows match, the last row read wins in
                    // the map.
                    _site.setNsaSiteNumber(rs.getString("NSA_SITE_NUMBER"));
                    _site.setPhoneNumber(rs.getString("PHONE_NUMBER"));
                    _site.setPmsCode(rs.getString("PMS_CODE"));
                    _site.setPostcode(rs.getString("POSTCODE"));
                    _site.setSiteName(rs.getString("CANRAD_SITE_NAME"));
                    
                    canradSiteMap.put(_siteAddressId, _site);
                }
                stmt.close(); 
                rs.close();
            }
    	}catch(SQLException e){  
    		e.printStackTrace();  
    	}catch(ClassNotFoundException e){  
    		e.printStackTrace();  
    	}finally {
			try {
				if (rs != null) rs.close();
				if (stmt != null) stmt.close(); 
				if (conn != null) conn.close(); 
			} catch (SQLException e) {
				e.printStackTrace();
			}  
		}
		return canradSiteMap;
	}

	
	/**
	 * Loads both maps, then walks the Whisper ids in order and queues an UPDATE for each site
	 * whose Canrad values differ. It does not write anything; updateSite does that.
	 */
	public void updateSiteDetails(){
		Map<Integer, WhisperSite> whisperSiteMap = loadWhisperDB();
		Map<Integer, WhisperSite> canradSiteMap = loadCanradDB();
		
		int size = siteAddressIdList.size();
		boolean changed = false;
		for(int i=0; i<size; i++){
			changed = false;
			Integer _addressId = siteAddressIdList.get(i);
			WhisperSite _whisperSite = whisperSiteMap.get(_addressId);
			WhisperSite _canradSite = canradSiteMap.get(_addressId);
			
			if(_whisperSite!=null && _canradSite!=null){
				// Text fields compare ignoring case. A null Whisper value always counts as a
				// change, and a null Canrad value against a non-null Whisper value also counts,
				// because equalsIgnoreCase(null) is false.
				if(_whisperSite.getCanradRegion()==null||!_whisperSite.getCanradRegion().equalsIgnoreCase(_canradSite.getCanradRegion())){
					changed=true;
				}
				if(_whisperSite.getSiteName()==null||!_whisperSite.getSiteName().equalsIgnoreCase(_canradSite.getSiteName())){
					changed=true;
				}
				if(_whisperSite.getLocalityName()==null||!_whisperSite.getLocalityName().equalsIgnoreCase(_canradSite.getLocalityName())){
					changed=true;
				}
				if(_whisperSite.getPostcode()==null||!_whisperSite.getPostcode().equalsIgnoreCase(_canradSite.getPostcode())){
					changed=true;
				}
				if(_whisperSite.getPmsCode()==null||!_whisperSite.getPmsCode().equalsIgnoreCase(_canradSite.getPmsCode())){
					changed=true;
				}
				// compareTo ignores scale, so 1.50 and 1.5 count as equal. A null on either side
				// always counts as a change.
				if(_whisperSite.getLongitude()==null||_canradSite.getLongitude()==null||_whisperSite.getLongitude().compareTo(_canradSite.getLongitude())!=0){
					changed=true;
				}
				if(_whisperSite.getLatitude()==null||_canradSite.getLatitude()==null||_whisperSite.getLatitude().compareTo( _canradSite.getLatitude())!=0){
					changed=true;
				}
				if(_whisperSite.getCanradStreetAddress()==null||!_whisperSite.getCanradStreetAddress().equalsIgnoreCase(_canradSite.getCanradStreetAddress())){
					changed=true;
				}
				if(_whisperSite.getNsaSiteNumber()==null||!_whisperSite.getNsaSiteNumber().equalsIgnoreCase(_canradSite.getNsaSiteNumber())){
					changed=true;
				}
				if(_whisperSite.getPhoneNumber()==null||!_whisperSite.getPhoneNumber().equalsIgnoreCase(_canradSite.getPhoneNumber())){
					changed=true;
				}
				if(changed){
					System.out.println("try to update site with site address id="+_whisperSite.getAddressId());
					generateUpdateClause(_canradSite);
				}
			}else{
				// Reached when an id from Whisper has no Canrad row, or when the Whisper map lacks
				// it.
				LOGGER.severe("There is something wrong with site address id="+_whisperSite.getAddressId() +" either it can not be found in Whisper or in Canrad!"); 
			}    				
		}
	}
	
	/**
	 * Escapes single quotes for use inside an SQL string literal.
	 * @param s
	 * @return
	 */
	private String fixApostrophes(String s){
		return s.replace("'", "''");
	}
	
	/**
	 * Builds one literal UPDATE from the Canrad values and queues it in updateClauseList. A null
	 * region, street address, locality, NSA site number, phone number, post code or site name is
	 * written as an empty string; a null pms_code becomes SQL NULL.
	 */
	private void generateUpdateClause(WhisperSite _canradSite){
		StringBuffer updateClause = new StringBuffer("update site set ");
		String _canradRegion = _canradSite.getCanradRegion();
		if(_canradRegion==null){
			_canradRegion="";
		}else{
			if(_canradRegion.contains("'")){
				_canradRegion = fixApostrophes(_canradRegion);
			}
		}
		updateClause.append("canrad_region='");
		updateClause.append(_canradRegion).append("',");
		
		Integer _addressId = _canradSite.getAddressId();
		updateClause.append("canrad_site_address_id=");
		updateClause.append(_addressId).append(","); 
		
		String _streetAddress = _canradSite.getCanradStreetAddress();
		if(_streetAddress==null){
			_streetAddress="";
		}else{
			if(_streetAddress.contains("'")){
				_streetAddress = fixApostrophes(_streetAddress);
			}
		}
		updateClause.append("canrad_street_address='");
		updateClause.append(_streetAddress).append("',");
		
		BigDecimal _latitude = _canradSite.getLatitude();
		updateClause.append("latitude=");
		updateClause.append(_latitude).append(",");
		
		String _localityName = _canradSite.getLocalityName();
		if(_localityName==null){
			_localityName="";
		}else{
			if(_localityName.contains("'")){
				_localityName = fixApostrophes(_localityName);
			}
		}
		updateClause.append("locality_name='");
		updateClause.append(_localityName).append("',");
		
		BigDecimal _longtitude = _canradSite.getLongitude();
		updateClause.append("longitude=");
		updateClause.append(_longtitude).append(",");
		
		String _nsaSiteNumber = _canradSite.getNsaSiteNumber();
		if(_nsaSiteNumber==null){
			_nsaSiteNumber="";
		}else{
			if(_nsaSiteNumber.contains("'")){
				_nsaSiteNumber = fixApostrophes(_nsaSiteNumber);
			}
		}
		updateClause.append("nsa_site_number='");
		updateClause.append(_nsaSiteNumber).append("',");
		
		String _phoneNumber = _canradSite.getPhoneNumber();
		if(_phoneNumber==null){
			_phoneNumber="";
		}else{
			if(_phoneNumber.contains("'")){
				_phoneNumber = fixApostrophes(_phoneNumber);
			}
		}
		updateClause.append("phone_number='");
		updateClause.append(_phoneNumber).append("',");
		
		String _pmsCode = _canradSite.getPmsCode();
		updateClause.append("pms_code=");
		if(_pmsCode==null){
			updateClause.append("null").append(",");
		}else{
			// pms_code is passed through fixApostrophes without the contains check; the result is
			// the same as for the other fields.
			updateClause.append("'").append(fixApostrophes(_pmsCode)).append("',");
		}
		
		String _postcode = _canradSite.getPostcode();
		if(_postcode==null){
			_postcode="";
		}else{
			if(_postcode.contains("'")){
				_postcode = fixApostrophes(_postcode);
			}
		}
		updateClause.append("post_code='");
		updateClause.append(_postcode).append("',");
		
		String _siteName = _canradSite.getSiteName();
		if(_siteName==null){
			_siteName="";
		}else{
			if(_siteName.contains("'")){
				_siteName = fixApostrophes(_siteName);
			}
		}
		updateClause.append("site_name='");
		updateClause.append(_siteName).append("'");
		
		// Keys the row by the same address id that is also written into canrad_site_address_id
		// above.
		updateClause.append(" where canrad_site_address_id=");
		updateClause.append(_addressId);
		updateClauseList.add(updateClause.toString());
	}

		/**
		 * Runs every queued UPDATE against Whisper as one batch. With auto-commit off, the updates
		 * are committed together, or rolled back together in the SQLException handler.
		 */
		private void updateSite() {
			final String JDBC_DRIVER = WhisperConstants.getWhisperDbJdbcDriver();  
		    final String DB_URL = WhisperConstants.getWhisperDbUrl();  
		    final String USER = WhisperConstants.getWhisperDbUsr();  
		    final String PASS = WhisperConstants.getWhisperDbPwd();  
		    Connection conn = null; 
		    Statement st = null;
		    try {
		          //STEP 1: Register JDBC driver  
		          Class.forName(JDBC_DRIVER);  
		    
		          //STEP 2: Open a connection  
		          conn = DriverManager.getConnection(DB_URL,USER,PASS);
		          conn.setAutoCommit(false);
		          st = conn.createStatement();
		          int size = updateClauseList.size();
		          for(int i=0; i<size; i++){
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
		            } catch (SQLException sqle) {
		              LOGGER.severe("Failed to roll back");
		              sqle.printStackTrace();
		            }
		          e.printStackTrace();
		    }finally {
		    	  try {
						if (st != null) st.close();
						if (conn != null) conn.close();
						// Both shared lists are set to null after the batch, whether it succeeded
						// or failed.
						siteAddressIdList = null;
						updateClauseList = null;
					} catch (SQLException e) {
						e.printStackTrace();
					}
		    }
			
		}
	
	
	/**
	 * The order is required: updateSiteDetails fills updateClauseList, which updateSite then runs.
	 */
	public static void main(String args[]){
		
		LOGGER.info("Now we are going to update site info.....");
		long startTime = System.currentTimeMillis();
		
		UpdateDataLite updateDataLite = new UpdateDataLite();
		updateDataLite.updateSiteDetails();
		updateDataLite.updateSite();

		long endTime = System.currentTimeMillis();
		// Integer division truncates, so 1999 ms is reported as 1 second.
		LOGGER.info("This is end  to update site info. It takes " + (endTime-startTime)/1000 + " seconds to complete the whole task!");
	}


}
