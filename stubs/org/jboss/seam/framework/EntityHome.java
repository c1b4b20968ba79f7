/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.framework;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Create;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.core.Expressions;
import org.jboss.seam.core.Expressions.ValueExpression;
import org.jboss.seam.faces.FacesMessages;

/**
 * Holds one entity of the class given as type argument: loaded by id when one is set, else a new
 * instance. persist, update and remove write through the persistence context and flush.
 */
@Scope(ScopeType.CONVERSATION)
public class EntityHome<E> extends PersistenceController {
	private static final long serialVersionUID = 1L;

	protected E instance;
	private Object id;
	private Class<E> entityClass;
	private ValueExpression<Object> newInstance;
	private ValueExpression<String> createdMessage;
	private ValueExpression<String> updatedMessage;
	private ValueExpression<String> deletedMessage;

	@Create
	public void create() {
		getEntityClass();
		if (getEntityManager() == null) {
			throw new IllegalStateException("entityManager is null");
		}
		if (createdMessage == null) {
			createdMessage = createValueExpression("Successfully created");
		}
		if (updatedMessage == null) {
			updatedMessage = createValueExpression("Successfully updated");
		}
		if (deletedMessage == null) {
			deletedMessage = createValueExpression("Successfully deleted");
		}
	}

	@SuppressWarnings("unchecked")
	public Class<E> getEntityClass() {
		if (entityClass == null) {
			Class<?> c = getClass();
			while (c.getName().endsWith("$$Seam")) {
				c = c.getSuperclass();
			}
			Type type = c.getGenericSuperclass();
			if (!(type instanceof ParameterizedType) || !(((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class)) {
				throw new IllegalArgumentException("Could not guess entity class by reflection");
			}
			entityClass = (Class<E>) ((ParameterizedType) type).getActualTypeArguments()[0];
		}
		return entityClass;
	}

	public E getInstance() {
		if (instance == null) {
			if (isIdDefined()) {
				instance = find();
			} else {
				instance = createInstance();
			}
		}
		return instance;
	}

	public void setInstance(E instance) {
		this.instance = instance;
	}

	public Object getId() {
		return id;
	}

	/** A different id drops the held instance. */
	public void setId(Object id) {
		if (this.id == null ? id != null : !this.id.equals(id)) {
			instance = null;
		}
		this.id = id;
	}

	public boolean isIdDefined() {
		Object id = getId();
		return id != null && !"".equals(id);
	}

	public boolean isManaged() {
		return getInstance() != null && getEntityManager().contains(getInstance());
	}

	public E find() {
		if (!getEntityManager().isOpen()) {
			return null;
		}
		E result = getEntityManager().find(getEntityClass(), getId());
		if (result == null) {
			throw new EntityNotFoundException("entity not found: " + getEntityClass().getName() + "#" + getId());
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	protected E createInstance() {
		if (newInstance != null) {
			return (E) newInstance.getValue();
		}
		try {
			return getEntityClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public String persist() {
		boolean began = begin();
		getEntityManager().persist(getInstance());
		getEntityManager().flush();
		id = getEntityManager().getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(getInstance());
		commit(began);
		// Seam's EntityHome raises an after-transaction-success event after persist, update and
		// remove; this stub raises none and only adds the message.
		addMessage(createdMessage);
		return "persisted";
	}

	public String update() {
		boolean began = begin();
		getEntityManager().flush();
		commit(began);
		addMessage(updatedMessage);
		return "updated";
	}

	public String remove() {
		boolean began = begin();
		getEntityManager().remove(getInstance());
		getEntityManager().flush();
		commit(began);
		addMessage(deletedMessage);
		return "removed";
	}

	/** Begins a transaction when none is active; true when it did. */
	private boolean begin() {
		if (getEntityManager().getTransaction().isActive()) {
			return false;
		}
		getEntityManager().getTransaction().begin();
		return true;
	}

	private void commit(boolean began) {
		if (began) {
			getEntityManager().getTransaction().commit();
		}
	}

	private void addMessage(ValueExpression<String> message) {
		if (message != null && !message.getExpressionString().isEmpty()) {
			FacesMessages.instance().add(message.getExpressionString());
		}
	}

	protected <T> ValueExpression<T> createValueExpression(String expression) {
		return Expressions.instance().createValueExpression(expression);
	}

	public ValueExpression<Object> getNewInstance() {
		return newInstance;
	}

	public void setNewInstance(ValueExpression<Object> newInstance) {
		this.newInstance = newInstance;
	}

	public void setCreatedMessage(ValueExpression<String> createdMessage) {
		this.createdMessage = createdMessage;
	}

	public void setUpdatedMessage(ValueExpression<String> updatedMessage) {
		this.updatedMessage = updatedMessage;
	}

	public void setDeletedMessage(ValueExpression<String> deletedMessage) {
		this.deletedMessage = deletedMessage;
	}
}
