package astro.engine.threads.tasks.data;

import android.os.AsyncTask;

import astro.engine.handlers.loggers.LogCat;
import astro.engine.web.WebRequest;
import astro.engine.web.WebResponse;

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
		StringBuilder content = new StringBuilder();
		try
		{
			for (WebRequest request : requests)
			{
				WebResponse response = request.send();
				content.append(response.getContent());
				response.close();
			}
		}
		catch (Exception ex)
		{
			LogCat.ilog(mName, "Request failed", ex);
			return "Error: " + ex;
		}
		return content.toString();
	}
}
