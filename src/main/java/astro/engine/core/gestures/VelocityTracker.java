package astro.engine.core.gestures;

import java.util.HashMap;

/**
 * Tracks the last two positions of each pointer. The velocity is the move between them, in
 * pixels per sample.
 */
public class VelocityTracker
{
	private HashMap<Integer, float[]> mSamples = null;

	public VelocityTracker()
	{
		mSamples = new HashMap<Integer, float[]>();
	}

	/**
	 * Records a pointer's new position.
	 */
	public void add(final int pointerId, final float x, final float y)
	{
		final float[] s = mSamples.get(pointerId);
		if (s == null)
		{
			// The first sample has no move yet.
			mSamples.put(pointerId, new float[] { x, y, x, y });
		}
		else
		{
			s[0] = s[2];
			s[1] = s[3];
			s[2] = x;
			s[3] = y;
		}
	}

	/**
	 * @return the pointer's last move on the x-axis, or 0 if unknown.
	 */
	public float getDX(final int pointerId)
	{
		final float[] s = mSamples.get(pointerId);
		return s == null ? 0f : s[2] - s[0];
	}

	/**
	 * @return the pointer's last move on the y-axis, or 0 if unknown.
	 */
	public float getDY(final int pointerId)
	{
		final float[] s = mSamples.get(pointerId);
		return s == null ? 0f : s[3] - s[1];
	}

	/**
	 * Forgets the pointer.
	 */
	public void remove(final int pointerId)
	{
		mSamples.remove(pointerId);
	}
}
