/*
 * Checks one-dimensional projection intervals: whether they overlap, including the touching case,
 * how much they overlap, whether one contains another, and a single-point projection moved with
 * set.
 */
package astro.engine.physics.collisions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProjectionTest
{
	private static final float D = 1e-5f;
	
	@Test
	public void intervalsOverlapWhenTheyShareAPoint()
	{
		Projection a = new Projection(0, 4);
		assertTrue(a.overlap(new Projection(3, 6)));
		assertTrue(new Projection(3, 6).overlap(a));
		// Intervals that touch only at 4 still count as overlapping.
		assertTrue(a.overlap(new Projection(4, 5)));
		assertFalse(a.overlap(new Projection(4.5f, 5)));
		assertFalse(a.overlap(new Projection(-3, -1)));
		// The overlap is the length of the shared part: 3 to 4 gives 1, and 1 to 3 gives 2.
		assertEquals(1f, a.getOverlap(new Projection(3, 6)), D);
		assertEquals(2f, a.getOverlap(new Projection(1, 3)), D);
	}
	
	@Test
	public void containmentAddsTheDistanceToTheNearerEnd()
	{
		Projection outer = new Projection(0, 10);
		Projection inner = new Projection(1, 4);
		assertTrue(outer.contains(inner));
		assertFalse(inner.contains(outer));
		// The result is 1, the gap between the lower ends 0 and 1, which is the nearer pair of
		// ends (the upper gap is 6).
		assertEquals(1f, outer.getOverlapDifference(inner), D);
		
		// set moves the single-point projection. A point at 10 counts as inside 0 to 10, while
		// 10.5 is outside.
		Projection point = new Projection(0);
		point.set(10);
		assertTrue(outer.contains(point));
		point.set(10.5f);
		assertFalse(outer.contains(point));
	}
}
