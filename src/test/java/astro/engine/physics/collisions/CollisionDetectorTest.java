/*
 * Checks CollisionDetector and the shapes' own methods for overlap, contact depth and axis, and
 * point containment. It covers box, circle and polygon pairs and the two bounding volume types,
 * using small shapes whose results can be worked by hand. Boxes are centred on their position, so
 * box(0, 0, 4, 4) spans -2 to 2 on both axes.
 */
package astro.engine.physics.collisions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Box;
import astro.engine.geometry.shapes.Circle;
import astro.engine.geometry.shapes.Polygon;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.bounds.BoundingAABB;
import astro.engine.physics.bounds.BoundingCircle;

@RunWith(RobolectricTestRunner.class)
public class CollisionDetectorTest
{
	private static final float D = 1e-4f;
	
	private static Box box(float x, float y, float w, float h)
	{
		return new Box(new Vector2d(x, y), w, h, DrawableType.NON_DRAWABLE);
	}
	
	private static Circle circle(float x, float y, float r)
	{
		return new Circle(new Vector2d(x, y), r, DrawableType.NON_DRAWABLE);
	}
	
	@Test
	public void boxesOverlapOrNotAndTheContactGivesTheShallowestAxis()
	{
		Box a = box(0, 0, 4, 4);
		assertTrue(CollisionDetector.intersects(a, box(3, 1, 4, 4)));
		assertFalse(CollisionDetector.intersects(a, box(5, 0, 4, 4)));
		assertNull(CollisionDetector.intersection(a, box(5, 0, 4, 4)));
		
		// The other box spans 1 to 5 in x and -1.5 to 2.5 in y. The overlap is 1 in x and 3.5 in
		// y, so the contact takes the shallower x axis with depth 1.
		Contact contact = a.intersection(box(3, 0.5f, 4, 4));
		assertEquals(1f, contact.getDepth(), D);
		assertEquals(1f, Math.abs(contact.getAxis().X), D);
		assertEquals(0f, contact.getAxis().Y, D);
	}
	
	@Test
	public void circlesAwayFromTheOriginOverlapOnlyWhenClose()
	{
		// The centres 10 apart exceed the combined radii of 4. At 3 apart they overlap by 4 - 3 =
		// 1.
		Circle a = circle(10, 0, 2);
		assertFalse(CollisionDetector.intersects(a, circle(20, 0, 2)));
		assertTrue(CollisionDetector.intersects(a, circle(13, 0, 2)));
		assertEquals(1f, CollisionDetector.intersection(a, circle(13, 0, 2)).getDepth(), D);
	}
	
	@Test
	public void boxAndCircleUseTheNearestCornerAxis()
	{
		Box b = box(0, 0, 4, 4);
		assertTrue(CollisionDetector.intersects(b, circle(3, 0, 1.5f)));
		assertTrue(CollisionDetector.intersects(circle(3, 0, 1.5f), b));
		// Inside both face bands, but more than the radius away from the corner (2, 2).
		assertFalse(CollisionDetector.intersects(b, circle(3, 3, 1)));
		assertFalse(CollisionDetector.intersects(circle(3, 3, 1), b));
		// The circle's centre is 1 from the box's face at x 2, so with radius 1.5 it reaches 0.5
		// into the box.
		assertEquals(0.5f, CollisionDetector.intersection(b, circle(3, 0, 1.5f)).getDepth(), D);
	}
	
	@Test
	public void circleAgainstAPolygonReadsOnlyItsCountedVertices()
	{
		// A triangle held in an array with room for a fourth vertex
		Polygon triangle = new Polygon(new Vector2d(0, 0), DrawableType.NON_DRAWABLE)
		{{
			// The anonymous subclass sets the protected vertex fields directly. The null fourth
			// slot means any read past mVerticesCount would hit null.
			mVertices = new Vector2d[] { new Vector2d(0, 0), new Vector2d(4, 0), new Vector2d(0, 4), null };
			mVerticesCount = 3;
		}};
		assertTrue(CollisionDetector.intersects(circle(1, 1, 1), triangle));
		// The slanted edge lies on x + y = 4. The circle at (4, 4) is about 2.83 from it, more
		// than its radius of 1.
		assertFalse(CollisionDetector.intersects(triangle, circle(4, 4, 1)));
	}
	
