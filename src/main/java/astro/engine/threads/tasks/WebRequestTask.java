package astro.engine.threads.tasks;

import astro.engine.handlers.loggers.LogCat;
import astro.engine.web.WebRequest;
import astro.engine.web.WebResponse;

/**
 * Sends web requests off the UI thread and hands the text of the answers to the post-execute
 * listener. A request that fails is logged (when asked) and the listener is not called.
 */
public class WebRequestTask extends BaseAsyncTask<WebRequest, Void, String>
{
	// members
	private boolean mShowLogError = false;

	public WebRequestTask(boolean showLogError)
	{
		mShowLogError = showLogError;
	}

	@Override
	public String doInBackground(WebRequest... requests)
	{
		try
		{
			return sendAll(requests);
		}
		catch (Exception ex)
		{
			if (mShowLogError)
			{
				LogCat.ilog("WebRequestTask", "Request failed", ex);
			}
			return null;
		}
	}

	/**
	 * Sends each request in turn and gives the text of all the answers, joined.
	 */
	public static String sendAll(WebRequest... requests) throws Exception
	{
		StringBuilder content = new StringBuilder();
		for (WebRequest request : requests)
		{
			WebResponse response = request.send();
			content.append(response.getContent());
			response.close();
		}
		return content.toString();
	}

	@Override
	public void onPostExecute(String result)
	{
		// Only a successful request reaches the listener
		if (result != null)
		{
			super.onPostExecute(result);
		}
	}
}
