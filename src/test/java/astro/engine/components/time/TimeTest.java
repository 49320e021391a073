/*
 * Checks DateTime conversions, parsing and calendar validation, and TimeSpan's breakdown and
 * totals, with GlobalContext set up before each test.
 */
package astro.engine.components.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import astro.engine.components.context.GlobalContext;
import astro.engine.handlers.exceptions.InvalidDateTimeException;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeTest
{
	@Before
	public void setUp()
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void dateTimeConvertsAndRoundTrips()
	{
		DateTime dt = new DateTime(2023, 7, 4, 9, 30, 15);
		// Fields are printed without zero padding, month first after the year.
		assertEquals("2023-7-4 9:30:15", dt.toString());
		// Whole seconds in means no milliseconds out, so the round trips below compare equal text.
		assertEquals("whole seconds", 0, dt.toMillis() % 1000);
		DateTime back = DateTime.fromMillis(dt.toMillis());
		assertEquals(dt.toString(), back.toString());
		assertEquals(dt.toString(), DateTime.parse(dt.toString()).toString());
		assertEquals(dt.toString(), DateTime.fromDate(new java.util.Date(dt.toMillis())).toString());
		// Text that does not parse gives DateTime.min() rather than an exception.
		assertEquals(DateTime.min().toString(), DateTime.parse("not a date").toString());
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), DateTime.now().year());
	}

	@Test
	public void februaryHasTwentyNineDaysOnlyInLeapYears()
	{
		assertEquals(29, new DateTime(2024, 2, 29).day());
		assertEquals(29, new DateTime(2000, 2, 29).day());
		// Zero padded input is accepted, and the output drops the padding.
		assertEquals("2024-2-29 12:0:0", DateTime.parse("2024-02-29 12:00:00").toString());
		// 2023 is not a leap year, and 1900 is a century year not divisible by 400, so neither has
		// a 29 February.
		for (int year : new int[] { 2023, 1900 })
		{
			try
			{
				new DateTime(year, 2, 29);
				fail();
			}
			catch (InvalidDateTimeException ex)
			{
				// no leap day that year
			}
		}
		try
		{
			new DateTime(2023, 4, 31);
			fail();
		}
		catch (InvalidDateTimeException ex)
		{
			// April has 30 days
		}
	}

	@Test
	public void timeSpanBreaksDownAndTotalsADuration()
	{
		TimeSpan span = new TimeSpan(1, 1, 1, 1, 1);
		// One day, hour, minute, second and millisecond: 86400000 + 3600000 + 60000 + 1000 + 1 =
		// 90061001.
		assertEquals(90061001L, span.TotalMilliseconds());
		assertEquals(1, span.Days());
		assertEquals(1, span.Hours());
		assertEquals(1, span.Minutes());
		assertEquals(1, span.Seconds());
		assertEquals(1, span.Milliseconds());
		assertEquals("01:01:01:01:01", span.toString(true, true));
		// 1500 ms is 1.5 seconds, as a float with no rounding.
		assertEquals(1.5f, new TimeSpan(1500).TotalSeconds(), 0f);
		// 7200000 ms is 2 hours, so the three value constructor takes hours first; the two spans
		// compare equal by value.
		assertEquals(new TimeSpan(2, 0, 0), new TimeSpan(7200000L));
	}
}
