/*
 * Checks that a Timer fires its listener once per whole period elapsed, catching up on missed
 * periods in a single update and reporting the time past each tick. Robolectric's SystemClock is
 * moved forward by hand so the elapsed times are exact.
 */
package astro.engine.components.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import astro.engine.handlers.events.EventTimerArgs;

@RunWith(RobolectricTestRunner.class)
public class TimerTest
{
	private final List<String> mTicks = new ArrayList<String>();

	private Timer timer(long period)
	{
		Timer timer = new Timer(period);
		timer.setOnTickListener(new Timer.OnTickListener()
		{
			@Override
			public void onTick(Timer src, EventTimerArgs args)
			{
				// Records each tick as running time plus overflow, so the ticks can be compared as
				// one string.
				mTicks.add(args.getRunningTime() + "+" + args.getOverflow());
			}
		});
		return timer;
	}

	private static void advance(long ms)
	{
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
	}

	@Test
	public void timerTicksItsListenerOncePerPeriod()
	{
		Timer timer = timer(100);
		timer.start();
		advance(90);
		timer.update();
		assertTrue(mTicks.isEmpty());
		advance(160);
		timer.update();
		// 250 ms have passed, so one update fires twice: at 100 with 250 − 100 = 150 over, and at
		// 200 with 50 over.
		assertEquals("[100+150, 200+50]", mTicks.toString());
		advance(50);
		timer.update();
		assertEquals(3, mTicks.size());
		// At 300 ms the third tick brings the running time to three periods.
		assertEquals(300, timer.getRunningTime());
	}
}
