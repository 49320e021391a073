package astro.engine.files;

import android.content.Context;

/**
 * How a write treats a file that already exists.
 */
public enum FileMode
{
	OVERWRITE(Context.MODE_PRIVATE),
	APPEND(Context.MODE_APPEND);

	private final int mValue;

	private FileMode(int value)
	{
		mValue = value;
	}

	/**
	 * @return the Android file mode for openFileOutput
	 */
	public int value()
	{
		return mValue;
	}
}
