package astro.engine.components.time;

import android.os.SystemClock;

import astro.engine.handlers.events.EventTimerArgs;

/**
 * A timer driven by update(), called each frame. Once started it counts the uptime that passes
 * while it is not paused, and calls its listener each time the running time passes another
 * whole tick period.
 */
public class Timer
{
	/**
	 * Listener called on each tick.
	 */
	public interface OnTickListener
	{
		void onTick(Timer src, EventTimerArgs args);
	}

	private long mTickPeriod = 0L;
	private long mRunningTime = 0L;
	private long mNextTick = 0L;
	private long mLastUpdate = 0L;
	private boolean mStarted = false;
	private boolean mPaused = false;
	private OnTickListener mListener = null;

	/**
	 * @param tickPeriod milliseconds between ticks.
	 */
	public Timer(final long tickPeriod)
	{
		mTickPeriod = tickPeriod;
		mNextTick = tickPeriod;
	}

	public void setOnTickListener(final OnTickListener listener)
	{
		mListener = listener;
	}

	/**
	 * Starts counting from the current running time. Does nothing if already started.
	 */
	public void start()
	{
		if (!mStarted)
		{
			mStarted = true;
			mPaused = false;
			mLastUpdate = now();
		}
	}

	/**
	 * Stops counting; the running time is kept until reset.
	 */
	public void stop()
	{
		mStarted = false;
		mPaused = false;
	}

	/**
	 * Sets the running time back to zero and starts the timer again.
	 */
	public void reset()
	{
		mRunningTime = 0L;
		mNextTick = mTickPeriod;
		mStarted = true;
		mPaused = false;
		mLastUpdate = now();
	}

	/**
	 * Pauses a started timer: the time until resume is not counted.
	 */
	public void pause()
	{
		if (mStarted && !mPaused)
		{
			count();
			mPaused = true;
		}
	}

	public void resume()
	{
		if (mStarted && mPaused)
		{
			mPaused = false;
			mLastUpdate = now();
		}
	}

	/**
	 * Counts the time since the last update and ticks once for each period passed.
	 */
	public void update()
	{
		if (!mStarted || mPaused)
		{
			return;
		}

		count();

		while (mStarted && mTickPeriod > 0 && mRunningTime >= mNextTick)
		{
			// Each tick reports the time it was due, and how far the running time has passed it.
			final long tickTime = mNextTick;
			final long overflow = mRunningTime - tickTime;
			mNextTick += mTickPeriod;

			if (mListener != null)
			{
				mListener.onTick(this, new EventTimerArgs(tickTime, tickTime / (float) mTickPeriod, overflow));
			}
		}
	}

	private void count()
	{
		final long time = now();
		mRunningTime += time - mLastUpdate;
		mLastUpdate = time;
	}

	private static long now()
	{
		return SystemClock.uptimeMillis();
	}

	public boolean isStarted()
	{
		return mStarted;
	}

	public boolean isPaused()
	{
		return mPaused;
	}

	public long getTickPeriod()
	{
		return mTickPeriod;
	}

	/**
	 * @return milliseconds counted since the last reset.
	 */
	public long getRunningTime()
	{
		return mRunningTime;
	}
}
