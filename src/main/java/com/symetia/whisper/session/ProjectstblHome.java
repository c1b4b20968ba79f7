/*
 * Gives Projectstbl a typed EntityHome with no members of its own.
 */
package com.symetia.whisper.session;

import com.symetia.mirage.model.Projectstbl;

import org.jboss.seam.framework.EntityHome;

public class ProjectstblHome extends EntityHome<Projectstbl> {

	private static final long serialVersionUID = 543254257176254349L;

}
