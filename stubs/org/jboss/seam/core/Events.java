/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jboss.seam.Component;
import org.jboss.seam.async.TimerSchedule;
import org.jboss.seam.contexts.Lifecycle;

/** Raises events to the @Observer methods; a timed event runs in a call of its own on a timer thread. */
public class Events {
	private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "seam-timer");
		thread.setDaemon(true);
		return thread;
	});

	public static Events instance() {
		return new Events();
	}

	public void raiseTimedEvent(final String type, TimerSchedule schedule, final Object... parameters) {
		Runnable event = () -> {
			Lifecycle.beginCall();
			try {
				Component.raiseEvent(type, parameters);
			} catch (RuntimeException e) {
				e.printStackTrace();
			} finally {
				Lifecycle.endCall();
			}
		};
		if (schedule.getIntervalDuration() == null) {
			TIMER.schedule(event, schedule.getDuration(), TimeUnit.MILLISECONDS);
		} else {
			TIMER.scheduleAtFixedRate(event, schedule.getDuration(), schedule.getIntervalDuration(), TimeUnit.MILLISECONDS);
		}
	}
}
