/*
 * Holds a duration as a millisecond total, kept in ticks, and splits it into days, hours, minutes,
 * seconds and milliseconds only when initialise runs, from a constructor or set, so the component
 * getters just return cached fields. Equality and hashing look only at the total.
 */
package astro.engine.components.time;

import astro.engine.utils.extensions.CSString;

public class TimeSpan {
	private int days = 0;
	private int hours = 0;
	private int minutes = 0;
	private int seconds = 0;
	private int milliseconds = 0;
	private long ticks = 0;

	public static final int MILLIS_PER_DAY = 1000 * 60 * 60 * 24;
	public static final int MILLIS_PER_HOUR = 1000 * 60 * 60;
	public static final int MILLIS_PER_MINUTE = 1000 * 60;
	public static final int MILLIS_PER_SECOND = 1000;

	public TimeSpan() {};
	public TimeSpan(int hours, int mins, int secs){
		// Casting to long before multiplying keeps large counts from wrapping, e.g. 1000 hours is
		// 3,600,000,000 ms, beyond int's maximum.
		long _millis = MILLIS_PER_HOUR*(long)hours;
		_millis += MILLIS_PER_MINUTE*(long)mins;
		_millis += secs*MILLIS_PER_SECOND;

		initialise(_millis);
	}
	public TimeSpan(int days, int hours, int mins, int secs) {
		long _millis = MILLIS_PER_DAY*(long)days;
		_millis += MILLIS_PER_HOUR*(long)hours;
		_millis += MILLIS_PER_MINUTE*(long)mins;
		_millis += secs*MILLIS_PER_SECOND;

		initialise(_millis);
	}
	public TimeSpan(int days, int hours, int mins, int secs, long millis) {
		long _millis = MILLIS_PER_DAY*(long)days;
		_millis += MILLIS_PER_HOUR*(long)hours;
		_millis += MILLIS_PER_MINUTE*(long)mins;
		_millis += secs*MILLIS_PER_SECOND;
		_millis += millis;

		initialise(_millis);
	}
	public TimeSpan(long millis) {
		initialise(millis);
	}

	/**
	 * Each step takes the whole units and keeps the remainder, e.g. 90061001 gives 1 day, 1 hour,
	 * 1 minute, 1 second, 1 ms. Java division truncates toward zero, so a negative total gives
	 * components that are zero or negative.
	 */
	private void initialise(long millis) {
		ticks = millis;
		days = (int) (millis / MILLIS_PER_DAY);
		millis = millis % MILLIS_PER_DAY;
		hours = (int) (millis / MILLIS_PER_HOUR);
		millis = millis % MILLIS_PER_HOUR;
		minutes = (int) (millis / MILLIS_PER_MINUTE);
		millis = millis % MILLIS_PER_MINUTE;
		seconds = (int) (millis / MILLIS_PER_SECOND);
		milliseconds = (int) (millis % MILLIS_PER_SECOND);
	}

	public void set(long millis) {
		initialise(millis);
	}

	public int Days() { return days; }
	public int Hours() { return hours; }
	public int Minutes() { return minutes; }
	public int Seconds() { return seconds; }
	public int Milliseconds() { return milliseconds; }

	public long TotalMilliseconds() { return ticks; }
	/**
	 * Dividing by a float literal keeps the fraction, so 1500 ms gives 1.5.
	 */
	public float TotalSeconds() { return ticks / 1000f; }

	public long Ticks() { return ticks; }

	public static TimeSpan zero() {
		return new TimeSpan();
	}

	@Override
	public boolean equals(Object time) {
		return time instanceof TimeSpan && ticks == ((TimeSpan) time).Ticks();
	}

	@Override
	public int hashCode() {
		return Long.hashCode(ticks);
	}

	/**
	 * With displayDays false, days are dropped rather than added to hours, so 1 day 2 hours prints
	 * an hour field of 02.
	 */
	public String toString(boolean displayDays, boolean includeMillis) {
		return (displayDays ? CSString.toTwoDigits(days) + ":" : "") +
				CSString.toTwoDigits(hours) + ":" +
				CSString.toTwoDigits(minutes) + ":" +
				CSString.toTwoDigits(seconds) +
				(includeMillis ? ":" + CSString.toTwoDigits(milliseconds) : "");
	}
}
