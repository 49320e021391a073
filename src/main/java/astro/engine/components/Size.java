package astro.engine.components;

import astro.engine.geometry.vectors.Vector2d;

/**
 * A width and height pair. The half extents are kept in step by set; writing Width or Height
 * directly leaves them stale.
 */
public class Size implements Comparable<Size>
{
	public float Width = 0f;
	public float Height = 0f;
	public float HalfWidth = 0f;
	public float HalfHeight = 0f;

	public Size(final float width, final float height)
	{
		set(width, height);
	}

	/**
	 * Sets both extents and their halves.
	 */
	public void set(final float width, final float height)
	{
		Width = width;
		Height = height;
		HalfWidth = width * 0.5f;
		HalfHeight = height * 0.5f;
	}

	/**
	 * @return a new size scaled by the value on both axes.
	 */
	public Size mulScalar(final float value)
	{
		return new Size(Width * value, Height * value);
	}

	/**
	 * @return a new size scaled per axis.
	 */
	public Size mulScalar(final float x, final float y)
	{
		return new Size(Width * x, Height * y);
	}

	/**
	 * @return a new size holding the per-axis ratio of this size to the other.
	 */
	public Size div(final Size other)
	{
		return new Size(Width / other.Width, Height / other.Height);
	}

	public Vector2d asVector2d()
	{
		return new Vector2d(Width, Height);
	}

	// Corners and edges of a rectangle from 0,0 to Width,Height, moved inwards by the border.
	public Vector2d getTopLeft(final float border)
	{
		return new Vector2d(getLeft(border), getTop(border));
	}

	public Vector2d getTopRight(final float border)
	{
		return new Vector2d(getRight(border), getTop(border));
	}

	public Vector2d getBottomLeft(final float border)
	{
		return new Vector2d(getLeft(border), getBottom(border));
	}

	public Vector2d getBottomRight(final float border)
	{
		return new Vector2d(getRight(border), getBottom(border));
	}

	public float getTop(final float border)
	{
		return border;
	}

	public float getBottom(final float border)
	{
		return Height - border;
	}

	public float getLeft(final float border)
	{
		return border;
	}

	public float getRight(final float border)
	{
		return Width - border;
	}

	/**
	 * Orders by Width, then by Height.
	 */
	@Override
	public int compareTo(final Size other)
	{
		final int result = Float.compare(Width, other.Width);
		return (result != 0) ? result : Float.compare(Height, other.Height);
	}

	@Override
	public String toString()
	{
		return Width + "x" + Height;
	}
}
