package astro.engine.components.time;

import astro.engine.core.locale.GlobalLocale;
import astro.engine.handlers.exceptions.InvalidDateTimeException;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSString;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Month is 1-based (1 = January), unlike Calendar, and hours run 0-23. Only constructors call the
 * private set, so values never change after construction.
 */
public class DateTime {
	private static String TAG = DateTime.class.getSimpleName();

	private int mSecond = 0;
	private int mMinute = 0;
	private int mHour 	= 0;
	private int mDay 	= 0;
	private int mMonth 	= 0;
	private int mYear 	= 0;

	/**
	 * Instantiate with current date and time
	 */
	public DateTime() {
		// Copies the fields of a freshly built instance, so this takes the same Calendar and
		// locale path as now().
		DateTime dt = DateTime.now();
		set(dt.year(), dt.month(), dt.day(), dt.hour(), dt.minute(), dt.second());
	}

	/**
	 * Instantiate with a date
	 * @param year
	 * @param month
	 * @param day
	 */
	public DateTime(int year, int month, int day) {
		set(year, month, day, 0, 0, 0);
	}

	/**
	 * Instantiate with a date and time in 24-hour format
	 * @param year
	 * @param month
	 * @param day
	 * @param hour
	 * @param minute
	 * @param second
	 */
	public DateTime(int year, int month, int day, int hour, int minute, int second) {
		set(year, month, day, hour, minute, second);
	}

	/**
	 * Instantiate with a {@link Calendar}
	 * @param date
	 */
	public DateTime(Calendar date) {
		set(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE), date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
	}

	// Generic set date and time method
	private void set(int year, int month, int day, int hour, int minute, int second) {
		// Validate values
		if (month < 1 || month > 12)
			throw new InvalidDateTimeException("Month must be a value between 1 and 12, but got '" + month + "'.");

		// Day limits depend on the month, and for February on the year.
		switch (month) {
		// 31 days
		case 01: // January
		case 03: // March
		case 05: // May
		case 07: // July
		// 8 and 9 have no leading zero because Java reads 01-07 as octal literals, where 08 and 09
		// would not compile.
		case 8: // August
		case 10: // October
		case 12: // December
			if (day < 1 || day > 31)
				throw new InvalidDateTimeException("Day must be a value between 1 and 31, but got '" + day + "'.");

			break;

		// 30 days
		case 04: // April
		case 06: // June
		case 9: // September
		case 11: // November
			if (day < 1 || day > 30)
				throw new InvalidDateTimeException("Day must be a value between 1 and 30, but got '" + day + "'.");
			break;

		// 28 days, 29 in a leap year
		case 02: // February
			int february = (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) ? 29 : 28;
			if (day < 1 || day > february)
				throw new InvalidDateTimeException("Day must be a value between 1 and " + february + ", but got '" + day + "'.");
		}

		if (hour < 0 || hour > 23)
			throw new InvalidDateTimeException("Hour must be a value between 0 and 23, but got '" + hour + "'.");

		if (minute < 0 || minute > 59)
			throw new InvalidDateTimeException("Minute must be a value between 0 and 59, but got '" + minute + "'.");

		if (second < 0 || second > 59)
			throw new InvalidDateTimeException("Second must be a value between 0 and 59, but got '" + second + "'.");

		// Set
		mYear = year;
		mMonth = month;
		mDay = day;
		mHour = hour;
		mMinute = minute;
		mSecond = second;
	}

	/**
	 * Get the current date and time
	 * @return
	 */
	public static DateTime now() {
		// Fields are read in the default time zone, so they hold local wall-clock time.
		return new DateTime(Calendar.getInstance(GlobalLocale.getInstance().getLocale()));
	}

	/**
	 * Get minimum possible date and time: 0000/01/01 00:00:00
	 * @return
	 */
	public static DateTime min() {
		return new DateTime(0, 1, 1);
	}

	/**
	 * Get maximum possible date and time: 9999/12/31 23:59:59
	 * @return
	 */
	public static DateTime max() {
		return new DateTime(9999, 12, 31, 23, 59, 59);
	}

	/**
	 * Get the day
	 * @return
	 */
	public int day() { return mDay; }

	/**
	 * Get the month
	 * @return
	 */
	public int month() { return mMonth; }

	/**
	 * Get the year
	 * @return
	 */
	public int year() { return mYear; }

