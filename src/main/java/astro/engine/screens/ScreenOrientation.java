package astro.engine.screens;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * Screen orientations, each holding its ActivityInfo.SCREEN_ORIENTATION_* value.
 */
public enum ScreenOrientation
{
	UNSPECIFIED(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED),
	PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
	LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	
	private final int mValue;
	
	private ScreenOrientation(int value)
	{
		mValue = value;
	}
	
	public int value()
	{
		return mValue;
	}
	
	/**
	 * Returns the orientation the context's configuration is in: PORTRAIT, LANDSCAPE, or
	 * UNSPECIFIED when it is not known.
	 */
	public static ScreenOrientation getCurrent(Context context)
	{
		if (context == null)
			return UNSPECIFIED;
		
		switch (context.getResources().getConfiguration().orientation)
		{
		case Configuration.ORIENTATION_PORTRAIT:
			return PORTRAIT;
		case Configuration.ORIENTATION_LANDSCAPE:
			return LANDSCAPE;
		default:
			return UNSPECIFIED;
		}
	}
	
	/**
	 * Fixes the activity in the orientation it is in now. Returns false when there is no activity
	 * or the orientation is not known.
	 */
	public static boolean lock(Activity activity)
	{
		ScreenOrientation current = getCurrent(activity);
		
		return current != UNSPECIFIED && rotate(activity, current);
	}
	
	/**
	 * Lets the activity follow the device again.
	 */
	public static boolean unlock(Activity activity)
	{
		return rotate(activity, UNSPECIFIED);
	}
	
	/**
	 * Asks the activity to show in the given orientation. Returns false when there is no activity
	 * or orientation.
	 */
	public static boolean rotate(Activity activity, ScreenOrientation orientation)
	{
		if (activity == null || orientation == null)
			return false;
		
		activity.setRequestedOrientation(orientation.value());
		return true;
	}
}
