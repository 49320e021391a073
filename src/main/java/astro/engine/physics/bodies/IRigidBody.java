package astro.engine.physics.bodies;

import astro.engine.geometry.vectors.Vector2d;

/**
 * Rigid Body Model Interface Class, responsible for Handling Forces, Velocities and Positioning
 * integrations.
 * 
 *
 */
public interface IRigidBody extends IBody
{
	/**
     * Reciprocal of Mass.
	 * @return float
	 */
	float inverseMass();
	
	/**
	 * Mass of Rigid Body.
	 * 
	 * @return float
	 */
	float mass();
	
	/**
	 * Sets current reciprocal of Mass to a new value.
	 * 
	 * @param newInverseMass float New value for Inverse Mass.
	 */
	void setInverseMass(float newInverseMass);
	
	/**
	 * Sets current Mass of Rigid Body to a new valued mass.
	 * 
	 * @param newMass float New value of Mass.
	 */
	void setMass(float newMass);
	
	/**
     * Velocity of Rigid Body.
     * 
	 * @return Velocity Vector.
	 */
	Vector2d getVelocity();
	/**
	 * Replaces the velocity, given either as a vector or as its two components.
	 */
	void setVelocity(Vector2d velocity);
	void setVelocity(float velocityX, float velocityY);
	
	/**
	 * integrate(dt) moves by the stored velocity; the other two overloads use the velocity passed
	 * in instead.
	 */
	void integrate(float dt);
	void integrate(float velocityX, float velocityY, float dt);
	void integrate(Vector2d velocity, float dt);
}
