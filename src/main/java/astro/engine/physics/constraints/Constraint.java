package astro.engine.physics.constraints;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.bodies.RigidBody;

/**
 * A rule between two rigid bodies, enforced by changing their velocities with impulses.
 */
public abstract class Constraint
{
	protected RigidBody bodyA;
	protected RigidBody bodyB;
	
	protected Constraint(RigidBody bodyA, RigidBody bodyB)
	{
		this.bodyA = bodyA;
		this.bodyB = bodyB;
	}
	
	/**
	 * Corrects the bodies' velocities for a step of dt seconds.
	 */
	public abstract void solve(float dt);
	
	/**
	 * Pushes A along the impulse and B against it, each scaled by its inverse mass. An impulse
	 * along A to B therefore pulls the bodies together.
	 */
	public static void applyImpulse(RigidBody bodyA, RigidBody bodyB, Vector2d impulse)
	{
		bodyA.Velocity.integrate(impulse.mulScalar(bodyA.inverseMass()));
		bodyB.Velocity.integrate(impulse.mulScalar(-bodyB.inverseMass()));
	}
}
