// Host-only helper for the tests: runs the main looper while background tasks finish.
package astro.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

public final class Wait
{
	private Wait()
	{
	}

	/** Idle the main looper until the condition holds or five seconds pass; returns the condition.*/
	public static boolean until(Callable<Boolean> condition)
	{
		long end = System.currentTimeMillis() + 5000;
		try
		{
			while (true)
			{
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call())
				{
					return true;
				}
				if (System.currentTimeMillis() > end)
				{
					return false;
				}
				Thread.sleep(5);
			}
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}
}
