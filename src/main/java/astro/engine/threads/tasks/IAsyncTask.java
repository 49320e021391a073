package astro.engine.threads.tasks;

import astro.engine.handlers.events.EventPostArgs;
import astro.engine.handlers.events.EventProgressArgs;

/**
 * An asynchronous task that reports its progress and its result through listeners.
 */
public interface IAsyncTask
{
	/**
	 * Called on the UI thread with the result of the task.
	 */
	public interface OnPostExecuteListener
	{
		public <T> void onPostExecute(IAsyncTask asyncTask, EventPostArgs<T> e);
	}

	/**
	 * Called on the UI thread each time the task publishes progress.
	 */
	public interface OnProgressUpdateListener
	{
		public <T> void onProgressUpdate(IAsyncTask asyncTask, EventProgressArgs<T> e);
	}

	public void setOnPostExecuteListener(OnPostExecuteListener onPostExecuteListener);

	public void setOnProgressUpdateListener(OnProgressUpdateListener onProgressUpdateListener);
}
