/*
 * Conversation-scoped entity home for Tilt records. Tilts not yet managed are set ACTIVE when
 * saved or updated, while managed tilts keep whatever status the caller set. Removal is soft: the
 * status becomes DELETED and the row is updated, not deleted.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.Tilt;
import com.symetia.whisper.model.helper.Status;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.framework.EntityHome;

@Name ( "tiltHome" )
@Scope( ScopeType.CONVERSATION )
public class TiltHome extends EntityHome<Tilt>
{
	private static final long serialVersionUID = -4803005007174737975L;

	@In ( create = true )
	private AntennaHome antennaHome;
	
	@In ( create = true )
	private AntennaTiltHome antennaTiltHome;
	
	// join = true joins a conversation that is already running instead of Seam raising an error
	// for a nested begin.
	@Begin ( join = true )
	public void create()
	{
		super.create();
	}

	public TiltHome()
	{
		// Message Seam shows after a successful persist.
		setCreatedMessage(createValueExpression("Successfully Created Tilt"));
	}

	public void setTiltId(Long id)
	{
		setId(id);
	}

	public Long getTiltId()
	{
		return (Long) getId();
	}

	@Override
	protected Tilt createInstance()
	{
		Tilt tilt = new Tilt();
		return tilt;
	}

	public Tilt getDefinedInstance()
	{
		return isIdDefined() ? getInstance() : null;
	}

	@Override
	public String update()
	{
		populate();

		return super.update();
	}

	public String persist()
	{
		populate();

		return super.persist();
	}
	
	public String remove()
	{
		populate();
		
		getInstance().setStatus(Status.FormStatus.DELETED.toString());

		// update rather than remove, so the row stays in the database with status DELETED.
		return super.update();
	}

	// Only an unmanaged instance gets ACTIVE, so a managed tilt keeps a status set just before
	// update. Test24hrHome relies on this to save INACTIVE. In remove, DELETED is set after this
	// call, so it is the status saved.
	private void populate()
	{
		if (!isManaged())
		{
			getInstance().setStatus(Status.FormStatus.ACTIVE.toString());
		}
	}

	public void setAntennaTiltHome(AntennaTiltHome antennaTiltHome) {
		this.antennaTiltHome = antennaTiltHome;
	}

	public AntennaTiltHome getAntennaTiltHome() {
		return antennaTiltHome;
	}

	public void setAntennaHome(AntennaHome antennaHome) {
		this.antennaHome = antennaHome;
	}

	public AntennaHome getAntennaHome() {
		return antennaHome;
	}
}