	@Test
	public void polygonsAreSeparatedByAnyEdgeNormal()
	{
		Polygon triangle = new Polygon(new Vector2d[] {
				new Vector2d(0, 0), new Vector2d(4, 0), new Vector2d(0, 4) }, DrawableType.NON_DRAWABLE);
		Polygon near = new Polygon(new Vector2d[] {
				new Vector2d(1, 1), new Vector2d(5, 1), new Vector2d(5, 5) }, DrawableType.NON_DRAWABLE);
		// Its bounding boxes overlap, but the triangle's slanted edge separates them.
		Polygon beyond = new Polygon(new Vector2d[] {
				new Vector2d(3, 3), new Vector2d(5, 3), new Vector2d(5, 5) }, DrawableType.NON_DRAWABLE);
		// The slanted edge x + y = 4 bounds the triangle. Every vertex of beyond has x + y of at
		// least 6, so the edge's normal separates the two triangles. The point (1, 1) gives 2 and
		// lies inside, while (3, 3) gives 6 and lies outside.
		assertTrue(triangle.intersects(near));
		assertFalse(triangle.intersects(beyond));
		assertTrue(triangle.contains(1, 1));
		assertFalse(triangle.contains(3, 3));
	}
	
	@Test
	public void containsTestsPointsOnEveryAxis()
	{
		// The box spans x -2 to 2 and y -1 to 1, so y 1.5 lies outside.
		assertTrue(CollisionDetector.contains(box(0, 0, 4, 2), 1.9f, 0.9f));
		assertFalse(CollisionDetector.contains(box(0, 0, 4, 2), 1, 1.5f));
		assertTrue(CollisionDetector.contains(circle(5, 5, 2), new Vector2d(6, 6)));
		// (6.5, 6.5) lies about 2.12 from the centre, past the radius of 2. A null shape contains
		// nothing.
		assertFalse(CollisionDetector.contains(circle(5, 5, 2), 6.5f, 6.5f));
		assertFalse(CollisionDetector.contains(null, 0, 0));
	}
	
	@Test
	public void boundingVolumesAnswerContainmentAndOverlapAndFollowTheirSize()
	{
		Vector2d position = new Vector2d(10, 10);
		// Centred on (10, 10), the 4x2 box spans x 8 to 12 and y 9 to 11.
		BoundingAABB box = new BoundingAABB(position, 4, 2);
		assertTrue(box.contains(11.5f, 10.5f));
		assertFalse(box.contains(10, 11.5f));
		
		box.setSize(4, 4);
		assertTrue(box.contains(10, 11.5f));
		box.setPosition(20, 20);
		assertTrue(box.contains(21.5f, 21.5f));
		assertFalse(box.contains(11, 11));
		// Moving the box leaves the vector it was built from unchanged.
		assertEquals(10f, position.X, D);
		
		BoundingCircle circle = new BoundingCircle(new Vector2d(23, 20), 2);
		// The width of a bounding circle is its diameter.
		assertEquals(4f, circle.getWidth(), D);
		assertTrue(circle.contains(24, 21));
		assertFalse(circle.contains(24.5f, 21.5f));
		assertTrue(circle.intersects(box));
		
		// Setting a size of 1 gives radius 0.5, and setting the width back to its own value keeps
		// the radius. The circle then spans x 22.5 to 23.5 and no longer reaches the box, which
		// ends at 22.
		circle.setSize(1, 1);
		assertEquals(0.5f, circle.Radius, D);
		circle.setWidth(circle.getWidth());
		assertEquals(0.5f, circle.Radius, D);
		assertFalse(circle.intersects(box));
	}
}
