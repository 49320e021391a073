package astro.engine.graphics.paints;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * An anti-aliased stroke paint that outlines shapes.
 */
public class Outline extends Paint
{
	/**
	 * Stroke width used when none is given.
	 */
	private static final float DEFAULT_WIDTH = 1f;

	/**
	 * A black outline of the default width.
	 */
	public Outline()
	{
		this(Color.BLACK, DEFAULT_WIDTH);
	}

	public Outline(final int colour, final float width)
	{
		super(Paint.ANTI_ALIAS_FLAG);
		setStyle(Paint.Style.STROKE);
		setColor(colour);
		setStrokeWidth(width);
	}

	private Outline(final Outline outline)
	{
		super(outline);
	}

	/**
	 * @return a copy of the outline, or null for null.
	 */
	public static Outline create(final Outline outline)
	{
		return outline == null ? null : new Outline(outline);
	}

	public static Outline create(final int colour)
	{
		return new Outline(colour, DEFAULT_WIDTH);
	}
}
