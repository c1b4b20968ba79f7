/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/** A log of one class; #0, #1 ... in the message are replaced by the parameters. */
public class Log {
	private final Logger logger;

	public Log(Class<?> category) {
		logger = Logger.getLogger(category.getName());
	}

	public void debug(Object message, Object... parameters) {
		log(Level.FINE, message, parameters);
	}

	public void info(Object message, Object... parameters) {
		log(Level.INFO, message, parameters);
	}

	public void warn(Object message, Object... parameters) {
		log(Level.WARNING, message, parameters);
	}

	public void error(Object message, Object... parameters) {
		log(Level.SEVERE, message, parameters);
	}

	private void log(Level level, Object message, Object... parameters) {
		if (logger.isLoggable(level)) {
			String text = String.valueOf(message);
			for (int i = parameters.length - 1; i >= 0; i--) {
				text = text.replace("#" + i, String.valueOf(parameters[i]));
			}
			logger.log(level, text);
		}
	}
}
