package astro.engine.physics.bodies;

/**
 * Three-state life cycle: alive, spirit (ghosted) and dead. live() brings a body back to alive.
 */
public interface ILivingBody
{
	void live();
	
	void ghost();
	
	void kill();
	
	boolean isAlive();
	
	boolean isSpirit();
	
	boolean isDead();
}
