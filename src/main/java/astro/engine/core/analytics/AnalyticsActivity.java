package astro.engine.core.analytics;

import android.app.Activity;

import astro.engine.handlers.loggers.LogCat;

/**
 * Base activity of the engine. It records when each activity
 * starts and stops; no analytics service is attached, so the
 * records only go to the log.
 */
public abstract class AnalyticsActivity extends Activity
{
	private static final String TAG = "Analytics";
	
	@Override
	public void onStart()
	{
		super.onStart();
		LogCat.ilog(TAG, "Start: " + getClass().getSimpleName());
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		LogCat.ilog(TAG, "Stop: " + getClass().getSimpleName());
	}
}
