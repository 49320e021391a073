/*
 * Checks the geometry shapes Box, Line and Polygon: their measures, where their vertices lie, how
 * velocity and GameTime move them, how Box turns about its centre, and that a Polygon's android
 * Path follows the body when it moves. Coordinates are compared within the tolerance D to allow
 * for float rounding after rotations and square roots.
 */
package astro.engine.geometry.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.components.enums.DrawableType;
import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;

@RunWith(RobolectricTestRunner.class)
public class ShapesTest
{
	/**
	 * Tolerance for float comparisons; rotations by sine and cosine do not give exact whole
	 * numbers.
	 */
	private static final float D = 1e-4f;
	
	private static void assertVector(float x, float y, Vector2d v)
	{
		assertEquals(x, v.X, D);
		assertEquals(y, v.Y, D);
	}
	
	@Test
	public void boxReportsSizeMovesAndRotatesItsCorners()
	{
		// A 4 by 2 box centred at (10,10) with velocity (2,0): area 8, perimeter 2×(4+2)=12, and
		// vertex 0 at (10-2, 10-1) = (8,9).
		Box box = new Box(new Vector2d(10, 10), 4, 2, new Vector2d(2, 0), 1, DrawableType.DRAWABLE);
		assertEquals(8f, box.area(), D);
		assertEquals(12f, box.perimeter(), D);
		assertEquals(4f, box.width(), D);
		assertVector(8, 9, box.getVertices()[0]);
		// The box spans x 8 to 12 and y 9 to 11, so (11,10.5) is inside and (13,10) lies past the
		// right edge.
		assertTrue(box.getBoundingVolume().contains(11, 10.5f));
		assertFalse(box.getBoundingVolume().contains(13, 10));
		
		// Half a target frame at velocity (2,0) moves the box by 2×0.5 = 1 along x, to (11,10),
		// and vertex 0 moves to (9,9).
		box.update(new GameTime(GameTime.TARGET_FRAME_TIME * 0.5f));
		assertVector(11, 10, box.getPosition());
		assertVector(9, 9, box.getVertices()[0]);
		
		// Turning 90 degrees about the centre (11,10) takes vertex 0's offset (-2,-1) to (1,-2),
		// which gives (12,8); the centre itself stays put.
		box.rotate(90, false);
		assertEquals(90f, box.getRotation(), D);
		assertVector(12, 8, box.getVertices()[0]);
		assertVector(11, 10, box.getPosition());
		
		// Width 2 by height 2 gives area 4, and vertex 0 ends up one unit left of and one unit
		// above the centre (11,10).
		box.setWidth(2);
		assertEquals(4f, box.area(), D);
		assertVector(10, 9, box.getVertices()[0]);
	}
	
	@Test
	public void lineReportsLengthMidpointAndSlope()
	{
		// From (0,0) to (6,8): the length is sqrt(36+64) = 10, and both the position and the
		// midpoint are (3,4).
		Line line = new Line(new Vector2d(0, 0), new Vector2d(6, 8), DrawableType.NON_DRAWABLE);
		assertEquals(10f, line.getLength(), D);
		assertVector(3, 4, line.getPosition());
		assertVector(3, 4, line.getMidPoint());
		// y grows downwards on screen, so a line going down-right has a negative slope.
		assertEquals(-4f / 3f, line.getSlope(), D);
		
		// Moving the midpoint from (3,4) to (13,14) is a shift of (10,10), and both end points
		// shift by the same amount.
		line.setPosition(13, 14);
		assertVector(10, 10, line.getStartPoint());
		assertVector(16, 18, line.getEndPoint());
	}
	
	@Test
	public void polygonFromVerticesReportsAreaAndCentre()
	{
		// A 4 by 3 rectangle: area 12, perimeter 14, and centre (2,1.5) as the mean of its
		// corners.
		Polygon polygon = new Polygon(new Vector2d[] {
				new Vector2d(0, 0), new Vector2d(4, 0), new Vector2d(4, 3), new Vector2d(0, 3) },
				DrawableType.NON_DRAWABLE);
		assertEquals(12f, polygon.area(), D);
		assertEquals(14f, polygon.perimeter(), D);
		assertVector(2, 1.5f, polygon.getPosition());
		
		// integrate moves the body by velocity times the second argument, here (2,0)×1, so vertex
		// 0 goes to (2,0) and the centre to (4,1.5).
		polygon.integrate(new Vector2d(2, 0), 1f);
		assertVector(2, 0, polygon.getVertices()[0]);
		assertVector(4, 1.5f, polygon.getPosition());
	}
	
	@Test
	public void randomPolygonKeepsItsVerticesWithinTheSizeRange()
	{
		// Six vertices placed at random around (50,50), with sizes from 5 to 10.
		Polygon polygon = new Polygon(new Vector2d(50, 50), 6, 5, 10, DrawableType.NON_DRAWABLE);
		assertEquals(6, polygon.getVerticesCount());
		
		for(Vector2d vertex : polygon.getVertices())
		{
			// Each vertex's distance is measured from the polygon's reported position and must
			// fall between 5 and 10, with D of slack for rounding.
			float distance = vertex.magnitude(polygon.getPosition());
			assertTrue(distance >= 5f - D && distance <= 10f + D);
		}
	}
	
	/**
	 * Path that adds up how far it was moved (Robolectric's legacy Path does not offset reliably).
	 */
	private static class MovedPath extends android.graphics.Path
	{
		/**
		 * Running totals of every move the polygon applies to this path.
		 */
		float mX;
		float mY;
		
		@Override
		public void offset(float dx, float dy)
		{
			mX += dx;
			mY += dy;
		}
		
		@Override
		public void transform(android.graphics.Matrix matrix)
		{
			float[] values = new float[9];
			matrix.getValues(values);
			// Only the translation entries of the matrix are added up, which is enough to follow a
			// pure move.
			mX += values[android.graphics.Matrix.MTRANS_X];
			mY += values[android.graphics.Matrix.MTRANS_Y];
		}
	}
	
	@Test
	public void polygonPathMovesWithTheBody()
	{
		Polygon polygon = new Polygon(new Vector2d[] {
				new Vector2d(0, 0), new Vector2d(2, 0), new Vector2d(0, 2) }, DrawableType.NON_DRAWABLE);
		MovedPath path = new MovedPath();
		// Both fields are replaced directly, so the polygon's path updates land on this recording
		// path and a fresh matrix.
		polygon.mPolygon = path;
		polygon.mMatrix = new android.graphics.Matrix();
		
		// First a shift of +5 on x through setPosition, then (0,3)×1 through integrate; the path
		// must see both, giving totals of (5,3), and vertex 0 moves from (0,0) to (5,3).
		polygon.setPosition(new Vector2d(polygon.getXPosition() + 5, polygon.getYPosition()));
		polygon.integrate(new Vector2d(0, 3), 1f);
		
		assertEquals(5f, path.mX, D);
		assertEquals(3f, path.mY, D);
		assertVector(5, 3, polygon.getVertices()[0]);
	}
}
