/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.transaction;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.transaction.RollbackException;
import javax.transaction.Status;

import org.jboss.seam.Component;

/** The resource-local transaction of the conversation's "entityManager" persistence context. */
public class Transaction implements UserTransaction {
	private final EntityTransaction transaction;

	private Transaction(EntityTransaction transaction) {
		this.transaction = transaction;
	}

	public static UserTransaction instance() {
		return new Transaction(((EntityManager) Component.getInstance("entityManager", true)).getTransaction());
	}

	public boolean isActive() {
		return transaction.isActive() && !transaction.getRollbackOnly();
	}

	public boolean isNoTransaction() {
		return !transaction.isActive();
	}

	public void begin() {
		transaction.begin();
	}

	public void commit() throws RollbackException {
		if (transaction.getRollbackOnly()) {
			transaction.rollback();
			throw new RollbackException("Transaction was marked rollback-only");
		}
		transaction.commit();
	}

	public void rollback() {
		transaction.rollback();
	}

	public void setRollbackOnly() {
		transaction.setRollbackOnly();
	}

	public int getStatus() {
		return !transaction.isActive() ? Status.STATUS_NO_TRANSACTION
				: transaction.getRollbackOnly() ? Status.STATUS_MARKED_ROLLBACK : Status.STATUS_ACTIVE;
	}

	/**
	 * The timeout is ignored here, whereas a JTA UserTransaction applies it to transactions begun
	 * afterwards.
	 */
	public void setTransactionTimeout(int seconds) {
	}
}
