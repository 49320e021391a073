package astro.engine.geometry;

import astro.engine.geometry.vectors.Vector2d;

/**
 * Circle through the first three vertices (the circumcircle of that triangle, and of any polygon
 * whose corners all lie on one circle, such as a rectangle). Two points give the circle on their
 * diameter, one point a circle of radius 0. Points in a line have no circumcircle; the circle on
 * their two farthest points is used instead.
 */
public class Circumcircle
{
	private final Vector2d mCentre;
	private final float mRadius;
	
	public Circumcircle(Vector2d[] vertices)
	{
		int count = (vertices != null) ? vertices.length : 0;
		
		if(count == 0)
		{
			mCentre = Vector2d.zeros();
			mRadius = 0f;
			return;
		}
		
		if(count < 3)
		{
			mCentre = vertices[0].midpoint(vertices[count - 1]);
			mRadius = mCentre.magnitude(vertices[0]);
			return;
		}
		
		Vector2d a = vertices[0];
		Vector2d b = vertices[1];
		Vector2d c = vertices[2];
		
		// Twice the signed area of the triangle; zero when the points are in a line.
		double d = 2.0 * ((double)a.X * (b.Y - c.Y) + (double)b.X * (c.Y - a.Y) + (double)c.X * (a.Y - b.Y));
		
		if(d == 0.0)
		{
			Vector2d from = a;
			Vector2d to = b;
			
			for(int i = 0; i < 3; i++)
			{
				for(int j = i + 1; j < 3; j++)
				{
					if(vertices[i].squaredMagnitude(vertices[j]) > from.squaredMagnitude(to))
					{
						from = vertices[i];
						to = vertices[j];
					}
				}
			}
			
			mCentre = from.midpoint(to);
			mRadius = mCentre.magnitude(from);
			return;
		}
		
		double aa = (double)a.X * a.X + (double)a.Y * a.Y;
		double bb = (double)b.X * b.X + (double)b.Y * b.Y;
		double cc = (double)c.X * c.X + (double)c.Y * c.Y;
		
		mCentre = new Vector2d((float)((aa * (b.Y - c.Y) + bb * (c.Y - a.Y) + cc * (a.Y - b.Y)) / d),
				(float)((aa * (c.X - b.X) + bb * (a.X - c.X) + cc * (b.X - a.X)) / d));
		mRadius = mCentre.magnitude(a);
	}
	
	public Vector2d getCentre()
	{
		return mCentre;
	}
	
	public float getRadius()
	{
		return mRadius;
	}
	
	/**
	 * @return True if the point lies strictly inside the circle.
	 */
	public boolean contains(Vector2d point)
	{
		return mCentre.squaredMagnitude(point) < mRadius * mRadius;
	}
}
