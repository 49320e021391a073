/*
 * Draws a Box on an Android canvas as up to three stacked rectangles: blur first, then outline,
 * then fill, each skipped when its paint is null. The corners are worked out afresh on each draw
 * call from the current position, Width and Height, so moves and resizes need no override here.
 */
package astro.engine.graphics.shapes;

import android.graphics.Canvas;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Box;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;

/**
 * Drawn as a rect of Width by Height about the position, rotated about it at draw time.
 */
public class DrawableBox extends Box implements IDrawableShape, IDrawable
{
	/* CONSTRUCT */

	public DrawableBox(Vector2d position, float width, float height)
	{
		super(position, width, height, DrawableType.DRAWABLE);
	}

	public DrawableBox(Vector2d position, float width, float height, Fill fill, Outline outline, Blur blur)
	{
		super(position, width, height, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
	}

	public DrawableBox(Vector2d position, float width, float height, Vector2d velocity, float mass,
						Fill fill, Outline outline, Blur blur)
	{
		super(position, width, height, velocity, mass, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
	}

	@Override
	public DrawableBox clone()
	{
		// The clone gets copies of this box's paints.
		return new DrawableBox(getPosition(), Width, Height, Velocity, mass(), mFillPaint, mOutlinePaint, mBlurPaint);
	}

	/* TRANSFORM */

	@Override
	public void rotate(float degrees, boolean withVelocity)
	{
		// Delegates only; the rotation takes effect in draw through getRotation.
		super.rotate(degrees, withVelocity);
	}

	/* IDRAWABLE */

	@Override
	public void draw(Canvas canvas)
	{
		if (isVisible())
		{
			canvas.save();
			canvas.rotate(getRotation(), getXPosition(), getYPosition());
			// Width and Height are halved to find the top-left corner: a 40 by 20 box at (100, 50)
			// gives left 80, top 40, right 120, bottom 60.
			float left = getXPosition() - Width * 0.5f, top = getYPosition() - Height * 0.5f;

			if (mBlurPaint != null)
				canvas.drawRect(left, top, left + Width, top + Height, mBlurPaint);

			if (mOutlinePaint != null)
				canvas.drawRect(left, top, left + Width, top + Height, mOutlinePaint);

			if (mFillPaint != null)
				canvas.drawRect(left, top, left + Width, top + Height, mFillPaint);

			// Restores the canvas so the rotation does not carry over to whatever is drawn next.
			canvas.restore();
		}
	}

}
