package astro.engine.handlers.events;

/**
 * Carries the result of an asynchronous task to its post-execute listener.
 */
public class EventPostArgs<T> extends EventArgs
{
	// members
	private T mValue = null;

	public EventPostArgs(T value)
	{
		mValue = value;
	}

	/** Returns the task result.*/
	public T getValue()
	{
		return mValue;
	}

	/** Returns the task result as text, or null when there is no result.*/
	public String getStringValue()
	{
		return mValue == null ? null : mValue.toString();
	}
}
