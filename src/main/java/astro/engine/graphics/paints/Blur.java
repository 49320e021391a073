package astro.engine.graphics.paints;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

/**
 * An anti-aliased paint whose shapes are blurred by the given radius, drawn under a shape as a
 * glow.
 */
public class Blur extends Paint
{
	public Blur(final int colour, final float radius)
	{
		super(Paint.ANTI_ALIAS_FLAG);
		setStyle(Paint.Style.FILL);
		setColor(colour);
		setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
	}

	private Blur(final Blur blur)
	{
		super(blur);
	}

	/**
	 * @return a copy of the blur, or null for null.
	 */
	public static Blur create(final Blur blur)
	{
		return blur == null ? null : new Blur(blur);
	}
}
