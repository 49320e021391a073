package astro.engine.physics.bodies;

import astro.engine.geometry.vectors.Vector2d;

/**
 * Body with a position, velocity and mass, and a life state (alive, spirit, dead). The vectors
 * passed in are copied, so callers may reuse them. Defaults: position (0, 0), velocity (0, 0) and
 * mass 1. A mass of 0 gives an inverse mass of 0 (an immovable body), and the other way round.
 */
public class RigidBody implements IRigidBody, ILivingBody
{
	/**
	 * Life states.
	 */
	private static final int ALIVE = 0;
	private static final int SPIRIT = 1;
	private static final int DEAD = 2;
	
	/**
	 * Velocity in units per second; never null.
	 */
	public Vector2d Velocity;
	
	private final Vector2d mPosition;
	
	private float mMass;
	private float mInverseMass;
	
	private int mLifeState;
	
	public RigidBody()
	{
		this(null, null, 1f);
	}
	
	public RigidBody(Vector2d position)
	{
		this(position, null, 1f);
	}
	
	public RigidBody(Vector2d position, Vector2d velocity, float mass)
	{
		// Copies, so a vector shared with the caller is never moved by this body.
		mPosition = (position != null) ? position.clone() : Vector2d.zeros();
		Velocity = (velocity != null) ? velocity.clone() : Vector2d.zeros();
		
		setMass(mass);
		
		mLifeState = ALIVE;
	}
	
	//## Position ##
	
	/**
	 * @return The live position object, not a copy.
	 */
	@Override
	public Vector2d getPosition()
	{
		return mPosition;
	}
	
	@Override
	public Vector2d getClonedPosition()
	{
		return mPosition.clone();
	}
	
	@Override
	public float getXPosition()
	{
		return mPosition.X;
	}
	
	@Override
	public float getYPosition()
	{
		return mPosition.Y;
	}
	
	/**
	 * The setters and integrate methods change the stored position directly and never call each
	 * other, so subclasses that move vertices on override move them once.
	 */
	@Override
	public void setPosition(Vector2d position)
	{
		if(position != null)
		{
			mPosition.set(position.X, position.Y);
		}
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		mPosition.set(x, y);
	}
	
	@Override
	public void setXPosition(float x)
	{
		mPosition.X = x;
	}
	
	@Override
	public void setYPosition(float y)
	{
		mPosition.Y = y;
	}
	
	//## Mass and velocity ##
	
	@Override
	public float mass()
	{
		return mMass;
	}
	
	@Override
	public float inverseMass()
	{
		return mInverseMass;
	}
	
	@Override
	public void setMass(float newMass)
	{
		mMass = newMass;
		mInverseMass = (newMass != 0f) ? 1f / newMass : 0f;
	}
	
	@Override
	public void setInverseMass(float newInverseMass)
	{
		mInverseMass = newInverseMass;
		mMass = (newInverseMass != 0f) ? 1f / newInverseMass : 0f;
	}
	
	@Override
	public Vector2d getVelocity()
	{
		return Velocity;
	}
	
	@Override
	public void setVelocity(Vector2d velocity)
	{
		if(velocity != null)
		{
			Velocity.set(velocity.X, velocity.Y);
		}
	}
	
	@Override
	public void setVelocity(float velocityX, float velocityY)
	{
		Velocity.set(velocityX, velocityY);
	}
	
	//## Integration ##
	
	/**
	 * Moves the body by its own velocity times dt.
	 */
	@Override
	public void integrate(float dt)
	{
		mPosition.integrate(Velocity.X * dt, Velocity.Y * dt);
	}
	
	/**
	 * Moves the body by the velocity passed in (instead of its own) times dt.
	 */
	@Override
	public void integrate(Vector2d velocity, float dt)
	{
		mPosition.integrate(velocity.X * dt, velocity.Y * dt);
	}
	
	@Override
	public void integrate(float velocityX, float velocityY, float dt)
	{
		mPosition.integrate(velocityX * dt, velocityY * dt);
	}
	
	//## Life state ##
	
	@Override
	public void live()
	{
		mLifeState = ALIVE;
	}
	
	@Override
	public void ghost()
	{
		mLifeState = SPIRIT;
	}
	
	@Override
	public void kill()
	{
		mLifeState = DEAD;
	}
	
	@Override
	public boolean isAlive()
	{
		return mLifeState == ALIVE;
	}
	
	@Override
	public boolean isSpirit()
	{
		return mLifeState == SPIRIT;
	}
	
	@Override
	public boolean isDead()
	{
		return mLifeState == DEAD;
	}
}
