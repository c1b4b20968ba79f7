/*
 * Conversation-scoped Seam component named electricalTiltHome that finds, creates and saves
 * ElectricalTilt entities through the EntityHome base.
 */
package com.symetia.whisper.model.forms;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.framework.EntityHome;

@Name("electricalTiltHome")
@Scope(ScopeType.CONVERSATION)
public class ElectricalTiltHome extends EntityHome<ElectricalTilt> {

	private static final long serialVersionUID = 7221109947628318722L;
	
	/**
	 * join = true makes create join a long-running conversation that is already running rather
	 * than fail, or begin one otherwise.
	 */
	@Override
	@Begin(join = true) 
	public void create() {
		super.create();
	}
	
}
