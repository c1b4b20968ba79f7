// Stand-in: replaces the missing Canrad read/write web-service client. Each method takes the
// configured service URL, which for this stand-in is a JDBC URL of the canrad stand-in database
// (schema in stubs/db/canrad.sql), and reads or writes that database directly.
package com.symetia.services.canrad.client;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import com.symetia.canrad.AntennaInfoBean;
import com.symetia.services.canrad.CrAntenna;
import com.symetia.services.canrad.CrAntennaPort;
import com.symetia.services.canrad.CrAntennaPortSegment;
import com.symetia.services.canrad.CrAntennaType;
import com.symetia.services.canrad.CrAntennaTypePort;
import com.symetia.services.canrad.CrAntennaTypePortSegment;
import com.symetia.services.canrad.CrNmAddressV;
import com.symetia.services.canrad.CrSite;

public class CanradClient {

	private static final String ADDRESS_COLUMNS =
			"v.ADDRESS_ID, v.STATE_CODE, v.CANRAD_STREET_ADDRESS, v.LATITUDE, v.LONGITUDE, "
			+ "v.LOCALITY_NAME, v.PMS_CODE, v.POSTCODE, v.CANRAD_SITE_NAME";

	public CanradClient() {
	}

	/**
	 * The site at the address: its CR_NM_ADDRESS_V row left-joined to CR_SITE (the join the site
	 * sync uses). Null when the address is unknown. A null id is an error (IllegalArgumentException),
	 * as it was for the service, whose id parameter was a primitive.
	 */
	public CrSite getCrSite(String url, Integer addressId) {
		if (addressId == null) {
			throw new IllegalArgumentException("addressId is null");
		}
		String sql = "select " + ADDRESS_COLUMNS + ", s.NSA_SITE_NUMBER, s.PHONE_NUMBER "
				+ "from CR_NM_ADDRESS_V v left join CR_SITE s on v.ADDRESS_ID = s.ADDRESS_ID "
				+ "where v.ADDRESS_ID = ? order by s.SITE_ID";
		try (Connection conn = connect(url, null, null);
				PreparedStatement stmt = conn.prepareStatement(sql)) {
			stmt.setInt(1, addressId);
			try (ResultSet rs = stmt.executeQuery()) {
				if (!rs.next()) {
					return null;
				}
				CrSite site = new CrSite();
				CrNmAddressV address = readAddress(rs);
				site.setAddressId(address.getAddressId());
				site.setNsaSiteNumber(rs.getString("NSA_SITE_NUMBER"));
				site.setPhoneNumber(rs.getString("PHONE_NUMBER"));
				site.setCrNmAddressV(address);
				return site;
			}
		} catch (SQLException e) {
			throw new RuntimeException("Canrad getCrSite(" + addressId + ") failed: " + e.getMessage(), e);
		}
	}

	/** The CR_NM_ADDRESS_V row of the address, or null when there is none. */
	public CrNmAddressV getCrNmAddressVbyAddress(String url, int addressId) {
		String sql = "select " + ADDRESS_COLUMNS + " from CR_NM_ADDRESS_V v where v.ADDRESS_ID = ?";
		try (Connection conn = connect(url, null, null);
				PreparedStatement stmt = conn.prepareStatement(sql)) {
			stmt.setInt(1, addressId);
			try (ResultSet rs = stmt.executeQuery()) {
				return rs.next() ? readAddress(rs) : null;
			}
		} catch (SQLException e) {
			throw new RuntimeException("Canrad getCrNmAddressVbyAddress(" + addressId + ") failed: " + e.getMessage(), e);
		}
	}

	/** The distinct state codes of all addresses, sorted. */
	public String[] getRegions(String url) {
		String sql = "select distinct STATE_CODE from CR_NM_ADDRESS_V where STATE_CODE is not null order by STATE_CODE";
		try (Connection conn = connect(url, null, null);
				PreparedStatement stmt = conn.prepareStatement(sql);
				ResultSet rs = stmt.executeQuery()) {
			List<String> regions = new ArrayList<String>();
			while (rs.next()) {
				regions.add(rs.getString(1));
			}
			return regions.toArray(new String[0]);
		} catch (SQLException e) {
			throw new RuntimeException("Canrad getRegions failed: " + e.getMessage(), e);
		}
	}

