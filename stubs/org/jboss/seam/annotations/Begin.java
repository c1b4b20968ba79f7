/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.annotations;

import java.lang.annotation.*;

@Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME)
public @interface Begin { boolean join() default false; FlushModeType flushMode() default FlushModeType.AUTO; }
