package astro.engine.math;

/**
 * Angle utility working in degrees. Sine and cosine of whole degrees come from a table built once,
 * which is why the instance is warmed at app start; other angles are computed.
 */
public class AngleHelper
{
	private static AngleHelper sInstance = null;
	
	/**
	 * Sine of each whole degree from 0 to 359.
	 */
	private final float[] mSinTable;
	
	private AngleHelper()
	{
		mSinTable = new float[360];
		
		for(int degree = 0; degree < 360; degree++)
		{
			mSinTable[degree] = (float)Math.sin(Math.toRadians(degree));
		}
		
		// Exact values at the quarter turns, where Math.sin leaves tiny remainders.
		mSinTable[0] = 0f;
		mSinTable[90] = 1f;
		mSinTable[180] = 0f;
		mSinTable[270] = -1f;
	}
	
	public static synchronized AngleHelper getInstance()
	{
		if(sInstance == null)
		{
			sInstance = new AngleHelper();
		}
		
		return sInstance;
	}
	
	/**
	 * Wraps an angle into [0, 360).
	 */
	public float constrainAngle(float degrees)
	{
		float angle = degrees % 360f;
		
		if(angle < 0f)
		{
			angle += 360f;
		}
		
		// -0.00001 % 360 + 360 rounds to 360 in float.
		return (angle >= 360f) ? 0f : angle;
	}
	
	public float sin(float degrees)
	{
		float angle = constrainAngle(degrees);
		
		if(angle == (int)angle)
		{
			return mSinTable[(int)angle];
		}
		
		return (float)Math.sin(Math.toRadians(angle));
	}
	
	public float cos(float degrees)
	{
		return sin(degrees + 90f);
	}

}
