package astro.engine.threads.tasks.data;

import android.app.Activity;

import astro.engine.threads.tasks.BaseAsyncTask;
import astro.engine.web.Internet;

/**
 * Checks for a network connection in the background and replies on the UI thread. The answer is
 * also kept as the Internet cached result.
 */
public class InternetTask extends BaseAsyncTask<Activity, Void, Boolean>
{
	// members
	private Internet.OnInternetListener mOnInternetListener = null;

	public void setOnInternetListener(Internet.OnInternetListener onInternetListener)
	{
		mOnInternetListener = onInternetListener;
	}

	@Override
	public Boolean doInBackground(Activity... activities)
	{
		// Only the connection state is read; Internet.test would fetch a page as well
		boolean available = activities.length > 0 && activities[0] != null && Internet.available(activities[0]);
		Internet.setCachedResult(available);
		return available;
	}

	@Override
	public void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);
		if (mOnInternetListener != null)
		{
			mOnInternetListener.onInternetResponse(result != null && result);
		}
	}
}
