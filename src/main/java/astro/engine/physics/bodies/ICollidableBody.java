package astro.engine.physics.bodies;

import astro.engine.geometry.Circumcircle;
import astro.engine.geometry.ConvexHull;
import astro.engine.geometry.Triangulation;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.collisions.Contact;
import astro.engine.physics.collisions.Projection;

/**
 * Simple Collidable Body Interface represents what is required to detect intersections between 
 * objects.
 * 
 *
 */
public interface ICollidableBody
{
	/**
	 * @return Float of current rotation of Body in degrees.
	 */
	float getRotation();
	
	/**
	 * Rotates current rotation by the amount specified.
	 * 
	 * @param degrees Float of Rotation in degrees.
	 */
	void rotate(float degrees, final boolean withVelocity);
	
	/**
	 * Sets current rotation.
	 * 
	 * @param degrees Float of Rotation in degrees.
	 * 
	 * @param origin Vector to rotate around.
	 */
	void setRotation(float degrees, Vector2d origin, final boolean withVelocity);
	
	/**
	 * Rotates current rotation by the amount specified, around an origin.
	 * 
	 * @param degrees Float of Rotation in degrees.
	 * 
	 * @param origin Vector to rotate around.
	 */
	void rotate(float degrees, Vector2d origin, final boolean withVelocity);
	
	/**
     * Gets current position of the body.
     * 
     * @return Coordinate Vector2d.
     */
    Vector2d getPosition();
    
    /**
     * Gets current position of the body without allowing public reference to existing object.
     * 
     * @return Coordinate Vector2d.
     */
    Vector2d getClonedPosition();
    
    /**
     * @return Current Float of X Position of the body.
     */
    float getXPosition();
    
    /**
     * @return Current Float of Y Position of the body.
     */
    float getYPosition();
    
    /**
     * Sets Position of the body using a Vector2d.
     * 
     * @param position Vector2d.
     */
    void setPosition(Vector2d position);
    
    /**
     * Sets Position of the body using Float fields.
     * 
     * @param x Float of X Position.
     * 
     * @param y Float of Y Position.
     */
    void setPosition(float x, float y);
    
    /**
     * Integrates a Position of the body using Float dt fields.
     * 
     * @param dt Delta of time in seconds or frames to adjust position momentarily.
     */
    void integrate(float dt);
    
    /**
     * Integrates a Position of the body using Vector2d of Velocity and Float dt field.
     * 
     * @param directionalVelocity Momentary Velocity Vector2d values.
     * 
     * @param dt Delta of time in seconds or frames.
     */
    void integrate(Vector2d directionalVelocity, float dt);
    
    /**
     * Integrates a Position of the body using Float fields and Float dt field.
     * 
     * @param deltaXVelocity Momentary X Velocity.
     * 
     * @param deltaYVelocity Momentary Y Velocity.
     * 
     * @param dt Delta of time in seconds or frames.
     */
    void integrate(float deltaXVelocity, float deltaYVelocity, float dt);
    
    /**
     * Sets X position to a value.
     * 
     * @param x Float of X Position.
     */
    void setXPosition(float x);
    
    /**
     * Sets Y position to a value.
     * 
     * @param y Float of Y Position.
     */
    void setYPosition(float y);
    
	/**
	 * @return Flag indicates whether this body is a Circle or not.
	 */
	boolean isCircle();
	
	/**
	 * @return Vertices of current Collidable Body.
	 */
	Vector2d[] getVertices();
	
	/**
	 * Number of entries of getVertices() that make up the shape. Loops in CollidableBody stop at
	 * this count rather than at the array's length, so callers should do the same.
	 */
	int getVerticesCount();
	
	/**
	 * @return The convex hull of this Collidable Body.
	 */
	ConvexHull getConvexHull();
	
	/**
	 * @return The triangulation of this Collidable Body.
	 */
	Triangulation getTriangulation();
	
	/**
	 * @return The circumcircle of this Collidable Body.
	 */
	Circumcircle getCircumcircle();
	
	/**
	 * Compares Entity with another for boolean intersections. 
	 * 
	 * @param collidableBody Entity to compare with.
	 * 
	 * @return boolean whether or not the two Entity Bounds intersect.
	 */
	boolean intersects(ICollidableBody collidableBody);
	
	/**
	 * Contact information of Intersections between two Collidable Bodies.
	 * 
	 * @param collidableBody Body to check intersection with.
	 * 
	 * @return Contact information object for the intersection between two Collidable Bodies.
	 */
	Contact intersection(ICollidableBody collidableBody);
	
	/**
	 * Tests if this Collidable Body contains a point.
	 * 
	 * @param point Point to be tested.
	 * 
	 * @return boolean If this Collidable Body contains the point.
	 */
	boolean contains(Vector2d point);
	
	/**
	 * Tests if this Collidable Body contains a point.
	 * 
	 * @param x Float of X position of tested point.
	 * 
	 * @param y Float of Y position of tested point.
	 * 
	 * @return boolean If this Collidable Body contains the point with x y position.
	 */
	boolean contains(float x, float y);
	
	/**
	 * Returns one axis per edge, built from each vertex and the next one, with the last edge
	 * wrapping to the first vertex. In CollidableBody each call builds a new array, and every
	 * vertex up to the count must be non-null.
	 */
	Vector2d[] axes();
	
	/**
	 * Returns the interval from the smallest to the largest dot product of the axis with the
	 * vertices. At least one vertex is required. For axis (0, 1) over vertices (0, 2) and (3, -1)
	 * the interval is -1 to 2.
	 */
	Projection project(Vector2d axis);
}
