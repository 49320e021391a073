package astro.engine.geometry.vectors;

import android.graphics.PointF;

import astro.engine.math.AngleHelper;

/**
 * Mutable 2D point/vector. Arithmetic helpers (sub, addScalar, subScalar, mulScalar, midpoint)
 * return new vectors; normalise, getRightPerpNormalised, integrate, rotate and set change this one.
 * Angles are in degrees.
 */
public class Vector2d implements Comparable<Vector2d>
{
	public float X;
	public float Y;
	
	public Vector2d(float x, float y)
	{
		X = x;
		Y = y;
	}
	
	/**
	 * Copies the point's values; the point itself is not kept.
	 */
	public Vector2d(PointF point)
	{
		X = point.x;
		Y = point.y;
	}
	
	/**
	 * @return A new vector at (0, 0).
	 */
	public static Vector2d zeros()
	{
		return new Vector2d(0f, 0f);
	}
	
	/**
	 * @return The average of the points, or (0, 0) for none.
	 */
	public static Vector2d getCentre(Vector2d[] vertices)
	{
		Vector2d centre = zeros();
		
		if(vertices == null || vertices.length == 0)
		{
			return centre;
		}
		
		for(int index = 0; index < vertices.length; index++)
		{
			centre.X += vertices[index].X;
			centre.Y += vertices[index].Y;
		}
		
		centre.X /= vertices.length;
		centre.Y /= vertices.length;
		return centre;
	}
	
	/**
	 * Deep copy of an array; null entries stay null.
	 */
	public static Vector2d[] clone(Vector2d[] vertices)
	{
		if(vertices == null)
		{
			return null;
		}
		
		Vector2d[] copy = new Vector2d[vertices.length];
		
		for(int index = 0; index < vertices.length; index++)
		{
			copy[index] = (vertices[index] != null) ? vertices[index].clone() : null;
		}
		
		return copy;
	}
	
	@Override
	public Vector2d clone()
	{
		return new Vector2d(X, Y);
	}
	
	public void set(float x, float y)
	{
		X = x;
		Y = y;
	}
	
	public boolean isZero()
	{
		return X == 0f && Y == 0f;
	}
	
	/**
	 * @return A new vector halfway between this and the other.
	 */
	public Vector2d midpoint(Vector2d vector)
	{
		return new Vector2d((X + vector.X) * 0.5f, (Y + vector.Y) * 0.5f);
	}
	
	/**
	 * @return Length of the vector.
	 */
	public float magnitude()
	{
		return (float)Math.sqrt(X * X + Y * Y);
	}
	
	/**
	 * @return Distance to the other point.
	 */
	public float magnitude(Vector2d vector)
	{
		return (float)Math.sqrt(squaredMagnitude(vector));
	}
	
	/**
	 * @return Squared distance to the other point.
	 */
	public float squaredMagnitude(Vector2d vector)
	{
		float dx = X - vector.X;
		float dy = Y - vector.Y;
		return dx * dx + dy * dy;
	}
	
	public float dot(Vector2d vector)
	{
		return X * vector.X + Y * vector.Y;
	}
	
	public float dot(float x, float y)
	{
		return X * x + Y * y;
	}
	
	/**
	 * @return A new vector this - other; this is unchanged.
	 */
	public Vector2d sub(Vector2d vector)
	{
		return new Vector2d(X - vector.X, Y - vector.Y);
	}
	
	public Vector2d addScalar(float x, float y)
	{
		return new Vector2d(X + x, Y + y);
	}
	
	public Vector2d subScalar(float x, float y)
	{
		return new Vector2d(X - x, Y - y);
	}
	
	public Vector2d mulScalar(float scalar)
	{
		return new Vector2d(X * scalar, Y * scalar);
	}
	
	/**
	 * Scales this vector to length 1 in place; a zero vector stays zero.
	 */
	public void normalise()
	{
		float length = magnitude();
		
		if(length != 0f)
		{
			X /= length;
			Y /= length;
		}
	}
	
	/**
	 * Turns this vector in place into its right perpendicular (y, -x), normalised.
	 * 
	 * @return This vector.
	 */
	public Vector2d getRightPerpNormalised()
	{
		float x = X;
		X = Y;
		Y = -x;
		normalise();
		return this;
	}
	
	/**
	 * Adds the vector to this one in place.
	 */
	public void integrate(Vector2d vector)
	{
		X += vector.X;
		Y += vector.Y;
	}
	
	public void integrate(float x, float y)
	{
		X += x;
		Y += y;
	}
	
	/**
	 * Rotates in place about (0, 0).
	 */
	public void rotate(float degrees)
	{
		float cos = AngleHelper.getInstance().cos(degrees);
		float sin = AngleHelper.getInstance().sin(degrees);
		float x = X;
		X = x * cos - Y * sin;
		Y = x * sin + Y * cos;
	}
	
	/**
	 * Rotates in place about the origin point.
	 */
	public void rotate(float degrees, Vector2d origin)
	{
		float originX = origin.X;
		float originY = origin.Y;
		X -= originX;
		Y -= originY;
		rotate(degrees);
		X += originX;
		Y += originY;
	}
	
	/**
	 * Orders by X, then by Y.
	 */
	@Override
	public int compareTo(Vector2d vector)
	{
		int result = Float.compare(X, vector.X);
		return (result != 0) ? result : Float.compare(Y, vector.Y);
	}
	
	@Override
	public String toString()
	{
		return "(" + X + ", " + Y + ")";
	}
}
