/*
 * Represents a single drawable point as a Shape with one vertex, built from position.clone(). draw
 * plots blur, outline and fill at the current position in that order and skips any null paint. How
 * large each dot appears depends on that paint's stroke settings.
 */
package astro.engine.graphics.shapes;

import android.graphics.Canvas;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Shape;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;

public class DrawablePoint extends Shape implements IDrawableShape, IDrawable
{
	/* CONSTRUCT */

	public DrawablePoint(Vector2d position)
	{
		super(position, false, DrawableType.DRAWABLE);
		initialise(position);
	}

	public DrawablePoint(Vector2d position, Fill fill, Outline outline, Blur blur)
	{
		super(position, false, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
		initialise(position);
	}

	public DrawablePoint(Vector2d position, Vector2d velocity, float mass, Fill fill, Outline outline,
						Blur blur)
	{
		super(position, velocity, mass, false, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
		initialise(position);
	}

	/* PRIVATE */

	private void initialise(Vector2d position)
	{
		// A one-element vertex array, so the base class sees exactly one vertex, holding
		// position.clone() rather than the caller's vector.
		mVertices		= new Vector2d[1];
		mVerticesCount	= 1;
		mVertices[0]	= position.clone();
	}

	@Override
	public DrawablePoint clone()
	{
		// The clone gets copies of the paints.
		return new DrawablePoint(getPosition(), Velocity, mass(), mFillPaint, mOutlinePaint,
									mBlurPaint);
	}

	/* IDRAWABLE */

	@Override
	public void draw(Canvas canvas)
	{
		// Reads the current position, not mVertices[0], so the dot follows any later move of the
		// shape.
		if (isVisible())
		{
			if (mBlurPaint != null)
				canvas.drawPoint(getXPosition(), getYPosition(), mBlurPaint);
			
			if (mOutlinePaint != null)
				canvas.drawPoint(getXPosition(), getYPosition(), mOutlinePaint);

			if (mFillPaint != null)
				canvas.drawPoint(getXPosition(), getYPosition(), mFillPaint);
		}
	}
}
