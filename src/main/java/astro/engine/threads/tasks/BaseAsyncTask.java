package astro.engine.threads.tasks;

import android.os.AsyncTask;

import astro.engine.handlers.events.EventPostArgs;
import astro.engine.handlers.events.EventProgressArgs;

/**
 * An AsyncTask that hands its result and its progress (as a fraction of the set number of steps)
 * to the IAsyncTask listeners.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> implements IAsyncTask
{
	// members
	private OnPostExecuteListener mOnPostExecuteListener = null;
	private OnProgressUpdateListener mOnProgressUpdateListener = null;
	/** The number of progress updates that make the whole task.*/
	private int mSteps = 1;
	/** The number of progress updates received so far.*/
	private int mStep = 0;

	@Override
	public void setOnPostExecuteListener(OnPostExecuteListener onPostExecuteListener)
	{
		mOnPostExecuteListener = onPostExecuteListener;
	}

	@Override
	public void setOnProgressUpdateListener(OnProgressUpdateListener onProgressUpdateListener)
	{
		mOnProgressUpdateListener = onProgressUpdateListener;
	}

	/**
	 * Set the number of progress updates the task publishes in all.
	 */
	public void setSteps(int steps)
	{
		mSteps = steps < 1 ? 1 : steps;
	}

	@Override
	public abstract Result doInBackground(Params... params);

	@Override
	public void onPostExecute(Result result)
	{
		if (mOnPostExecuteListener != null)
		{
			mOnPostExecuteListener.onPostExecute(this, new EventPostArgs<Result>(result));
		}
	}

	@Override
	public void onProgressUpdate(Progress... progress)
	{
		// Each update is one step of the whole
		mStep++;
		if (mOnProgressUpdateListener != null)
		{
			mOnProgressUpdateListener.onProgressUpdate(this, new EventProgressArgs<Progress>((float) mStep / mSteps, progress));
		}
	}

	/**
	 * Run the task on the thread pool, so it does not wait behind other tasks.
	 */
	@SafeVarargs
	public final void executor(Params... params)
	{
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
