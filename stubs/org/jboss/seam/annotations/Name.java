/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.annotations;

import java.lang.annotation.*;

@Target(ElementType.TYPE) @Retention(RetentionPolicy.RUNTIME)
public @interface Name { String value(); }
