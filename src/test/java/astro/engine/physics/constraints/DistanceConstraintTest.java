/*
 * Solves DistanceConstraint between two RigidBody objects and checks the velocities it assigns, or
 * the resulting distance once both bodies are integrated. It covers the split between unequal
 * masses and the cases where the solve leaves velocities alone.
 */
package astro.engine.physics.constraints;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.bodies.RigidBody;

public class DistanceConstraintTest
{
	private static final float D = 1e-3f;
	
	@Test
	public void constraintBringsTwoBodiesToTheirDistanceInOneStep()
	{
		RigidBody a = new RigidBody(new Vector2d(0, 0));
		RigidBody b = new RigidBody(new Vector2d(0, 5), new Vector2d(0, 2), 1);
		
		// The solve sets velocities so that, after both bodies integrate over the same 0.1, they
		// end exactly 3 apart.
		new DistanceConstraint(a, b, 3).solve(0.1f);
		a.integrate(0.1f);
		b.integrate(0.1f);
		assertEquals(3f, b.getPosition().sub(a.getPosition()).magnitude(), D);
	}
	
	@Test
	public void heavierBodyMovesLessAndCoincidingBodiesOrNoTimeLeaveThemAlone()
	{
		RigidBody light = new RigidBody(new Vector2d(0, 0), Vector2d.zeros(), 1);
		RigidBody heavy = new RigidBody(new Vector2d(4, 0), Vector2d.zeros(), 3);
		
		// The gap of 4 must close to 2. The 2 units are shared in proportion to inverse masses 1
		// and 1/3, so the light body takes 3/4 (1.5 toward the heavy one) and the heavy body takes
		// 1/4 (0.5 back). Over a time of 1 these become the velocities.
		DistanceConstraint.solve(light, heavy, 2, 1);
		assertEquals(1.5f, light.Velocity.X, D);
		assertEquals(-0.5f, heavy.Velocity.X, D);
		
		RigidBody same = new RigidBody(new Vector2d(0, 0));
		// Bodies at the same point, or a time of 0, leave the velocity as it was.
		DistanceConstraint.solve(light, same, 2, 1);
		assertEquals(1.5f, light.Velocity.X, D);
		DistanceConstraint.solve(light, heavy, 2, 0);
		assertEquals(1.5f, light.Velocity.X, D);
	}
}
