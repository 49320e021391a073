package astro.engine.components.enums;

/**
 * Whether a vibration pattern plays once or loops, as Android's repeat index.
 */
public enum VibrateRepeatType
{
	/**
	 * Plays the pattern once.
	 */
	NONE(-1),
	/**
	 * Loops the whole pattern until cancelled.
	 */
	INFINITE(0);

	private final int mValue;

	private VibrateRepeatType(int value)
	{
		mValue = value;
	}

	public int value()
	{
		return mValue;
	}
}
