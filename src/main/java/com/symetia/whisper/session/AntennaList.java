/*
 * Searches antennas by number prefix and finds or builds antennas from canrad antenna data. Lookup
 * methods overwrite the component's query string, so each call sets the query that later result
 * calls use. createAntenna derives the numeric antenna number and, for an active mobiles antenna
 * with canrad data, persists it and then createTilts, which stores one Tilt and an ElectricalTilt
 * for each port segment that is not a control cable. The homes injected here carry each new entity
 * to persistence.
 */
package com.symetia.whisper.session;

import com.symetia.services.canrad.CrAntenna;
import com.symetia.services.canrad.CrAntennaPort;
import com.symetia.services.canrad.CrAntennaPortSegment;
import com.symetia.whisper.model.Antenna;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.forms.ElectricalTilt;
import com.symetia.whisper.model.forms.ElectricalTiltHome;
import com.symetia.whisper.model.forms.Tilt;
import com.symetia.whisper.model.helper.Status;
import com.symetia.whisper.session.exceptions.AntennaCreateFailureException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;
import org.jboss.seam.security.Identity;

@Name("antennaList")
public class AntennaList extends EntityQuery<Antenna> {
	
    private static final long serialVersionUID = 5287224631549816471L;
	
    @In(create=true) private AntennaHome antennaHome;
	@In(create=true) private SiteHome siteHome;
	@In(create=true) private TiltHome tiltHome;
	@In(create=true) private ElectricalTiltHome electricalTiltHome;
	
	private static final String EJBQL = "select antenna from Antenna antenna";
	
	/**
	 * Case-insensitive prefix match: entering "ab" finds "AB12" and "ab7".
	 */
	private static final String[] RESTRICTIONS = {
			"lower(antenna.antennaNumber) like lower(concat(#{antennaList.antenna.antennaNumber},'%'))"
		};
	private Antenna antenna = new Antenna ();
	
	public AntennaList(){
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
		// Limits the default search to 25 rows; getAntennasChangedByProject lifts this limit for
		// later queries as well.
		setMaxResults(25);
	}

	// Doubles single quotes so the value cannot end the quoted query literal
	private static String escapeLiteral ( String value ) {
		return value == null ? null : value.replace("'", "''");
	}

	public Antenna getAntenna () {
		return antenna;
	}

	/**
	 * Matches number and canrad site address id exactly; returns a new unsaved Antenna, not null,
	 * when nothing matches.
	 */
	public Antenna getAntenna ( CrAntenna crAntenna, Site site ) {
		setEjbql(  "select antenna from Antenna antenna " +
		    "where antenna.antennaNumber = '" + escapeLiteral(crAntenna.getAntennaNumber()) +
		    "' and antenna.site.canradSiteAddressId = " + site.getCanradSiteAddressId() );
		    
		    
		if ( getResultList().size() > 0 ) {
			return getResultList().get(0);
		} else {			
			return new Antenna();
		}
	}

	/**
	 * Returns the stored antenna when one exists; otherwise the result of createAntenna, or null
	 * when the number is empty or has no digits.
	 */
	public Antenna getAntennaOrCreate ( CrAntenna crAntenna, Site site, Project project ) {

		setEjbql( 	"select antenna from Antenna antenna " +
					"where antenna.antennaNumber = '" + escapeLiteral(crAntenna.getAntennaNumber()) +  
					"' and antenna.site.canradSiteAddressId = " + site.getCanradSiteAddressId() );
		Antenna _antenna = null;		
		if ( getResultList().size() > 0 ) {
			return getResultList().get(0);
		} else {
			try {
				_antenna = createAntenna( crAntenna, site, project ); 
			} catch (AntennaCreateFailureException e) {
			     //ignore
			}
			return _antenna;
		}
	}
	
	/**
	 * The numeric number is the first run of digits in the antenna number: "A12B3" gives 12. An
	 * empty or null number, or one with no digits, throws AntennaCreateFailureException.
	 */
	@SuppressWarnings("null")
	public Antenna createAntenna ( CrAntenna crAntenna, Site site, Project project ) throws AntennaCreateFailureException {
		Antenna antenna = new Antenna();
		String _antennaNumber = crAntenna.getAntennaNumber();
		Matcher matcher = null;
		int _antennaNumberNumeric;

		if ( null == _antennaNumber 
				||  0 == _antennaNumber.length()  ) {
			getLog().warn( "AntennaNumber is empty" );
			throw new AntennaCreateFailureException();
		}  else {
			antenna.setAntennaNumber( _antennaNumber );
			try {
				matcher = Pattern.compile("\\d+").matcher(_antennaNumber);
				// When find() fails, group() throws IllegalStateException, which is caught below.
				matcher.find();
				_antennaNumberNumeric = Integer.valueOf(matcher.group());
				antenna.setAntennaNumberNumeric( new Integer( _antennaNumberNumeric ) );
			 
			} catch ( java.lang.IllegalStateException eel ) {
				getLog().warn( "java.lang.IllegalStateException: No match found" );
				throw new AntennaCreateFailureException();
			}
		}

		antenna.setSite( site );
		antenna.setStatus( Status.FormStatus.ACTIVE.toString() );

		antennaHome.setInstance( antenna );
		
		// Only an antenna with canrad data that is an active mobiles antenna is persisted and
		// given tilts; otherwise it is returned unsaved.
		if (antenna.getCanradAntenna() != null)
			if (antenna.getActiveMobilesAntenna())
			{
				antennaHome.persist();
				createTilts(antenna, project);
			}
		
		return antenna;
	}
	
