/*
 * Arc stores a start angle and a sweep on top of Circle. Both constructors hand everything else to
 * Circle unchanged, and clone rebuilds an arc from the values held now.
 */
package astro.engine.geometry.shapes;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;

/**
 * Part of a circle, from StartAngle through SweepAngle degrees.
 */
public class Arc extends Circle
{
	/**
	 * Public and unchecked, so a negative sweep or one past 360 is kept exactly as given.
	 */
	public float StartAngle = 0F;
	public float SweepAngle = 0F;
	
	public Arc(Vector2d center, float radius, float startAngle, float sweepAngle, DrawableType drawableType)
	{
		super(center, radius, drawableType);
		StartAngle = startAngle;
		SweepAngle = sweepAngle;
	}
	
	public Arc(Vector2d center, float radius, Vector2d velocity, float mass, float startAngle, float sweepAngle,
			DrawableType drawableType)
	{
		super(center, radius, velocity, mass, drawableType);
		StartAngle = startAngle;
		SweepAngle = sweepAngle;
	}
	
	/**
	 * This always uses the velocity-and-mass constructor, so the copy takes whatever Velocity and
	 * mass() hold even if this arc was built without them.
	 */
	@Override
	public Arc clone()
	{
		return new Arc(getPosition(), Radius, Velocity, mass(), StartAngle, SweepAngle, getDrawableType());
	}
}
