/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.framework;

import java.io.Serializable;

import javax.persistence.EntityManager;

import org.jboss.seam.Component;

/** The persistence context of a home or query: the component named by getPersistenceContextName(). */
public abstract class PersistenceController implements Serializable {
	private static final long serialVersionUID = 1L;

	private transient EntityManager entityManager;

	public EntityManager getEntityManager() {
		if (entityManager == null) {
			entityManager = (EntityManager) Component.getInstance(getPersistenceContextName(), true);
		}
		return entityManager;
	}

	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

	protected String getPersistenceContextName() {
		return "entityManager";
	}
}
