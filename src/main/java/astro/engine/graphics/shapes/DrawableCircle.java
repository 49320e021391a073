/*
 * DrawableCircle makes Circle drawable. Every constructor passes DrawableType.DRAWABLE to Circle,
 * and those given paints hand them to setPaints. draw reads mFillPaint, mOutlinePaint and
 * mBlurPaint each frame, and clone passes those same three fields, with position, Radius, Velocity
 * and mass(), to the full constructor.
 */
package astro.engine.graphics.shapes;

import android.graphics.Canvas;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Circle;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;

/**
 * A circle of Radius about its position.
 */
public class DrawableCircle extends Circle implements IDrawableShape, IDrawable
{
	/* CONSTRUCT */

	public DrawableCircle(Vector2d position, float radius)
	{
		// No paints are passed here, so what draw shows depends on paints set afterwards.
		super(position, radius, DrawableType.DRAWABLE);
	}

	public DrawableCircle(Vector2d position, float radius, Fill fill, Outline outline, Blur blur)
	{
		super(position, radius, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
	}

	public DrawableCircle(Vector2d position, float radius, Vector2d velocity, float mass,
						  Fill fill, Outline outline, Blur blur)
	{
		// clone relies on this constructor to carry velocity and mass across.
		super(position, radius, velocity, mass, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
	}

	@Override
	public DrawableCircle clone()
	{
		// The clone gets copies of this circle's paints.
		return new DrawableCircle(getPosition(), Radius, Velocity, mass(), mFillPaint, mOutlinePaint, mBlurPaint);
	}

	/* IDRAWABLE */

	@Override
	public void draw(Canvas canvas)
	{
		// A hidden circle draws no layer at all. The three layers share one centre and Radius, so
		// only their order decides what lies on top.
		if (isVisible())
		{
			// Blur, outline, then fill on top. A null paint skips its layer.
			if (mBlurPaint != null)
				canvas.drawCircle(getXPosition(), getYPosition(), Radius, mBlurPaint);

			// The stroke is centred on the circle's edge, so an opaque fill drawn next at the same
			// radius covers the inner half of the outline's width.
			if (mOutlinePaint != null)
				canvas.drawCircle(getXPosition(), getYPosition(), Radius, mOutlinePaint);

			if (mFillPaint != null)
				canvas.drawCircle(getXPosition(), getYPosition(), Radius, mFillPaint);
		}
	}
}
