package astro.engine.handlers.events;

/**
 * A timer snapshot holding the running time, overflow and progress.
 */
public class EventTimerArgs extends EventArgs {

	// members
	private long mOverflow = 0l;
	private long mRunningTime = 0l;
	private float mProgress = 0.0f;
	
	public EventTimerArgs(final long runningTime, final float progress, final long overflow) {
		mRunningTime = runningTime;
		mOverflow = overflow;
		mProgress = progress;
	}
	/**
	 * This form leaves progress at 0.0f.
	 */
	public EventTimerArgs(final long runningTime, final long overflow) {
		mRunningTime = runningTime;
		mOverflow = overflow;
	}
	
	/** 
	 * Returns the overflow of the timer.
	 */
	public long getOverflow() { return mOverflow; }
	/**
	 * Returns the timers current running time.
	 */
	public long getRunningTime() { return mRunningTime; }
	
	/**
	 * Returns the progress of the timer's running time.
	 */
	public float getProgress() { return mProgress; }
	
}
