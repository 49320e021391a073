package astro.engine.physics.bodies;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.Circumcircle;
import astro.engine.geometry.ConvexHull;
import astro.engine.geometry.Triangulation;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.View;
import astro.engine.math.AngleHelper;
import astro.engine.physics.collisions.CollisionDetector;
import astro.engine.physics.collisions.Contact;
import astro.engine.physics.collisions.Projection;

/**
 * View with vertices that can be moved, rotated and tested for collisions.
 */
public class CollidableBody extends View implements ICollidableBody
{
	/**
	 * Vector Array to store Shapes vertex points.
	 */
	protected Vector2d[] mVertices;
	
	/**
	 * Number of entries of mVertices in use; every loop here stops at this count, not at the
	 * array's length.
	 */
	protected int mVerticesCount;
	
	/**
	 * Offset of the most recent setPosition move, applied to every vertex.
	 */
	private float mDeltaXPosition;
	private float mDeltaYPosition;
	
	/**
	 * Fixed at construction; when true the hull, triangulation and circumcircle getters return
	 * null.
	 */
	private boolean mIsCircle;
	
	/**
	 * Float of current degrees of rotation, constrained by the AngleHelper.
	 */
	private float mDegreesOfRotation;
	
	/**
	 * Float of degrees the vertices are rotated by in the last rotation.
	 */
	private float mDegreesToRotateDelta;
	
	/**
	 * Scratch values for project(), kept in fields, which is one reason project() is synchronized.
	 */
	private float mMaxProjection;
	private float mMinProjection;
	private float mCurrentProjection;
	
	/**
	 * Collision Axes of the Collidable Body, one for each edge.
	 */
	protected Vector2d[] mCollisionAxes;
	
	/**
	 * Index of the next vertex while building the collision axes.
	 */
	protected int mCurrentCollisionAxesIndex;
	
	protected CollidableBody(Vector2d position,float width, float height,
			Vector2d velocity, float mass, boolean isCircle, DrawableType drawableType)
	{
		super(position, width,height, velocity, mass, drawableType);
		
		mVertices = null;
		mVerticesCount = 0;
		
		mDeltaXPosition = 0f;
		mDeltaYPosition = 0f;
		
		mIsCircle = false;
		mDegreesOfRotation = 0f;
		mDegreesToRotateDelta = 0f;
		
		mMaxProjection = 0f;
		mMinProjection = 0f;
		mCurrentProjection = 0f;
		
		mCollisionAxes = null;
		mCurrentCollisionAxesIndex = 0;
		
		initialise(isCircle);
	}
	
	protected CollidableBody(Vector2d position,float width, float height, boolean isCircle,
			DrawableType drawableType)
	{
		super(position, width, height, drawableType);
		
		mVertices = null;
		mVerticesCount = 0;
		
		mDeltaXPosition = 0f;
		mDeltaYPosition = 0f;
		
		mIsCircle = false;
		mDegreesOfRotation = 0f;
		mDegreesToRotateDelta = 0f;
		
		mMaxProjection = 0f;
		mMinProjection = 0f;
		mCurrentProjection = 0f;
		
		mCollisionAxes = null;
		mCurrentCollisionAxesIndex = 0;
		
		initialise(isCircle);
	}
	
	protected CollidableBody(Vector2d position, Vector2d velocity, float mass, boolean isCircle, 
			DrawableType drawableType)
	{
		super(position, velocity, mass, drawableType);
		
		mVertices = null;
		mVerticesCount = 0;
		
		mDeltaXPosition = 0f;
		mDeltaYPosition = 0f;
		
		mIsCircle = false;
		mDegreesOfRotation = 0f;
		mDegreesToRotateDelta = 0f;
		
		mMaxProjection = 0f;
		mMinProjection = 0f;
		mCurrentProjection = 0f;
		
		mCollisionAxes = null;
		mCurrentCollisionAxesIndex = 0;
		
		initialise(isCircle);
	}
	
	/**
	 * Starts at rest with zero velocity and a mass of 1.
	 */
	protected CollidableBody(Vector2d position, boolean isCircle, DrawableType drawableType)
	{
		super(position, Vector2d.zeros(), 1f, drawableType);
		
		mVertices = null;
		mVerticesCount = 0;
		
		mDeltaXPosition = 0f;
		mDeltaYPosition = 0f;
		
		mIsCircle = false;
		mDegreesOfRotation = 0f;
		mDegreesToRotateDelta = 0f;
		
		mMaxProjection = 0f;
		mMinProjection = 0f;
		mCurrentProjection = 0f;
		
		mCollisionAxes = null;
		mCurrentCollisionAxesIndex = 0;
		
		initialise(isCircle);
	}
	
