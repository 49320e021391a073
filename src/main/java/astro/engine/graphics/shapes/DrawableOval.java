/*
 * Draws an Oval on an Android canvas through a cached RectF that bounds the ellipse. Every
 * constructor, radius setter, position setter and integrate override refreshes that rect after
 * updating the base state. draw paints blur, outline and then fill into the rect, skipping any
 * null paint. Unlike the arc and the box, draw never reads the rotation.
 */
package astro.engine.graphics.shapes;

import android.graphics.Canvas;
import android.graphics.RectF;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Oval;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;

public class DrawableOval extends Oval implements IDrawableShape, IDrawable
{
	/**
	 * Filled by setRect; it is null only until the constructor's setRect call.
	 */
	protected RectF	rect = null;

	/* CONSTRUCT */

	public DrawableOval(Vector2d position, float xradius, float yradius)
	{
		super(position, xradius, yradius, DrawableType.DRAWABLE);
		setRect();
	}

	public DrawableOval(Vector2d position, float xradius, float yradius, Vector2d velocity, float mass,
						Fill fill, Outline outline, Blur blur)
	{
		super(position, xradius, yradius, velocity, mass, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
		setRect();
	}

	public DrawableOval(Vector2d position, float xradius, float yradius, Fill fill, Outline outline, Blur blur)
	{
		super(position, xradius, yradius, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
		setRect();
	}

	/* PRIVATE */

	private void setRect()
	{
	    if(rect == null)
	    {
	    	rect = new RectF();
	    }
	    
	    // Each half-axis is applied on its own axis: xradius 30 and yradius 10 at (100, 100) give
	    // the rect (70, 90, 130, 110).
	    rect.set(getXPosition() - mXRadius, getYPosition() - mYRadius,
	             getXPosition() + mXRadius, getYPosition() + mYRadius);
	}

	@Override
	public DrawableOval clone()
	{
		// Passes the current radii, position, velocity and mass, so the new oval builds its own
		// rect in its constructor.
		return new DrawableOval(getPosition(), mXRadius, mYRadius, Velocity, mass(), mFillPaint, mOutlinePaint, mBlurPaint);
	}

	/* SHAPE : TRANSFORM */

	@Override
	public void rotate(float degrees, boolean withVelocity)
	{
		// Delegates only; draw uses just the rect, so turning the oval does not change what is
		// drawn.
		super.rotate(degrees, withVelocity);
	}

	@Override
	public void setXRadius(float xradius)
	{
		// Writes the field directly and rebuilds the rect; without setRect the next draw would
		// still use the old width.
		mXRadius	= xradius;
		setRect();
	}

	@Override
	public void setYRadius(float yradius)
	{
		mYRadius	= yradius;
		setRect();
	}

	@Override
	public void setXPosition(float value)
	{
		super.setXPosition(value);
		setRect();
	}

	@Override
	public void setYPosition(float value)
	{
		super.setYPosition(value);
		setRect();
	}

	@Override
	public void setPosition(Vector2d position)
	{
		super.setPosition(position);
		setRect();
	}

	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);
		setRect();
	}

	@Override
	public void integrate(float dt)
	{
		super.integrate(dt);
		setRect();
	}

	@Override
	public void integrate(float x, float y, float dt)
	{
		super.integrate(x, y, dt);
		setRect();
	}

	@Override
	public void integrate(Vector2d velocity, float dt)
	{
		super.integrate(velocity, dt);
		setRect();
	}

	/* IDRAWABLE */

	@Override
	public void draw(Canvas canvas)
	{
		if (isVisible())
		{
			// Blur goes first and fill last, so later layers cover earlier ones.
			if (mBlurPaint != null)
				canvas.drawOval(rect, mBlurPaint);

			if (mOutlinePaint != null)
				canvas.drawOval(rect, mOutlinePaint);

			if (mFillPaint != null)
				canvas.drawOval(rect, mFillPaint);
		}
	}
}
