package astro.engine.graphics.text;

import android.graphics.Paint;

import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;

/**
 * Text that keeps cycling through fading in, staying on, fading out and staying off, each for its
 * own time in milliseconds. It starts at the beginning of the fade in.
 */
public class FadingText extends CustomText
{
	private long mOnTime = 0;
	private long mOffTime = 0;
	private long mFadeInTime = 0;
	private long mFadeOutTime = 0;
	private float mTime = 0;

//*****************************************************************************
	public FadingText(String text, Vector2d position, int color, float textsize, long ontime,
					  long offtime, long fadeintime, long fadeouttime)
	{
		super(text, position, color, textsize);

		initialise(ontime, offtime, fadeintime, fadeouttime);
	}

//*****************************************************************************
	public FadingText(String text, Vector2d position, Paint paint, long ontime, long offtime,
					  long fadeintime, long fadeouttime)
	{
		super(text, position, paint);

		initialise(ontime, offtime, fadeintime, fadeouttime);
	}

//*****************************************************************************
	private void initialise(long ontime, long offtime, long fadeintime, long fadeouttime)
	{
		mOnTime = ontime;
		mOffTime = offtime;
		mFadeInTime = fadeintime;
		mFadeOutTime = fadeouttime;
		mTime = 0;
		setAlpha(getFadeAlpha());
	}

//*****************************************************************************
	/**
	 * @return the opacity for the current point in the cycle.
	 */
	private int getFadeAlpha()
	{
		float t = mTime;

		if (t < mFadeInTime)
		{
			return (int) (255 * t / mFadeInTime);
		}
		t -= mFadeInTime;

		if (t < mOnTime)
		{
			return 255;
		}
		t -= mOnTime;

		if (t < mFadeOutTime)
		{
			return (int) (255 * (1 - t / mFadeOutTime));
		}

		// Off, or a cycle with no length at all, which stays on.
		return getCycleTime() == 0 ? 255 : 0;
	}

//*****************************************************************************
	public long getCycleTime()
	{
		return mFadeInTime + mOnTime + mFadeOutTime + mOffTime;
	}

//*****************************************************************************
	@Override public int update(GameTime gameTime)
	{
		super.update(gameTime);

		if (getCycleTime() > 0)
		{
			mTime = (mTime + gameTime.ElapsedGameTime) % getCycleTime();
		}
		setAlpha(getFadeAlpha());

		return 0;
	}
}
