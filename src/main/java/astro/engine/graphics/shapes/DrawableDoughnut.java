/*
 * Draws a ring as a full circle with a smaller filled circle on top, and the inner circle takes
 * its colour from the outline paint. An optional sandwich drawable is drawn between the two, so it
 * appears over the outer disc but under the centre. The inner radius is the outer radius times a
 * scale clamped to 0..1. Every paint setter overridden here recolours the inner circle after the
 * base setter runs.
 */
package astro.engine.graphics.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Circle;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;
import astro.engine.graphics.paints.Paints;
import astro.engine.math.MathHelper;

public class DrawableDoughnut extends Circle implements IDrawableShape
{
	/**
	 * Drawn last, at the doughnut's current position, so it covers the middle of the outer disc.
	 */
	private DrawableCircle	mCentreCircle			= null;
	/**
	 * Kept in 0..1 by clamping, so 1.5 becomes 1 and -0.2 becomes 0; with radius 20 and scale 0.5
	 * the inner circle has radius 10.
	 */
	private float			mCentreRadiusScale	= 1f;
	private IDrawable		mSandwichDrawable	= null;

	/* CONSTRUCT */

	public DrawableDoughnut(Vector2d position, float radius, float centreRadiusScale)
	{
		super(position, radius, DrawableType.DRAWABLE);
		// The short constructor uses a black fill, a default outline and no blur.
		initialise(centreRadiusScale, new Fill(Color.BLACK), new Outline(), null);
	}

	public DrawableDoughnut(Vector2d position, float radius, float centreRadiusScale,
							Vector2d velocity, float mass, Fill fill, Outline outline, Blur blur)
	{
		super(position, radius, velocity, mass, DrawableType.DRAWABLE);
		initialise(centreRadiusScale, fill, outline, blur);
	}

	public DrawableDoughnut(Vector2d position, float radius, float centreRadiusScale,
							Fill fill, Outline outline, Blur blur)
	{
		super(position, radius, DrawableType.DRAWABLE);
		initialise(centreRadiusScale, fill, outline, blur);
	}

	/* PRIVATE */

	private void initialise(float centreRadiusScale, Fill fill, Outline outline, Blur blur)
	{
		/* Create base paints */
		super.setPaints(fill, outline, blur);
		 
		/* Create centre circle */
		mCentreRadiusScale = MathHelper.clamp(centreRadiusScale, 0f, 1f);
		// Created after the base paints are set. initialise calls super.setPaints rather than the
		// override, because the override's recolouring would use this circle while it is still
		// null. The inner fill takes the outline's colour, or white when no outline is given.
		mCentreCircle = new DrawableCircle(	getPosition(), Radius * mCentreRadiusScale,
											Fill.create(outline == null ? Color.WHITE : outline.getColor()),
											null, null);
	}

	@Override
	public DrawableDoughnut clone()
	{
		// The clone gets copies of the paints. It gets a new centre circle and no sandwich
		// drawable.
		return new DrawableDoughnut(getPosition(), Radius, mCentreRadiusScale, Velocity, mass(),
									mFillPaint, mOutlinePaint, mBlurPaint);
	}

	/* DRAWABLE */

	@Override
	public void setPaints(Paints paint)
	{
		super.setPaints(paint);
		setInnerFillFromOutline();
	}

	@Override
	public void setPaints(Fill fill, Outline outline, Blur blur)
	{
		super.setPaints(fill, outline, blur);
		setInnerFillFromOutline();
	}

	@Override
	public void setOutline(Outline outline)
	{
		super.setOutline(outline);
		setInnerFillFromOutline();
	}

	private void setInnerFillFromOutline()
	{
		// With no outline the inner circle gets a new default Fill instead of an outline colour.
		if (mOutlinePaint == null)
			mCentreCircle.setFill(new Fill());
		else
			mCentreCircle.setFill(Fill.create(mOutlinePaint.getColor()));
	}

	/* DOUGHNUT */

	public float getCentreRadiusScale()
	{
		return mCentreRadiusScale;
	}

	public void setCentreRadiusScale(float centreRadiusScale)
	{
		mCentreRadiusScale = MathHelper.clamp(centreRadiusScale, 0f, 1f);
		// Only the inner radius follows the new scale, from the current Radius: radius 30 with
		// scale 0.25 gives 7.5.
		mCentreCircle.Radius = Radius * mCentreRadiusScale;
	}

	public void setSandwichDrawable(IDrawable drawable)
	{
		// Null is accepted and removes the sandwich layer, since draw skips it.
		mSandwichDrawable = drawable;
	}

	public IDrawable getSandwichDrawable()
	{
		return mSandwichDrawable;
	}

	/* IDRAWABLE */

	@Override
	public void draw(Canvas canvas)
	{
		if (isVisible())
		{
			if (mBlurPaint != null)
				canvas.drawCircle(getXPosition(), getYPosition(), Radius, mBlurPaint);

			if (mOutlinePaint != null)
				canvas.drawCircle(getXPosition(), getYPosition(), Radius, mOutlinePaint);

			if (mFillPaint != null)
				canvas.drawCircle(getXPosition(), getYPosition(), Radius, mFillPaint);

			// Drawn after the outer layers and before the centre circle, so it sits between them.
			if (mSandwichDrawable != null)
				mSandwichDrawable.draw(canvas);

			// No null check: initialise always creates the centre circle. It follows the doughnut.
			mCentreCircle.setPosition(getPosition());
			mCentreCircle.draw(canvas);
		}
	}
}
