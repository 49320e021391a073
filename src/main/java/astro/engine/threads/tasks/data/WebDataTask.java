package astro.engine.threads.tasks.data;

import android.os.AsyncTask;

import astro.engine.handlers.loggers.LogCat;
import astro.engine.threads.tasks.WebRequestTask;
import astro.engine.web.WebRequest;

/**
 * Sends web requests in the background and keeps the text of the answers, which get() returns. A
 * failed request gives the text "Error: " and the reason instead.
 */
public class WebDataTask extends AsyncTask<WebRequest, Void, String>
{
	// members
	/** The name the task logs under.*/
	private String mName = null;

	public WebDataTask(String name)
	{
		mName = name;
	}

	@Override
	protected String doInBackground(WebRequest... requests)
	{
		try
		{
			return WebRequestTask.sendAll(requests);
		}
		catch (Exception ex)
		{
			LogCat.ilog(mName, "Request failed", ex);
			return "Error: " + ex;
		}
	}
}
