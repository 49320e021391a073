package astro.engine.screens;

import android.content.res.Resources;

import astro.engine.components.Size;

/**
 * Size classes of a screen, from the longer and the shorter side. The bounds follow Android's
 * small, normal, large and xlarge classes, with one class below and one above.
 */
public enum ScreenSize
{
	VERY_SMALL(0, 0),
	SMALL(426, 320),
	NORMAL(470, 320),
	LARGE(640, 480),
	EXTRA_LARGE(960, 720),
	EXTRA_EXTRA_LARGE(1920, 1080);
	
	private final float mLongSide;
	private final float mShortSide;
	
	private ScreenSize(float longSide, float shortSide)
	{
		mLongSide = longSide;
		mShortSide = shortSide;
	}
	
	/**
	 * Returns the largest class whose bounds the size reaches. The size is in pixels; with
	 * inDensityPixels it is first divided by the display density, so the class is that of the
	 * density-independent size. For example 854x480 pixels is LARGE and 1280x720 is EXTRA_LARGE.
	 */
	public static ScreenSize map(Size size, boolean inDensityPixels)
	{
		float density = inDensityPixels ? Resources.getSystem().getDisplayMetrics().density : 1.0f;
		float longSide = Math.max(size.Width, size.Height) / density;
		float shortSide = Math.min(size.Width, size.Height) / density;
		
		ScreenSize result = VERY_SMALL;
		for (ScreenSize s : values())
		{
			if (longSide >= s.mLongSide && shortSide >= s.mShortSide)
				result = s;
		}
		return result;
	}
}
