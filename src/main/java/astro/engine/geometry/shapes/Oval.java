/*
 * Oval stores two radii on top of Shape, passing false for Shape's flag in both constructors. The
 * setters overwrite the radii directly, and area and clone read them, so both reflect the radii at
 * the moment they are called.
 */
package astro.engine.geometry.shapes;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;

/**
 * Ellipse centred on its position, with separate x and y radii.
 */
public class Oval extends Shape
{
	protected float mXRadius = 0F;
	protected float mYRadius = 0F;
	
	public Oval(Vector2d center, float xRadius, float yRadius, DrawableType drawableType)
	{
		super(center, false, drawableType);
		mXRadius = xRadius;
		mYRadius = yRadius;
	}
	
	public Oval(Vector2d center, float xRadius, float yRadius, Vector2d velocity, float mass, DrawableType drawableType)
	{
		super(center, velocity, mass, false, drawableType);
		mXRadius = xRadius;
		mYRadius = yRadius;
	}
	
	/**
	 * No sign check; a negative radius on one axis only makes area negative.
	 */
	public void setXRadius(float xRadius)
	{
		mXRadius = xRadius;
	}
	
	public void setYRadius(float yRadius)
	{
		mYRadius = yRadius;
	}
	
	/**
	 * π·rx·ry.
	 */
	@Override
	public float area()
	{
		// For rx 2 and ry 3 this gives about 18.85; equal radii r reduce it to πr².
		return 3.1415927F * mXRadius * mYRadius;
	}
	
	/**
	 * Built through the velocity-and-mass constructor, whichever one made this oval.
	 */
	@Override
	public Oval clone()
	{
		return new Oval(getPosition(), mXRadius, mYRadius, Velocity, mass(), getDrawableType());
	}
}