	protected CollidableBody(boolean isCircle, DrawableType drawableType)
	{
		super(drawableType);
		
		mVertices = null;
		mVerticesCount = 0;
		
		mDeltaXPosition = 0f;
		mDeltaYPosition = 0f;
		
		mIsCircle = false;
		mDegreesOfRotation = 0f;
		mDegreesToRotateDelta = 0f;
		
		mMaxProjection = 0f;
		mMinProjection = 0f;
		mCurrentProjection = 0f;
		
		mCollisionAxes = null;
		mCurrentCollisionAxesIndex = 0;
		
		initialise(isCircle);
	}
	
	private void initialise(final boolean isCircle)
	{
		mIsCircle = isCircle;
	}
	
	@Override
	public float getRotation()
	{
		return mDegreesOfRotation;
	}
	
	@Override
	public void rotate(float degrees, final boolean withVelocity)
	{
		setRotation((mDegreesOfRotation + degrees), null, withVelocity);
	}
	
	@Override
	public void rotate(float degrees, Vector2d origin, final boolean withVelocity)
	{
		setRotation((mDegreesOfRotation + degrees), origin, withVelocity);
	}
	
	@Override
	public void setRotation(float degrees, Vector2d origin, final boolean withVelocity)
	{
		// Must come before mDegreesOfRotation is overwritten, because the delta is taken from the
		// previous rotation.
		mDegreesToRotateDelta = degrees - mDegreesOfRotation;
		
		// Only the stored angle is constrained by AngleHelper; the delta above is not.
		mDegreesOfRotation = AngleHelper.getInstance().constrainAngle(degrees);
		
		if(origin != null)
		{
			// With an origin the body's position moves around it as well; without one the position
			// stays put.
			getPosition().rotate(mDegreesToRotateDelta, origin);
			// Lets View move the bounding volumes to the new position.
			super.setPosition(getXPosition(), getYPosition());
		}
		else
		{
			// Without an origin the vertices turn around the body's own position.
			origin = getPosition();
		}
		
		if(withVelocity)
		{
			Velocity.rotate(mDegreesToRotateDelta);
		}
		
		// Runs last so the vertices use the origin chosen above; null entries are skipped.
		for(int index = 0; index < mVerticesCount; index++)
		{
			if(mVertices[index] != null)
			{
				mVertices[index].rotate(mDegreesToRotateDelta, origin);
			}
		}
	}
	
	@Override
	public void integrate(float dt)
	{
		super.integrate(dt);
		
		// Vertices move by the same velocity times dt as the body, so the shape stays attached to
		// its position.
		integrateVertices(Velocity.X, Velocity.Y, dt);
	}
	
	@Override
	public void integrate(Vector2d velocity, float dt)
	{
		super.integrate(velocity, dt);
		
		integrateVertices(velocity.X, velocity.Y, dt);
	}

	@Override
	public void integrate(float x, float y, float dt)
	{
		super.integrate(x, y, dt);
		
		integrateVertices(x, y, dt);
	}
	
	private void integrateVertices(final float x, final float y, final float dt)
	{
		if(mVertices != null)
		{
			for(int index = 0; index < mVerticesCount; index++)
			{
				if(mVertices[index] != null)
				{
					mVertices[index].integrate(x * dt, y * dt);
				}
			}
		}
	}
	
	@Override
	public void setPosition(Vector2d position)
	{
		// A null position is ignored and nothing moves.
		if(position != null)
		{
			setPosition(position.X, position.Y);
		}
	}

	@Override
	public void setPosition(float x, float y)
	{
		// Deltas are taken before super.setPosition, after which the difference would be zero.
		// Moving from (10, 5) to (13, 1) shifts every vertex by (3, -4).
		mDeltaXPosition = x - getPosition().X;
		mDeltaYPosition = y - getPosition().Y;
		
		if(mVertices != null)
		{
			for(int index = 0; index < mVerticesCount; index++)
			{
				if(mVertices[index] != null)
				{
					mVertices[index].integrate(mDeltaXPosition, mDeltaYPosition);
				}
			}
		}
		
		super.setPosition(x, y);
	}

	@Override
	public void setXPosition(float x)
	{
		setPosition(x, getPosition().Y);
	}

	@Override
	public void setYPosition(float y)
	{
		setPosition(getPosition().X, y);
	}
	
