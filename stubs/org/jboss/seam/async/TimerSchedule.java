/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.async;

/** A timed event's schedule: first after duration ms, then every intervalDuration ms. */
public class TimerSchedule {
	private final Long duration;
	private final Long intervalDuration;

	public TimerSchedule(Long duration, Long intervalDuration) {
		this.duration = duration;
		this.intervalDuration = intervalDuration;
	}

	public Long getDuration() { return duration; }

	public Long getIntervalDuration() { return intervalDuration; }
}
