/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.transaction;

/** Seam's transaction, with the tests of its state. */
public interface UserTransaction extends javax.transaction.UserTransaction {
	boolean isActive();

	boolean isNoTransaction();
}
