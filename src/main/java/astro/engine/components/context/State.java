package astro.engine.components.context;

import java.util.HashMap;

/**
 * Holds the current game state as named values.
 */
public class State
{
	private HashMap<String, Object> mValues = null;

	public State()
	{
		mValues = new HashMap<String, Object>();
	}

	/**
	 * Stores a value under a name, replacing any earlier one.
	 */
	public void put(String name, Object value)
	{
		mValues.put(name, value);
	}

	/**
	 * Gets a stored value, or null when the name has none.
	 */
	public Object get(String name)
	{
		return mValues.get(name);
	}

	public boolean has(String name)
	{
		return mValues.containsKey(name);
	}

	public void clear()
	{
		mValues.clear();
	}
}
