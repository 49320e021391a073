package astro.engine.physics.collisions;

import astro.engine.geometry.vectors.Vector2d;

/**
 * Result of an intersection: the axis of least overlap and the depth along it, which together
 * give the smallest move that separates the two bodies.
 */
public class Contact
{
	private final Vector2d mAxis;
	private final float mDepth;
	
	public Contact(Vector2d axis, float depth)
	{
		mAxis = axis;
		mDepth = depth;
	}
	
	/**
	 * @return The unit axis of least overlap.
	 */
	public Vector2d getAxis()
	{
		return mAxis;
	}
	
	/**
	 * @return Penetration depth along the axis.
	 */
	public float getDepth()
	{
		return mDepth;
	}
}
