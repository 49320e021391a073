package astro.engine.math;

/**
 * Shared wrapper around a single java.util.Random.
 */
public class Random
{
	private static Random sInstance = null;
	
	private final java.util.Random mRandom;
	
	private Random()
	{
		mRandom = new java.util.Random();
	}
	
	public static synchronized Random getInstance()
	{
		if(sInstance == null)
		{
			sInstance = new Random();
		}
		
		return sInstance;
	}
	
	/**
	 * @return A float in [0, 1).
	 */
	public float getFloat()
	{
		return mRandom.nextFloat();
	}
	
	/**
	 * @return An int in [0, n).
	 */
	public int getInt(int n)
	{
		return mRandom.nextInt(n);
	}
	
	/**
	 * @return A string of the given number of random digits.
	 */
	public String getRandomNumberString(int length)
	{
		StringBuilder builder = new StringBuilder(length);
		
		for(int index = 0; index < length; index++)
		{
			builder.append((char)('0' + mRandom.nextInt(10)));
		}
		
		return builder.toString();
	}
}