	/**
	 * The tilt starts from the canrad down tilt and true bearing, using 0 when either is missing.
	 * Then one ElectricalTilt is stored per port segment, skipping ports flagged "Y" as control
	 * cables: two ports of three segments each, one of them a control cable, give three electrical
	 * tilts.
	 */
	public void createTilts(Antenna antenna, Project project)
	{
		Tilt tilt = new Tilt();
		tilt.setAntenna(antenna);
		tilt.setStatus( Status.FormStatus.ACTIVE.toString() );
		
		if (antenna.getCanradAntenna() != null)
			if (antenna.getActiveMobilesAntenna())
			{
				if (antenna.getCanradAntenna().getDownTilt() != null)
					tilt.setnewMechanicalTilt(new BigDecimal(antenna.getCanradAntenna().getDownTilt().doubleValue()));
				else
					tilt.setnewMechanicalTilt(new BigDecimal(0.0));
					
				if (antenna.getCanradAntenna().getBearingTrue() != null)
					tilt.setnewBearing(new BigDecimal(antenna.getCanradAntenna().getBearingTrue().doubleValue()));
				else
					tilt.setnewBearing(new BigDecimal(0.0));
			}

		if (project != null)
		{
			tilt.setProject(project);
		}
			
		tiltHome.setInstance( tilt );
		// The tilt is persisted before the electrical tilts that reference it.
		tiltHome.persist();
		
		//Create an electrical tilt for each port segment
		if (antenna.getCanradAntenna() != null)
			if (antenna.getCanradAntenna().getCrAntennaPorts() != null)
				for (CrAntennaPort p : antenna.getCanradAntenna().getCrAntennaPorts())
				{
					if (p.getCrAntennaPortSegments() != null)
							for (CrAntennaPortSegment ps : p.getCrAntennaPortSegments())
							{
									//This is to ensure Control Cables are not added to the ElectricalTilt list.
									if (p.getCrAntennaTypePort().getControlCable() == null || !p.getCrAntennaTypePort().getControlCable().equals("Y"))
									{
										ElectricalTilt et = new ElectricalTilt();
										et.setTilt(tilt);
										et.setSetBy(Identity.instance().getCredentials().getUsername());
										et.setCanradElectricalTilt(ps.getActualElecTilt());
										et.setAntennaPortId(p.getAntennaPortId());
										et.setAntennaPortNumber(p.getCrAntennaTypePort().getPortNumber());
										et.setAntennaPortSegmentId(ps.getAntennaPortSegmentId());
										et.setAntennaPortSegmentNumber((int)ps.getCrAntennaTypePortSegment().getSegmentNumber());
										et.setSegmentFunction(ps.getSegmentFunction());
										et.setSegmentPower(ps.getSegmentPower());
										
										// Missing actual electrical tilt becomes 0.
										if (ps.getActualElecTilt() != null)
											et.setnewElectricalTilt(ps.getActualElecTilt());
										else
											et.setnewElectricalTilt(new BigDecimal(0.0));
	
										// A type whose tilt is not fixed ("N") takes limits from
										// each segment; otherwise every segment gets the antenna
										// type's limits.
										if (antenna.getCanradAntenna().getCrAntennaType().getTiltFixed() != null
												&& antenna.getCanradAntenna().getCrAntennaType().getTiltFixed().contentEquals("N"))
										{
											et.setMaxElecTilt(ps.getCrAntennaTypePortSegment().getMaxElecTilt());
											et.setMinElecTilt(ps.getCrAntennaTypePortSegment().getMinElecTilt());
										}
										else
										{
											et.setMaxElecTilt(antenna.getCanradAntenna().getCrAntennaType().getMaxElecTilt());
											et.setMinElecTilt(antenna.getCanradAntenna().getCrAntennaType().getMinElecTilt());
										}
											
										electricalTiltHome.setInstance(et);
										electricalTiltHome.persist();	
									}
							}
				}
		
	}
	
	/**
	 * True when at least one antenna has this number at the given canrad site address id.
	 */
	public Boolean antennaExists ( String antennaNumber, Integer siteId ) {
		
		setEjbql(  "select antenna from Antenna antenna " + 
			"where antenna.antennaNumber = '" + escapeLiteral(antennaNumber) + 
			"' and antenna.site.canradSiteAddressId = " + siteId );
			
		if ( getResultList().isEmpty() ) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Finds antennas with an active tilt in the given project. Passing the results through a set
	 * removes duplicates, and the returned list is never null, though its order is not kept.
	 * setMaxResults(null) removes the 25-row limit on this component.
	 */
	public List<Antenna> getAntennasChangedByProject(Project project)
	{
		Set<Antenna> ret = new HashSet<Antenna>();
		List<Antenna> retList = new ArrayList<Antenna>();
		setMaxResults(null);
		setEjbql(  "FROM Antenna as ant " + 
				   "WHERE ant IN(" +
				   "SELECT t.antenna FROM Tilt t " +
				   "WHERE t.status = 'ACTIVE' AND t.antennaTilt.project.id = " + project.getId() + ")" );
		
		if ( getResultList().isEmpty() ) {
			return retList;
		} else {
			ret.addAll(getResultList());
			retList.addAll(ret);
			return retList;
		}
	}

	public void setSiteHome(SiteHome siteHome) {
		this.siteHome = siteHome;
	}

	public SiteHome getSiteHome() {
		return siteHome;
	}

}
