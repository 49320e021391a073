package astro.engine.graphics.paints;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * An anti-aliased paint that fills shapes.
 */
public class Fill extends Paint
{
	/**
	 * A black fill.
	 */
	public Fill()
	{
		this(Color.BLACK);
	}

	public Fill(final int colour)
	{
		super(Paint.ANTI_ALIAS_FLAG);
		setStyle(Paint.Style.FILL);
		setColor(colour);
	}

	private Fill(final Fill fill)
	{
		super(fill);
	}

	/**
	 * @return a copy of the fill, or null for null.
	 */
	public static Fill create(final Fill fill)
	{
		return fill == null ? null : new Fill(fill);
	}

	public static Fill create(final int colour)
	{
		return new Fill(colour);
	}
}
