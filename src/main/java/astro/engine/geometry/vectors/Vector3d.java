package astro.engine.geometry.vectors;

/**
 * Mutable 3D point/vector, the counterpart of {@link Vector2d}.
 */
public class Vector3d implements Comparable<Vector3d>
{
	public float X;
	public float Y;
	public float Z;
	
	public Vector3d(float x, float y, float z)
	{
		X = x;
		Y = y;
		Z = z;
	}
	
	/**
	 * Orders by X, then Y, then Z.
	 */
	@Override
	public int compareTo(Vector3d vector)
	{
		int result = Float.compare(X, vector.X);
		
		if(result == 0)
		{
			result = Float.compare(Y, vector.Y);
		}
		
		return (result != 0) ? result : Float.compare(Z, vector.Z);
	}
	
	@Override
	public String toString()
	{
		return "(" + X + ", " + Y + ", " + Z + ")";
	}
}
