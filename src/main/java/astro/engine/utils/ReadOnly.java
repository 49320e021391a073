package astro.engine.utils;

/**
 * Holds a value that is set once, at construction, and can only be read afterwards.
 */
public class ReadOnly<T>
{
	private final T mValue;
	
	public ReadOnly(T value)
	{
		mValue = value;
	}
	
	public T get()
	{
		return mValue;
	}
	
	@Override
	public String toString()
	{
		return String.valueOf(mValue);
	}
}
