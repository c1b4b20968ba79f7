package com.symetia.whisper.session;

import com.symetia.whisper.model.Antenna;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.forms.Tilt;

import java.util.Arrays;
import java.util.List;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name ( "tiltList" )
public class TiltList extends EntityQuery<Tilt>
{
	private static final long serialVersionUID = -7916836160146486464L;

	private static final String EJBQL = "select tilt from Tilt tilt";

	private static final String[] RESTRICTIONS = { "lower(tilt.setBy) like lower(concat(#{tiltList.tilt.setBy},'%'))", };

	private Tilt tilt = new Tilt();

	public TiltList()
	{
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
		setMaxResults(25);
	}

	public Tilt getTilt()
	{
		return tilt;
	}
	
	// Replaces this component's query text, so later result calls on it use this query. Every
	// matching row is returned, not only the constructor's page of 25. Returns null rather than an
	// empty list when nothing matches.
	public List<Tilt> getActiveTiltsForAntenna(Antenna antenna)
	{
		setMaxResults(null);
		setEjbql("select tilt from Tilt tilt where tilt.antenna.id = " + antenna.getId() + " and tilt.status = 'ACTIVE'");
		if(getResultCount()>0)
			return getResultList();
		else
		return null;
	}
	
	public List<Tilt> getActiveTiltsBySiteAndProject(Site site,Project project)
	{
		setMaxResults(null);
		setEjbql("select tilt from Tilt tilt where tilt.project.id = " + project.getId() + " and tilt.status = 'ACTIVE'" + " and tilt.antenna.site.id = " + site.getId());
		// Rows come back in numeric antenna order.
		setOrder("tilt.antenna.antennaNumberNumeric");
		
		if(getResultCount()>0)
			return getResultList();
		else
		return null;
	}
	
	// Same rules as above: every row, null when empty, sorted by antenna number.
	public List<Tilt> getActiveTiltsByProject(Project project)
	{
		setMaxResults(null);
		setEjbql("select tilt from Tilt tilt where tilt.project.id = " + project.getId() + " and tilt.status = 'ACTIVE'");
		setOrder("tilt.antenna.antennaNumberNumeric");
		
		if(getResultCount()>0)
			return getResultList();
		else
		return null;
	}
}
