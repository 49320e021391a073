// Stand-in for the New Relic agent's AsyncTask instrumentation: hands on to AsyncTask.execute.
package com.newrelic.agent.android.instrumentation;

import android.os.AsyncTask;

public final class AsyncTaskInstrumentation
{
	private AsyncTaskInstrumentation()
	{
	}

	@SuppressWarnings("unchecked")
	public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(AsyncTask<Params, Progress, Result> task, Params... params)
	{
		return task.execute(params);
	}
}
