package astro.engine.graphics.paints;

import android.graphics.Color;

/**
 * One state's fill, outline and blur paints plus a text colour.
 */
public class Paints
{
	private Fill mFill = null;
	private Outline mOutline = null;
	private Blur mBlur = null;
	private int mTextColour = Color.BLACK;

	public Paints(final Fill fill, final Outline outline, final Blur blur, final int textColour)
	{
		mFill = fill;
		mOutline = outline;
		mBlur = blur;
		mTextColour = textColour;
	}

	public Fill getFill()
	{
		return mFill;
	}

	public Outline getOutline()
	{
		return mOutline;
	}

	public Blur getBlur()
	{
		return mBlur;
	}

	public int getTextColour()
	{
		return mTextColour;
	}

	/**
	 * Sets the opacity of the paints in place, so shapes holding them change too, and of the text
	 * colour.
	 */
	public void setAlpha(final int alpha)
	{
		if (mFill != null)
		{
			mFill.setAlpha(alpha);
		}
		if (mOutline != null)
		{
			mOutline.setAlpha(alpha);
		}
		if (mBlur != null)
		{
			mBlur.setAlpha(alpha);
		}
		mTextColour = Color.argb(alpha, Color.red(mTextColour), Color.green(mTextColour), Color.blue(mTextColour));
	}

	/**
	 * @return a copy holding copies of the paints.
	 */
	@Override
	public Paints clone()
	{
		return new Paints(Fill.create(mFill), Outline.create(mOutline), Blur.create(mBlur), mTextColour);
	}
}
