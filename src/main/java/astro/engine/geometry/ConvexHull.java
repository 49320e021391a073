package astro.engine.geometry;

import java.util.Arrays;

import astro.engine.geometry.vectors.Vector2d;

/**
 * Smallest convex polygon holding all the vertices (Andrew's monotone chain). Hull points are
 * copies, in counter-clockwise order (in y-up axes) from the lowest-x point; points on an edge
 * are left out.
 */
public class ConvexHull
{
	private final Vector2d[] mVertices;
	
	public ConvexHull(Vector2d[] vertices)
	{
		Vector2d[] points = Vector2d.clone(vertices);
		
		if(points == null || points.length < 3)
		{
			mVertices = (points != null) ? points : new Vector2d[0];
			return;
		}
		
		// Sorted by X then Y, as Vector2d compares.
		Arrays.sort(points);
		
		Vector2d[] hull = new Vector2d[points.length * 2];
		int count = 0;
		
		// Lower hull, then upper hull; each drops points that make a clockwise turn.
		for(int index = 0; index < points.length; index++)
		{
			while(count >= 2 && cross(hull[count - 2], hull[count - 1], points[index]) <= 0f)
			{
				count--;
			}
			
			hull[count++] = points[index];
		}
		
		for(int index = points.length - 2, lower = count + 1; index >= 0; index--)
		{
			while(count >= lower && cross(hull[count - 2], hull[count - 1], points[index]) <= 0f)
			{
				count--;
			}
			
			hull[count++] = points[index];
		}
		
		// The last point repeats the first.
		mVertices = Arrays.copyOf(hull, count - 1);
	}
	
	/**
	 * @return Positive when o, a, b turn counter-clockwise.
	 */
	private static float cross(Vector2d o, Vector2d a, Vector2d b)
	{
		return (a.X - o.X) * (b.Y - o.Y) - (a.Y - o.Y) * (b.X - o.X);
	}
	
	public Vector2d[] getVertices()
	{
		return mVertices;
	}
	
	public int getVerticesCount()
	{
		return mVertices.length;
	}
}
