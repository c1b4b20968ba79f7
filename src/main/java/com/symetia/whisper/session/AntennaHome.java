/*
 * Page-facing home for one antenna that exposes its id as antennaId and links the antenna to the
 * site currently held by siteHome.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Antenna;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.forms.Tilt;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityHome;

@Name("antennaHome")
public class AntennaHome extends EntityHome<Antenna> {

	private static final long serialVersionUID = -6544975729773498180L;

	@In ( create = true )
	private SiteHome siteHome;

	public AntennaHome () {
		setCreatedMessage ( createValueExpression ( "Successfully Created Antenna" ) );
	}

	public void setAntennaId ( Long id ) {
		setId ( id );
	}

	public Long getAntennaId () {
		return ( Long ) getId ();
	}

	@Override
	protected Antenna createInstance () {
		Antenna antenna = new Antenna ();
		return antenna;
	}
			
	public void load () {
		// Wiring happens only for an existing antenna selected by id.
		if ( isIdDefined () ) {
			wire ();
		}
	}
	
	public void wire () {
		// Loads or creates the instance before siteHome is consulted; the site is set only when
		// siteHome returns one.
		getInstance ();
		Site site = siteHome.getInstance ();
		if ( site != null ) {
			getInstance ().setSite ( site );
		}

	}

	public boolean isWired () {
		if ( getInstance ().getSite () == null ) {
			return false;
		} else
			return true;
	}

	/**
	 * Gives null rather than a fresh unsaved antenna when no id was set.
	 */
	public Antenna getDefinedInstance () {
		return isIdDefined() ? getInstance() : null;
	}

	/**
	 * Returns a new list copied from the antenna's tilts.
	 */
	public List<Tilt> getTilts () {
		return getInstance () == null ? 
			null : new ArrayList<Tilt>( getInstance ().getTilts () );
	}

}
