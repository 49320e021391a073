/*
 * Declares how a body's position in the world is read and written: as a whole vector, as a
 * separate copy, or one axis at a time.
 */
package astro.engine.physics.bodies;

import astro.engine.geometry.vectors.Vector2d;

/**
 * Anything with a position in the world.
 */
public interface IBody
{
	Vector2d getPosition();
	
	Vector2d getClonedPosition();
	
	float getXPosition();
	
	float getYPosition();
	
	void setPosition(Vector2d position);
	
	void setPosition(float x, float y);
	
	void setXPosition(float x);
	
	void setYPosition(float y);
}
