/*
 * Draws a box with rounded corners, reusing DrawableBox's position, size, velocity, mass and
 * paints and adding only the two corner radii. Each constructor hands its arguments to the
 * matching super constructor and then stores the radii. clone rebuilds the box through the fullest
 * constructor. draw rotates the canvas about the box centre, fits the shared rect around that
 * centre, and paints each non-null layer before restoring the canvas.
 */
package astro.engine.graphics.shapes;

import android.graphics.Canvas;
import android.graphics.RectF;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;

/**
 * A box drawn with rounded corners of the given x and y radii.
 */
public class DrawableRoundBox extends DrawableBox
{
	private float mXRadius = 0;
	private float mYRadius = 0;
	/**
	 * Reused by every draw call, so no rect is allocated per frame; its contents only mean
	 * anything during draw.
	 */
	private RectF mRect = new RectF();

	/* CONSTRUCT */

	public DrawableRoundBox(Vector2d position, float width, float height, float rx, float ry)
	{
		super(position, width, height);
		mXRadius = rx;
		mYRadius = ry;
	}

	public DrawableRoundBox(Vector2d position, float width, float height, float rx, float ry,
							Fill fill, Outline outline, Blur blur)
	{
		super(position, width, height, fill, outline, blur);
		mXRadius = rx;
		mYRadius = ry;
	}

	public DrawableRoundBox(Vector2d position, float width, float height, float rx, float ry,
							Vector2d velocity, float mass, Fill fill, Outline outline, Blur blur)
	{
		super(position, width, height, velocity, mass, fill, outline, blur);
		mXRadius = rx;
		mYRadius = ry;
	}

	@Override
	public DrawableRoundBox clone()
	{
		// The clone gets copies of this box's paints.
		return new DrawableRoundBox(getPosition(), Width, Height, mXRadius, mYRadius, Velocity, mass(),
									mFillPaint, mOutlinePaint, mBlurPaint);
	}

	/* IDRAWABLE */

	@Override
	public void draw(Canvas canvas)
	{
		if (isVisible())
		{
			// Same rotation and layer order as DrawableBox: blur, outline, then fill on top.
			canvas.save();
			canvas.rotate(getRotation(), getXPosition(), getYPosition());
			// The rect is centred on the position, for example centre (100, 50) with width 40 and
			// height 20 gives left 80, top 40, right 120, bottom 60.
			mRect.set(getXPosition() - Width * 0.5f, getYPosition() - Height * 0.5f,
					  getXPosition() + Width * 0.5f, getYPosition() + Height * 0.5f);

			if (mBlurPaint != null)
				canvas.drawRoundRect(mRect, mXRadius, mYRadius, mBlurPaint);

			if (mOutlinePaint != null)
				canvas.drawRoundRect(mRect, mXRadius, mYRadius, mOutlinePaint);

			if (mFillPaint != null)
				canvas.drawRoundRect(mRect, mXRadius, mYRadius, mFillPaint);

			canvas.restore();
		}
	}
}