	/**
	 * Every antenna at the address, whatever its owner or status, with its type, its ports (by port
	 * number) and their segments (by segment number), each with its type row. Arrays are never
	 * null. A null id gives an empty array.
	 */
	public CrAntenna[] getCrAntennas(String url, Integer addressId) {
		if (addressId == null) {
			return new CrAntenna[0];
		}
		String antennaSql = "select a.ANTENNA_ID, a.ANTENNA_NUMBER, a.OBJECT_OWNER_TYPE_CODE, a.OBJECT_STATUS_TYPE_CODE, "
				+ "a.DOWN_TILT, a.BEARING_TRUE, t.ANTENNA_TYPE_ID, t.TILT_FIXED, t.MAX_ELEC_TILT, t.MIN_ELEC_TILT "
				+ "from CR_ANTENNA a left join CR_ANTENNA_TYPE t on t.ANTENNA_TYPE_ID = a.ANTENNA_TYPE_ID "
				+ "where a.ADDRESS_ID = ? order by a.ANTENNA_NUMBER, a.ANTENNA_ID";
		String portSql = "select p.ANTENNA_PORT_ID, p.ANTENNA_ID, tp.ANTENNA_TYPE_PORT_ID, tp.PORT_NUMBER, tp.CONTROL_CABLE "
				+ "from CR_ANTENNA_PORT p join CR_ANTENNA a on a.ANTENNA_ID = p.ANTENNA_ID "
				+ "left join CR_ANTENNA_TYPE_PORT tp on tp.ANTENNA_TYPE_PORT_ID = p.ANTENNA_TYPE_PORT_ID "
				+ "where a.ADDRESS_ID = ? order by p.ANTENNA_ID, tp.PORT_NUMBER, p.ANTENNA_PORT_ID";
		String segmentSql = "select s.ANTENNA_PORT_SEGMENT_ID, s.ANTENNA_PORT_ID, s.ACTUAL_ELEC_TILT, s.SEGMENT_FUNCTION, "
				+ "s.SEGMENT_POWER, ts.ANTENNA_TYPE_PORT_SEGMENT_ID, ts.SEGMENT_NUMBER, ts.MAX_ELEC_TILT, ts.MIN_ELEC_TILT "
				+ "from CR_ANTENNA_PORT_SEGMENT s join CR_ANTENNA_PORT p on p.ANTENNA_PORT_ID = s.ANTENNA_PORT_ID "
				+ "join CR_ANTENNA a on a.ANTENNA_ID = p.ANTENNA_ID "
				+ "left join CR_ANTENNA_TYPE_PORT_SEGMENT ts on ts.ANTENNA_TYPE_PORT_SEGMENT_ID = s.ANTENNA_TYPE_PORT_SEGMENT_ID "
				+ "where a.ADDRESS_ID = ? order by s.ANTENNA_PORT_ID, ts.SEGMENT_NUMBER, s.ANTENNA_PORT_SEGMENT_ID";

		try (Connection conn = connect(url, null, null)) {
			Map<Integer, CrAntenna> antennas = new LinkedHashMap<Integer, CrAntenna>();
			try (PreparedStatement stmt = conn.prepareStatement(antennaSql)) {
				stmt.setInt(1, addressId);
				try (ResultSet rs = stmt.executeQuery()) {
					while (rs.next()) {
						CrAntenna a = new CrAntenna();
						a.setAntennaId(rs.getInt("ANTENNA_ID"));
						a.setAntennaNumber(rs.getString("ANTENNA_NUMBER"));
						a.setObjectOwnerTypeCode(rs.getString("OBJECT_OWNER_TYPE_CODE"));
						a.setObjectStatusTypeCode(rs.getString("OBJECT_STATUS_TYPE_CODE"));
						a.setDownTilt(toDouble(rs.getBigDecimal("DOWN_TILT")));
						a.setBearingTrue(toDouble(rs.getBigDecimal("BEARING_TRUE")));
						rs.getInt("ANTENNA_TYPE_ID");
						if (!rs.wasNull()) {
							CrAntennaType t = new CrAntennaType();
							t.setAntennaTypeId(rs.getInt("ANTENNA_TYPE_ID"));
							t.setTiltFixed(rs.getString("TILT_FIXED"));
							t.setMaxElecTilt(rs.getBigDecimal("MAX_ELEC_TILT"));
							t.setMinElecTilt(rs.getBigDecimal("MIN_ELEC_TILT"));
							a.setCrAntennaType(t);
						}
						antennas.put(a.getAntennaId(), a);
					}
				}
			}

			Map<Integer, List<CrAntennaPort>> portsByAntenna = new LinkedHashMap<Integer, List<CrAntennaPort>>();
			Map<Integer, CrAntennaPort> ports = new LinkedHashMap<Integer, CrAntennaPort>();
			try (PreparedStatement stmt = conn.prepareStatement(portSql)) {
				stmt.setInt(1, addressId);
				try (ResultSet rs = stmt.executeQuery()) {
					while (rs.next()) {
						CrAntennaPort p = new CrAntennaPort();
						p.setAntennaPortId(rs.getInt("ANTENNA_PORT_ID"));
						rs.getInt("ANTENNA_TYPE_PORT_ID");
						if (!rs.wasNull()) {
							CrAntennaTypePort tp = new CrAntennaTypePort();
							tp.setAntennaTypePortId(rs.getInt("ANTENNA_TYPE_PORT_ID"));
							tp.setPortNumber(rs.getInt("PORT_NUMBER"));
							tp.setControlCable(rs.getString("CONTROL_CABLE"));
							p.setCrAntennaTypePort(tp);
						}
						ports.put(p.getAntennaPortId(), p);
						listFor(portsByAntenna, rs.getInt("ANTENNA_ID")).add(p);
					}
				}
			}

			Map<Integer, List<CrAntennaPortSegment>> segmentsByPort = new LinkedHashMap<Integer, List<CrAntennaPortSegment>>();
			try (PreparedStatement stmt = conn.prepareStatement(segmentSql)) {
				stmt.setInt(1, addressId);
				try (ResultSet rs = stmt.executeQuery()) {
					while (rs.next()) {
						CrAntennaPortSegment s = new CrAntennaPortSegment();
						s.setAntennaPortSegmentId(rs.getInt("ANTENNA_PORT_SEGMENT_ID"));
						s.setActualElecTilt(rs.getBigDecimal("ACTUAL_ELEC_TILT"));
						s.setSegmentFunction(rs.getString("SEGMENT_FUNCTION"));
						s.setSegmentPower(rs.getBigDecimal("SEGMENT_POWER"));
						rs.getInt("ANTENNA_TYPE_PORT_SEGMENT_ID");
						if (!rs.wasNull()) {
							CrAntennaTypePortSegment ts = new CrAntennaTypePortSegment();
							ts.setAntennaTypePortSegmentId(rs.getInt("ANTENNA_TYPE_PORT_SEGMENT_ID"));
							ts.setSegmentNumber(rs.getInt("SEGMENT_NUMBER"));
							ts.setMaxElecTilt(rs.getBigDecimal("MAX_ELEC_TILT"));
							ts.setMinElecTilt(rs.getBigDecimal("MIN_ELEC_TILT"));
							s.setCrAntennaTypePortSegment(ts);
						}
						listFor(segmentsByPort, rs.getInt("ANTENNA_PORT_ID")).add(s);
					}
				}
			}

			for (Map.Entry<Integer, List<CrAntennaPortSegment>> e : segmentsByPort.entrySet()) {
				CrAntennaPort p = ports.get(e.getKey());
				if (p != null) {
					p.setCrAntennaPortSegments(e.getValue().toArray(new CrAntennaPortSegment[0]));
				}
			}
			for (Map.Entry<Integer, List<CrAntennaPort>> e : portsByAntenna.entrySet()) {
				CrAntenna a = antennas.get(e.getKey());
				if (a != null) {
					a.setCrAntennaPorts(e.getValue().toArray(new CrAntennaPort[0]));
				}
			}
			return antennas.values().toArray(new CrAntenna[0]);
		} catch (SQLException e) {
			throw new RuntimeException("Canrad getCrAntennas(" + addressId + ") failed: " + e.getMessage(), e);
		}
	}

