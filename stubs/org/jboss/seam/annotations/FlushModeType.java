/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.annotations;

public enum FlushModeType { AUTO, MANUAL, COMMIT }
