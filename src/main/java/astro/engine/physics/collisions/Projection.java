package astro.engine.physics.collisions;

/**
 * Closed interval [min, max] of a body projected onto an axis, for separating-axis tests.
 */
public class Projection
{
	private float mMin;
	private float mMax;
	
	public Projection(float min, float max)
	{
		mMin = min;
		mMax = max;
	}
	
	/**
	 * A single point; min and max are both the value.
	 */
	public Projection(float value)
	{
		this(value, value);
	}
	
	public void set(float value)
	{
		mMin = value;
		mMax = value;
	}
	
	/**
	 * @return True if the intervals share at least one point; touching ends count.
	 */
	public boolean overlap(Projection projection)
	{
		return !(mMin > projection.mMax || projection.mMin > mMax);
	}
	
	/**
	 * @return Length of the shared part, negative when the intervals are apart.
	 */
	public float getOverlap(Projection projection)
	{
		return Math.min(mMax, projection.mMax) - Math.max(mMin, projection.mMin);
	}
	
	/**
	 * @return True if the other interval lies wholly inside this one.
	 */
	public boolean contains(Projection projection)
	{
		return projection.mMin >= mMin && projection.mMax <= mMax;
	}
	
	/**
	 * Extra depth when one interval contains the other: the distance to push the inner one out
	 * past the nearer end.
	 */
	public float getOverlapDifference(Projection projection)
	{
		return Math.min(Math.abs(mMin - projection.mMin), Math.abs(mMax - projection.mMax));
	}
	
	@Override
	public String toString()
	{
		return "[" + mMin + ", " + mMax + "]";
	}
}