	@Override
	public boolean isCircle()
	{
		return mIsCircle;
	}

	@Override
	public Vector2d[] getVertices()
	{
		return mVertices;
	}
	
	@Override
	public int getVerticesCount()
	{
		return mVerticesCount;
	}

	@Override
	public Triangulation getTriangulation()
	{
		// Each call builds a new object from the current vertices.
		return (!mIsCircle && mVertices != null ) ? new Triangulation(mVertices) : null;
	}

	@Override
	public ConvexHull getConvexHull()
	{
		return (!mIsCircle && mVertices != null) ? new ConvexHull(mVertices) : null;
	}

	@Override
	public Circumcircle getCircumcircle()
	{
		return (!mIsCircle && mVertices != null) ? new Circumcircle(mVertices) : null;
	}
	
	/**
	 * These lock only this body, not the body passed in.
	 */
	@Override
	public synchronized boolean intersects(ICollidableBody body)
	{
		return CollisionDetector.intersects(this, body);
	}
	
	@Override
	public synchronized Contact intersection(ICollidableBody body)
	{
		return CollisionDetector.intersection(this, body);
	}
	
	@Override
	public synchronized boolean contains(Vector2d point)
	{
		return CollisionDetector.contains(this, point);
	}
	
	@Override
	public synchronized boolean contains(float x, float y)
	{
		return CollisionDetector.contains(this, x, y);
	}
	
	@Override
	public synchronized Vector2d[] axes()
	{
		// loop over the vertices
	    // find the axis by taking the normal of the edge
	    // add the axis
		
		mCollisionAxes = new Vector2d[mVerticesCount];

	    // One axis per edge, and the last edge wraps back to vertex 0, so 4 vertices give edges
	    // 0-1, 1-2, 2-3 and 3-0. The first mVerticesCount vertices must all be non-null. A count
	    // of zero gives an empty array.
	    for(int index = 0; index < mVerticesCount; index++)
	    {
	    	// get the next vertex
	        mCurrentCollisionAxesIndex = ((index + 1) < mVerticesCount) ?
	        		(index + 1) : 0;
	        mCollisionAxes[index] = new Vector2d((mVertices[index].X - mVertices[mCurrentCollisionAxesIndex].X), 
	        		(mVertices[index].Y - mVertices[mCurrentCollisionAxesIndex].Y));
	        
	        // get the right perpendicular normalized axis
	        mCollisionAxes[index].getRightPerpNormalised();
	    }
	    
	    return mCollisionAxes;
	}
	
	/**
	 * Projects the shape onto an axis.
	 *
	 * Takes the provided normal/axis and projects each of the shapes vertices 
	 * onto that axis the resulting projection is of the smallest size and location 
	 * such that it can be wrapped within a single line.
	 * 
	 * @param axis The normal for projection
	 * @return The calculated Projection object
	 */
	@Override
	public synchronized Projection project(Vector2d axis)
	{
		// Get the dot product of the first vertex
		// and use this as the initial min/max of the projection
	    // do the same for each other point
	    mMinProjection = axis.dot(mVertices[0]);
	    // Vertex 0 seeds both bounds, so at least one vertex must exist.
	    mMaxProjection = mMinProjection;

	    // An else-if is enough because min never exceeds max, so one value cannot be both a new
	    // min and a new max. For axis (1, 0) over (2, 0), (5, 1) and (-1, 3) the result is min -1
	    // and max 5.
	    for (int index = 1; index < mVerticesCount; index++)
	    {
	    	//get the dot product
	        mCurrentProjection = axis.dot(mVertices[index]);
	        
	        // if the dot-product is smaller then the current min we found a new min
	        if (mCurrentProjection < mMinProjection) 
	        	mMinProjection = mCurrentProjection;
	        // if the dot-product is larger then the current max we found a new max
	        else if (mCurrentProjection > mMaxProjection) 
	        	mMaxProjection = mCurrentProjection;
	    }

	    return new Projection(mMinProjection, mMaxProjection);
	}
	
	/**
	 * @return Vertices as String.
	 */
	public String toStringVertices()
	{
		// Builds "(v1 = ..., v2 = ...)" with labels counted from 1; no vertices gives "()".
		String string = "(";
		
		for(int index = 0; index < mVerticesCount; index++)
		{
			string += "v" + Integer.toString(index + 1) + " = " +
					mVertices[index].toString() + 
					((index < mVerticesCount - 1) ? 
						", " : 
							"");
		}
		
		return string + ")";
	}
}
