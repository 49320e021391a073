/*
 * Plain JUnit tests of Vector2d, with no Robolectric runner. They separate the operations that
 * return a new vector from those that change the receiver, and they check rotation in degrees
 * about the origin or a pivot, the centre of a point set, deep cloning and ordering.
 */
package astro.engine.geometry.vectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Vector2dTest
{
	private static final float D = 1e-5f;
	
	private static void assertVector(float x, float y, Vector2d v)
	{
		assertEquals(x, v.X, D);
		assertEquals(y, v.Y, D);
	}
	
	@Test
	public void arithmeticReturnsNewVectorsAndLeavesTheReceiver()
	{
		Vector2d v = new Vector2d(3, 4);
		// Each arithmetic call returns a new vector; the check that v is still (3,4) further down
		// proves that none of them changed it.
		assertVector(2, 2, v.sub(new Vector2d(1, 2)));
		assertVector(4, 6, v.addScalar(1, 2));
		assertVector(2, 2, v.subScalar(1, 2));
		assertVector(6, 8, v.mulScalar(2));
		assertVector(2, 3, v.midpoint(new Vector2d(1, 2)));
		assertVector(3, 4, v);
		assertEquals(5f, v.magnitude(), D);
		// 3²+4² = 25 measured to the origin; the dot product with (1,2) is 3+8 = 11 in both
		// overloads.
		assertEquals(25f, v.squaredMagnitude(Vector2d.zeros()), D);
		assertEquals(11f, v.dot(new Vector2d(1, 2)), D);
		assertEquals(11f, v.dot(1, 2), D);
	}
	
	@Test
	public void normaliseAndRightPerpendicularChangeTheReceiver()
	{
		Vector2d v = new Vector2d(3, 4);
		// normalise changes v in place: (3,4) divided by its length 5 gives (0.6,0.8).
		v.normalise();
		assertVector(0.6f, 0.8f, v);
		
		Vector2d edge = new Vector2d(0, -5);
		// The call is made for its effect on edge, whose (0,-5) becomes the unit vector (-1,0).
		edge.getRightPerpNormalised();
		assertVector(-1, 0, edge);
		
		Vector2d zero = Vector2d.zeros();
		// Normalising a zero vector leaves it zero.
		zero.normalise();
		assertTrue(zero.isZero());
	}
	
	@Test
	public void rotateTurnsInDegreesAboutTheOrigin()
	{
		Vector2d v = new Vector2d(1, 0);
		// A positive angle turns counter-clockwise in maths axes: (1,0) becomes (0,1).
		v.rotate(90);
		assertVector(0, 1, v);
		
		Vector2d p = new Vector2d(3, 1);
		// Turning 180 degrees about (2,1) takes offset (1,0) to (-1,0), which gives (1,1); then
		// -90 degrees about (1,0) takes offset (0,1) to (1,0), which gives (2,0).
		p.rotate(180, new Vector2d(2, 1));
		assertVector(1, 1, p);
		p.rotate(-90, new Vector2d(1, 0));
		assertVector(2, 0, p);
	}
	
	@Test
	public void centreClonesAndOrdering()
	{
		Vector2d[] points = { new Vector2d(0, 0), new Vector2d(4, 0), new Vector2d(2, 6) };
		// The centre is the mean of the points: x (0+4+2)/3 = 2 and y (0+0+6)/3 = 2.
		assertVector(2, 2, Vector2d.getCentre(points));
		
		Vector2d[] copy = Vector2d.clone(points);
		// clone copies each element, so the copy holds new objects with the same values.
		assertNotSame(points[1], copy[1]);
		assertVector(4, 0, copy[1]);
		// zeros builds a new vector on every call.
		assertNotSame(Vector2d.zeros(), Vector2d.zeros());
		
		// compareTo orders by X first (1 before 2), and only when X ties does Y decide (5 after
		// 2).
		assertTrue(new Vector2d(1, 5).compareTo(new Vector2d(2, 0)) < 0);
		assertTrue(new Vector2d(1, 5).compareTo(new Vector2d(1, 2)) > 0);
		assertEquals(0, new Vector2d(1, 2).compareTo(new Vector2d(1, 2)));
	}
}
