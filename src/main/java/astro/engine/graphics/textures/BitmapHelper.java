package astro.engine.graphics.textures;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import astro.engine.geometry.vectors.Vector2d;

/**
 * Places bitmap drawables by their centre and draws them by their top-left corner, in bitmap
 * pixels.
 */
public abstract class BitmapHelper
{
	/**
	 * Moves the drawable so that it is centred on the given point.
	 *
	 * @return the drawable's new top-left corner.
	 */
	public static Vector2d setPositionWithOffset(BitmapDrawable drawable, Vector2d centre)
	{
		final Vector2d topLeft = centre.subScalar(drawable.getBitmap().getWidth() * 0.5f,
												  drawable.getBitmap().getHeight() * 0.5f);
		setBounds(drawable, topLeft);
		return topLeft;
	}

	/**
	 * Draws the drawable with its top-left corner at the given point.
	 */
	public static void draw(Canvas canvas, BitmapDrawable drawable, Vector2d topLeft)
	{
		setBounds(drawable, topLeft);
		drawable.draw(canvas);
	}

	private static void setBounds(BitmapDrawable drawable, Vector2d topLeft)
	{
		final int left = (int) topLeft.X;
		final int top = (int) topLeft.Y;
		drawable.setBounds(left, top, left + drawable.getBitmap().getWidth(), top + drawable.getBitmap().getHeight());
	}
}