	/**
	 * Writes one antenna's mechanical tilt (DOWN_TILT) and bearing (BEARING_TRUE) and one of its
	 * segments' electrical tilt (ACTUAL_ELEC_TILT) in one transaction, connecting as the bean's
	 * user. Returns a text containing SUCCESS when both rows were updated; otherwise a text saying
	 * why nothing was written (bad input, no such antenna or segment, or the database refused).
	 */
	public String updateCanradAntennaInfo(String url, AntennaInfoBean info) {
		if (info == null) {
			return "FAILED: no antenna information given";
		}
		int antennaId;
		int segmentId;
		BigDecimal bearing;
		BigDecimal mechanicalTilt;
		BigDecimal electricalTilt;
		try {
			antennaId = Integer.parseInt(trim(info.getAntennaID()));
			segmentId = Integer.parseInt(trim(info.getAntennaPortSegmentID()));
			bearing = new BigDecimal(trim(info.getBearing()));
			mechanicalTilt = new BigDecimal(trim(info.getMechanicalTilt()));
			electricalTilt = new BigDecimal(trim(info.getElectricalTilt()));
		} catch (RuntimeException e) {
			return "FAILED: invalid antenna information (antenna " + info.getAntennaID() + ", segment "
					+ info.getAntennaPortSegmentID() + ", bearing " + info.getBearing() + ", mechanical tilt "
					+ info.getMechanicalTilt() + ", electrical tilt " + info.getElectricalTilt() + ")";
		}

		Connection conn = null;
		try {
			conn = connect(url, info.getUserID(), info.getPassword());
			conn.setAutoCommit(false);
			int antennaRows;
			try (PreparedStatement stmt = conn.prepareStatement(
					"update CR_ANTENNA set DOWN_TILT = ?, BEARING_TRUE = ? where ANTENNA_ID = ?")) {
				stmt.setBigDecimal(1, mechanicalTilt);
				stmt.setBigDecimal(2, bearing);
				stmt.setInt(3, antennaId);
				antennaRows = stmt.executeUpdate();
			}
			if (antennaRows == 0) {
				conn.rollback();
				return "FAILED: no antenna with ANTENNA_ID " + antennaId + "; nothing was changed";
			}
			int segmentRows;
			try (PreparedStatement stmt = conn.prepareStatement(
					"update CR_ANTENNA_PORT_SEGMENT set ACTUAL_ELEC_TILT = ? where ANTENNA_PORT_SEGMENT_ID = ? "
					+ "and ANTENNA_PORT_ID in (select ANTENNA_PORT_ID from CR_ANTENNA_PORT where ANTENNA_ID = ?)")) {
				stmt.setBigDecimal(1, electricalTilt);
				stmt.setInt(2, segmentId);
				stmt.setInt(3, antennaId);
				segmentRows = stmt.executeUpdate();
			}
			if (segmentRows == 0) {
				conn.rollback();
				return "FAILED: antenna " + antennaId + " has no port segment with ANTENNA_PORT_SEGMENT_ID "
						+ segmentId + "; nothing was changed";
			}
			conn.commit();
			return "SUCCESS: antenna " + antennaId + " down tilt " + mechanicalTilt.toPlainString() + ", bearing "
					+ bearing.toPlainString() + "; segment " + segmentId + " electrical tilt " + electricalTilt.toPlainString();
		} catch (SQLException e) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException ignored) {
					// the connection is unusable; closing it below discards the transaction
				}
			}
			return "FAILED: the Canrad database refused the update of antenna " + antennaId + ", segment "
					+ segmentId + ": " + e.getMessage();
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignored) {
					// nothing more to do
				}
			}
		}
	}

	// ---- helpers -------------------------------------------------------------------------------

	private static CrNmAddressV readAddress(ResultSet rs) throws SQLException {
		CrNmAddressV a = new CrNmAddressV();
		a.setAddressId(rs.getInt("ADDRESS_ID"));
		a.setStateCode(rs.getString("STATE_CODE"));
		a.setCanradStreetAddress(rs.getString("CANRAD_STREET_ADDRESS"));
		a.setLatitude(rs.getBigDecimal("LATITUDE"));
		a.setLongitude(rs.getBigDecimal("LONGITUDE"));
		a.setLocalityName(rs.getString("LOCALITY_NAME"));
		int pms = rs.getInt("PMS_CODE");
		a.setPmsCode(rs.wasNull() ? null : Integer.valueOf(pms));
		a.setPostcode(rs.getString("POSTCODE"));
		a.setCanradSiteName(rs.getString("CANRAD_SITE_NAME"));
		return a;
	}

	private static <T> List<T> listFor(Map<Integer, List<T>> map, int key) {
		List<T> list = map.get(key);
		if (list == null) {
			list = new ArrayList<T>();
			map.put(key, list);
		}
		return list;
	}

	private static Double toDouble(BigDecimal value) {
		return value == null ? null : Double.valueOf(value.doubleValue());
	}

	private static String trim(String s) {
		return s == null ? null : s.trim();
	}

	/**
	 * Opens a connection to the JDBC URL. The user and password, when given, are passed as
	 * connection properties (a user named in the URL itself takes precedence with most drivers).
	 */
	private static Connection connect(String url, String user, String password) throws SQLException {
		if (url == null || url.trim().isEmpty()) {
			throw new SQLException("no Canrad service URL (a JDBC URL) was given");
		}
		loadDriver(url);
		Properties props = new Properties();
		if (user != null) {
			props.setProperty("user", user);
		}
		if (password != null) {
			props.setProperty("password", password);
		}
		return DriverManager.getConnection(url.trim(), props);
	}

	// DriverManager may not see drivers loaded by a web application's class loader, so the driver
	// is loaded explicitly: the one named by canrad.db.jdbc.driver, and the one the URL names.
	private static void loadDriver(String url) {
		String configured = System.getProperty("canrad.db.jdbc.driver");
		if (configured != null && !configured.trim().isEmpty()) {
			tryLoad(configured.trim());
		}
		if (url.startsWith("jdbc:postgresql:")) {
			tryLoad("org.postgresql.Driver");
		} else if (url.startsWith("jdbc:mariadb:") || url.startsWith("jdbc:mysql:")) {
			tryLoad("org.mariadb.jdbc.Driver");
		}
	}

	private static void tryLoad(String className) {
		try {
			Class.forName(className);
		} catch (ClassNotFoundException e) {
			// DriverManager reports "no suitable driver" if nothing can handle the URL
		}
	}
}
