/*
 * Makes an arc drawable on an Android canvas by keeping a bounding RectF in step with the arc's
 * position and radius. Each constructor, and each override that moves the arc or changes its
 * radius, calls setRect after the base update, so draw can pass the cached rect straight to
 * Canvas.drawArc. draw rotates the canvas about the arc's position, then paints blur, outline and
 * fill in that order so the fill lands on top, and it skips a layer whose paint is null.
 */
package astro.engine.graphics.shapes;

import android.graphics.Canvas;
import android.graphics.RectF;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Arc;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;

public class DrawableArc extends Arc implements IDrawableShape, IDrawable
{
	protected RectF	rect			= null;
	/**
	 * Passed as drawArc's useCenter flag: true closes the arc through the centre as a wedge, false
	 * draws only the curved part between its end points.
	 */
	public boolean	UseCenterLines	= true;

	/* CONSTRUCTOR */

	public DrawableArc(Vector2d position, float radius, float startangle, float sweepangle)
	{
		super(position, radius, startangle, sweepangle, DrawableType.DRAWABLE);
		// Runs after super so the rect uses the position and radius the base constructor stored;
		// without it draw would have no rect to pass.
		setRect();
	}

	public DrawableArc(Vector2d position, float radius, float startangle, float sweepangle, Fill fill, Outline outline, Blur blur)
	{
		super(position, radius, startangle, sweepangle, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
		setRect();
	}

	public DrawableArc(Vector2d position, float radius, Vector2d velocity, float mass, float startangle,
						float sweepangle, Fill fill, Outline outline, Blur blur)
	{
		super(position, radius, velocity, mass, startangle, sweepangle, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
		setRect();
	}

	/* PRIVATE */

	private void setRect()
	{
		// The rect spans the diameter. Radius 10 at (50, 50) gives the rect (40, 40, 60, 60).
	    // Reuses one RectF so frequent moves do not allocate.
	    if(rect == null)
	    {
	    	rect = new RectF();
	    }
	    
	    rect.set(getXPosition() - Radius, getYPosition() - Radius,
	             getXPosition() + Radius, getYPosition() + Radius);
	}

	@Override
	public DrawableArc clone()
	{
		// The clone gets copies of this arc's paints.
		return new DrawableArc(getPosition(), Radius, Velocity, mass(), StartAngle, SweepAngle,
								mFillPaint, mOutlinePaint, mBlurPaint);
	}

	/* SHAPE : TRANSFORM */

	@Override
	public void rotate(float degrees, boolean withVelocity)
	{
		// Delegates only; the rotation takes effect in draw, which rotates the canvas by
		// getRotation about the position.
		super.rotate(degrees, withVelocity);
	}

	@Override
	public void rotate(float degrees, Vector2d origin, boolean withVelocity)
	{
		super.rotate(degrees, origin, withVelocity);
	}

	public void setRadius(float radius)
	{
		// Writes the field directly and then rebuilds the rect, so radius 10 gives a rect 20 wide
		// on the next draw.
		Radius	= radius;
		setRect();
	}

	@Override
	public void setXPosition(float value)
	{
		super.setXPosition(value);
		// Each position override calls setRect after the base call, so the rect reads the new
		// position and not the old one.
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
		// Refreshing after the base integration keeps the rect in step with whatever position
		// change the step made.
		setRect();
	}

	@Override
	public void integrate(Vector2d velocity, float dt)
	{
		super.integrate(velocity, dt);
		setRect();
	}

	@Override
	public void integrate(float x, float y, float dt)
	{
		super.integrate(x, y, dt);
		setRect();
	}

	/* IDRAWABLE */

	@Override
	public void draw(Canvas canvas)
	{
		if (isVisible())
		{
			// save and restore bracket the rotation so it applies only to this arc's layers and
			// not to later drawing on the same canvas.
			canvas.save();
			canvas.rotate(getRotation(), getXPosition(), getYPosition());

			// Layers go blur, outline, fill, so each later layer paints over the earlier ones.
			if (mBlurPaint != null)
				canvas.drawArc(rect, StartAngle, SweepAngle, UseCenterLines, mBlurPaint);

			if (mOutlinePaint != null)
				canvas.drawArc(rect, StartAngle, SweepAngle, UseCenterLines, mOutlinePaint);

			if (mFillPaint != null)
				canvas.drawArc(rect, StartAngle, SweepAngle, UseCenterLines, mFillPaint);

			canvas.restore();
		}
	}
}
