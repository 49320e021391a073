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
 * Drawn as an axis-aligned rect with vertices 0 and 2 as opposite corners. draw() applies no
 * canvas rotation.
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
		// The clone shares the same paint objects with this box.
		return new DrawableBox(getPosition(), Width, Height, Velocity, mass(), mFillPaint, mOutlinePaint, mBlurPaint);
	}

	/* TRANSFORM */

	@Override
	public void rotate(float degrees, boolean withVelocity)
	{
		super.rotate(degrees, withVelocity);
	}

	/* IDRAWABLE */

	@Override
	public void draw(Canvas canvas)
	{
		if (isVisible())
		{
			// Draw order is blur, outline, fill, with the fill on top. A null paint skips its
			// layer.
			if (mBlurPaint != null)
				canvas.drawRect(	mVertices[0].X, mVertices[0].Y, mVertices[2].X, mVertices[2].Y,
									mBlurPaint);

			if (mOutlinePaint != null)
				canvas.drawRect(	mVertices[0].X, mVertices[0].Y, mVertices[2].X, mVertices[2].Y,
									mOutlinePaint);

			if (mFillPaint != null)
				canvas.drawRect(mVertices[0].X, mVertices[0].Y, mVertices[2].X, mVertices[2].Y, mFillPaint);
		}
	}

}
