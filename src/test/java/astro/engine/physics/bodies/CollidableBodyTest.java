/*
 * Moves and rotates Box bodies and checks their position, their first vertex, their velocity,
 * their rotation and their bounding volume against hand-worked values.
 */
package astro.engine.physics.bodies;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Box;
import astro.engine.geometry.vectors.Vector2d;

@RunWith(RobolectricTestRunner.class)
public class CollidableBodyTest
{
	private static final float D = 1e-4f;
	
	private static void assertVector(float x, float y, Vector2d v)
	{
		assertEquals(x, v.X, D);
		assertEquals(y, v.Y, D);
	}
	
	@Test
	public void bodyMovesWithItsVelocityAndTheGivenOne()
	{
		Vector2d shared = new Vector2d(0, 0);
		// This box is 2x2 with velocity (3, 4) and mass 2, so its inverse mass is 0.5. Integrating
		// over 2 time units moves it to (6, 8), and vertex 0 sits at the centre minus half the
		// size, (5, 7). The position vector passed in is left unchanged.
		CollidableBody body = new Box(shared, 2, 2, new Vector2d(3, 4), 2, DrawableType.NON_DRAWABLE);
		body.integrate(2);
		assertVector(6, 8, body.getPosition());
		assertVector(5, 7, body.getVertices()[0]);
		assertVector(0, 0, shared);
		
		// These overloads move the body by the given velocity times the time, without adding its
		// own velocity: (6, 8) + (-1, 0) gives (5, 8), then + (0, -3) gives (5, 5).
		body.integrate(new Vector2d(-1, 0), 1);
		body.integrate(0, -1, 3);
		assertVector(5, 5, body.getPosition());
		assertVector(4, 4, body.getVertices()[0]);
		assertEquals(0.5f, body.inverseMass(), D);
	}
	
	@Test
	public void repeatedRotationsTurnByEachStepOnly()
	{
		// Two 45 degree turns must sum to 90. Vertex 0 at (-1, 0) turns to (0, -1), and the
		// velocity (1, 0) turns to (0, 1).
		CollidableBody body = new Box(new Vector2d(0, 0), 2, 0, new Vector2d(1, 0), 1, DrawableType.NON_DRAWABLE);
		body.rotate(45, true);
		body.rotate(45, true);
		assertEquals(90f, body.getRotation(), D);
		assertVector(0, -1, body.getVertices()[0]);
		assertVector(0, 1, body.Velocity);
		
		// The rotation wraps into one turn: 90 + 300 = 390, which gives 30.
		body.rotate(300, false);
		assertEquals(30f, body.getRotation(), D);
	}
	
	@Test
	public void rotatingAboutAPointMovesTheBodyAndItsBoundingVolume()
	{
		CollidableBody body = new Box(new Vector2d(2, 0), 2, 2, new Vector2d(1, 0), 1, DrawableType.DRAWABLE);
		// Turning 90 degrees about the origin carries the centre from (2, 0) to (0, 2). The
		// velocity turns with it, and the bounding volume follows the new position.
		body.rotate(90, new Vector2d(0, 0), true);
		assertVector(0, 2, body.getPosition());
		assertVector(0, 1, body.Velocity);
		assertVector(0, 2, body.getBoundingVolume().getPosition());
	}
}