	/**
	 * Get the hour
	 * @return
	 */
	public int hour() { return mHour; }

	/**
	 * Get the minute
	 * @return
	 */
	public int minute() { return mMinute; }

	/**
	 * Get the second
	 * @return
	 */
	public int second() { return mSecond; }

	/**
	 * Create a DateTime instance from the specified date/time string
	 *
	 * @param dateTimeString the date/time string (format: yyyy-MM-dd HH:mm:ss)
	 * @return a DateTime instance. If the specified date/time string is not of a valid
	 * format, the instance returned is the minimum date/time (see {@link DateTime#min()}})
	 */
	public static DateTime parse(String dateTimeString) {
		// The quoted space must match literally. SimpleDateFormat is lenient by default, so a
		// month of 13 rolls into January of the next year rather than failing.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", GlobalLocale.getInstance().getLocale());

		try {
			Calendar cal = Calendar.getInstance(GlobalLocale.getInstance().getLocale());
			cal.setTime(format.parse(dateTimeString));
			return new DateTime(cal);
		} catch (Exception ex) {
			// Any failure ends here, including a null string, a parse error or a value the
			// constructor rejects. A min() result can therefore mean the input could not be read.
			return DateTime.min();
		}
	}

	/**
	 * Create a DateTime instance from the specified epoch time
	 *
	 * @param epochTime epoch time to convert to DateTime
	 * @return a DateTime instance. If the conversion fails, the instance returned
	 * is the minimum date/time (see {@link DateTime#min()}})
	 */
	public static DateTime fromEpoch(long epochTime) {
		java.util.Date date = new Date(epochTime);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", GlobalLocale.getInstance().getLocale());

		try {
			// Formatting to whole seconds and parsing back drops any sub-second part before the
			// Calendar is built.
			String formatted = format.format(date);

			Calendar cal = Calendar.getInstance(GlobalLocale.getInstance().getLocale());
			cal.setTime(format.parse(formatted));

			return new DateTime(cal);
		} catch (Exception ex) {
			return DateTime.min();
		}
	}

	/**
	 * Convert this DateTime instance to milliseconds since January 1, 1970, 00:00:00 GMT
	 * @return the number of milliseconds this DateTime instance represents since
	 * January 1, 1970, 00:00:00 GMT
	 */
	public long toMillis() {
		try {
			Calendar cal = Calendar.getInstance(GlobalLocale.getInstance().getLocale());
			// Calendar months are zero-based
			cal.set(mYear, mMonth - 1, mDay, mHour, mMinute, mSecond);
			cal.set(Calendar.MILLISECOND, 0);
			return cal.getTimeInMillis();
		} catch (Exception ex) {
			LogCat.ilog(TAG, ex.getMessage(), ex);
			// -1 is returned after logging; the caller gets no exception.
			return -1;
		}
	}

	/**
	 * Get a DateTime instance based on the specified date in milliseconds
	 *
	 * @param date the date in milliseconds. Expressed in number of milliseconds since January
	 *             1, 1970, 00:00:00 GMT
	 * @return a DateTime instance based on the specified date in milliseconds
	 */
	public static DateTime fromMillis(long date) {
		try {
			Calendar c = Calendar.getInstance(GlobalLocale.getInstance().getLocale());
			// Milliseconds are set here but not kept, since the Calendar constructor reads no
			// field below SECOND.
			c.setTimeInMillis(date);
			return new DateTime(c);
		} catch (Exception ex) {
			return DateTime.min();
		}
	}

	/**
	 * Get a DateTime instance based on the specified {@link Date} instance
	 * @param date a {@link Date} instance
	 * @return  a DateTime instance based on the specified {@link Date} instance. If
	 * {@link Exception} occurs the minimum date/time is returned (see {@link DateTime#min()}})
	 */
	public static DateTime fromDate(Date date) {
		try {
			Calendar c = Calendar.getInstance(GlobalLocale.getInstance().getLocale());
			// A null date throws here and ends as min().
			c.setTime(date);
			return new DateTime(c);
		} catch (Exception ex) {
			return DateTime.min();
		}
	}

	/**
	 * Get the String representation of this DateTime instance
	 * @return the String representation of this DateTime instance
	 */
	@Override
	public String toString() {
		return CSString.format("{0}-{1}-{2} {3}:{4}:{5}", mYear, mMonth, mDay, mHour, mMinute, mSecond);
	}
}
