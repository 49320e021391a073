/*
 * Runs separating-axis tests between two collidable bodies, and between one body and a point. The
 * methods first gather test axes: the centre-to-centre line for two circles, the polygon's own
 * axes plus one circle axis for a mixed pair, or both bodies' axes for two polygons. Each axis
 * then projects both bodies, and the first axis without overlap ends the test early. intersection
 * also keeps the axis with the smallest overlap and returns it as a Contact. All working values
 * live in static fields shared by every method, so the synchronized static methods lock on the
 * class and each call overwrites the previous call's state.
 */
package astro.engine.physics.collisions;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.bodies.ICollidableBody;

public abstract class CollisionDetector {

    public CollisionDetector() { }

    //###################
    //## Static Fields ##
    //###################

    private static Vector2d mCurrentAxis              = null;
	/**
	 * Intervals from body.project for the axis being tested; they are only valid until the next
	 * project call.
	 */
	private static Projection mProjection1            = null;
	private static Projection mProjection2            = null;
	/**
	 * One instance reused by every point test, reset each axis to the point's dot product instead
	 * of allocated per call.
	 */
	private static Projection mPointProjection        = new Projection(0.0f);
	private static Vector2d mCurrentSmallestAxis      = null;

	/**
	 * Smallest overlap found so far in intersection; mCurrentOverlap is the candidate for the
	 * current axis.
	 */
	private static float mOverlap                     = 0.0f;
    private static float mCurrentOverlap              = 0.0f;

    /**
     * Axes under test: newly allocated for circle axes, otherwise the arrays returned by
     * body.axes().
     */
    private static Vector2d[] mAxes1                  = null;
    private static int mAxes1Count                    = 0;
    private static Vector2d[] mAxes2                  = null;
    private static int mAxes2Count                    = 0;
    private static int mAxesIndex                     = 0;

	private static Vector2d[] mPolygonVertices        = null;
	private static Vector2d mCurrentClosestVertice    = null;
	private static int mVerticesCount                 = 0;

	private static float mTempMagnitude               = 0.0f;
    private static float mCurrentMagnitude            = 0.0f;
    private static int mVerticeIndex                  = 0;

    //###########################
	//## Static Public Methods ##
    //###########################

    public static synchronized boolean intersects(ICollidableBody body1, ICollidableBody body2) {
        // A missing body never collides.
        if (body1 == null || body2 == null) return false;

        // Two circles need only one axis, from body2's centre toward body1's centre; mAxes2 is
        // left empty so the second loop runs zero times.
        if (body1.isCircle() && body2.isCircle()) {
            mAxes1 = new Vector2d[1];
            mAxes1[0] = body1.getPosition().sub(body2.getPosition());
            mAxes1[0].normalise();
            mAxes2 = new Vector2d[0]; //empty
        }
        else if (body1.isCircle()) {
            mAxes1 = new Vector2d[1];
            // The circle adds one axis, from the polygon's nearest vertex toward the circle
            // centre, to the polygon's own axes.
            mAxes1[0] = body1.getPosition().sub(getClosest(body1, body2));
            mAxes1[0].normalise();
            mAxes2 = body2.axes();
        }
        else if (body2.isCircle()) {
            // Mirror case: the circle is body2, so its single axis goes in mAxes2 and body1's axes
            // are tested first.
            mAxes2 = new Vector2d[1];
            mAxes2[0] = body2.getPosition().sub(getClosest(body2, body1));
            mAxes2[0].normalise();
            mAxes1 = body1.axes();
        }
        else {
            mAxes1 = body1.axes();
            mAxes2 = body2.axes();
        }

		//loop to begin projection testing
        mAxes1Count = mAxes1.length;
        mAxesIndex = 0;
        // Every axis must show overlapping projections; a null axis is treated like a separating
        // one and returns false.
        while (mAxesIndex < mAxes1Count) {
            mCurrentAxis = mAxes1[mAxesIndex];
            if (mCurrentAxis != null && body1.project(mCurrentAxis).overlap(body2.project(mCurrentAxis)))
                ++mAxesIndex;
            else
                return false;
        }
                
        mAxes2Count = mAxes2.length;
        mAxesIndex = 0;
        while (mAxesIndex < mAxes2Count) {
            mCurrentAxis = mAxes2[mAxesIndex];
            if (mCurrentAxis != null && body1.project(mCurrentAxis).overlap(body2.project(mCurrentAxis)))
                ++mAxesIndex;
            else
                return false;
        }

        // No separating axis was found, so the bodies overlap.
        return true;
	}

    public static synchronized Contact intersection(ICollidableBody body1, ICollidableBody body2) {
        // A missing body yields no contact.
        if (body1 == null || body2 == null) return null;

        if (body1.isCircle() && body2.isCircle()) {
            mAxes1 = new Vector2d[1];
            mAxes1[0] = body1.getPosition().sub(body2.getPosition());
            mAxes1[0].normalise();
            mAxes2 = new Vector2d[0]; //empty
        }
        else if (body1.isCircle()) {
            mAxes1 = new Vector2d[1];
            mAxes1[0] = body1.getPosition().sub(getClosest(body1, body2));
            mAxes1[0].normalise();
            mAxes2 = body2.axes();
        }
        else if (body2.isCircle()) {
            mAxes2 = new Vector2d[1];
            mAxes2[0] = body2.getPosition().sub(getClosest(body2, body1));
            mAxes2[0].normalise();
            mAxes1 = body1.axes();
        }
        else {
            mAxes1 = body1.axes();
            mAxes2 = body2.axes();
        }

        // Starting at Integer.MAX_VALUE lets the first axis's overlap always become the minimum.
        mOverlap = Integer.MAX_VALUE;

        mAxes1Count = mAxes1.length;
        mAxesIndex = 0;
        while (mAxesIndex < mAxes1Count) {
            mCurrentAxis = mAxes1[mAxesIndex];
            // A null axis aborts with no contact, as in intersects.
            if (mCurrentAxis == null) return null;

            //project both shapes onto current axis
            mProjection1 = body1.project(mCurrentAxis);
            mProjection2 = body2.project(mCurrentAxis);

            //do they overlap
            if (mProjection1.overlap(mProjection2) == false) return null;

            mCurrentOverlap = mProjection1.getOverlap(mProjection2);

            // check if one contains the other
            if (mProjection1.contains(mProjection2) || mProjection2.contains(mProjection1))
                mCurrentOverlap += mProjection1.getOverlapDifference(mProjection2);

            // The strict comparison keeps the earliest axis on ties: overlaps 3, 2, 2 select the
            // second axis.
            if (mCurrentOverlap < mOverlap) {
                mOverlap = mCurrentOverlap;
                mCurrentSmallestAxis = mCurrentAxis;
            }
            ++mAxesIndex;
        }

        mAxes2Count = mAxes2.length;
        mAxesIndex = 0;
        while (mAxesIndex < mAxes2Count) {
            mCurrentAxis = mAxes2[mAxesIndex];
            if (mCurrentAxis == null) return null;

            //project both shapes onto current axis
            mProjection1 = body1.project(mCurrentAxis);
            mProjection2 = body2.project(mCurrentAxis);

            //do they overlap
            if (mProjection1.overlap(mProjection2) == false) return null;

            mCurrentOverlap = mProjection1.getOverlap(mProjection2);

            // check if one contains the other
            if (mProjection1.contains(mProjection2) || mProjection2.contains(mProjection1))
                mCurrentOverlap += mProjection1.getOverlapDifference(mProjection2);

            if (mCurrentOverlap < mOverlap) {
                mOverlap = mCurrentOverlap;
                mCurrentSmallestAxis = mCurrentAxis;
            }
            ++mAxesIndex;
        }

        // The contact holds the axis of least overlap and that overlap as its depth.
        return new Contact(mCurrentSmallestAxis, mOverlap);
    }

    public static synchronized boolean contains(ICollidableBody body, Vector2d point) {
        // A null point is never contained.
        if (body == null || point == null) return false;
        else                               return contains(body, point.X, point.Y);
	}

	public static synchronized boolean contains(ICollidableBody body, float x, float y) {
        if (body == null) return false;

        // For a circle the one axis runs from the point toward the centre, normalised.
        if (body.isCircle()) {
            mAxes1 = new Vector2d[] { body.getClonedPosition() };
            mAxes1[0].set(mAxes1[0].X - x,
                          mAxes1[0].Y - y);
            mAxes1[0].normalise();
        }
        else
            mAxes1 = body.axes();

		//loop to begin projection testing
		mAxes1Count = mAxes1.length;
        mAxesIndex = 0;
        while (mAxesIndex < mAxes1Count) {
            mCurrentAxis = mAxes1[mAxesIndex];
            // The point is projected by dotting the axis with (x, y) into the shared point
            // projection.
            if (mCurrentAxis != null) mPointProjection.set(mCurrentAxis.dot(x, y));
            else return false;

            // The point must fall inside the body's interval on every axis; one miss returns
            // false.
            if (body.project(mCurrentAxis).contains(mPointProjection)) ++mAxesIndex;
            else return false;
        }
		
		return true;
	}

	/**
	 * get the point closest to the circle
	 */
    private static synchronized Vector2d getClosest(ICollidableBody circ_body, ICollidableBody poly_body) {
        // Only valid with the circle passed first; otherwise null is returned.
        if (circ_body.isCircle()) {
            mPolygonVertices = poly_body.getVertices();
            // Vertex 0 seeds the search, so the scan starts at index 1 and the polygon needs at
            // least one vertex.
            mCurrentClosestVertice = mPolygonVertices[0];
            mCurrentMagnitude = circ_body.getPosition().squaredMagnitude(mCurrentClosestVertice);
            mTempMagnitude = 0.0f;

            mVerticesCount = poly_body.getVerticesCount();
            mVerticeIndex = 1;
            while (mVerticeIndex < mVerticesCount) {
                // Squared distances keep the ordering without a square root. With the centre at
                // (0,0) and vertices (3,4) then (1,1), the values are 25 then 2, so (1,1) is
                // chosen.
                mTempMagnitude = circ_body.getPosition().squaredMagnitude(mPolygonVertices[mVerticeIndex]);
                if (mTempMagnitude < mCurrentMagnitude) {
                    mCurrentMagnitude = mTempMagnitude;
                    mCurrentClosestVertice = mPolygonVertices[mVerticeIndex];
                }
                ++mVerticeIndex;
            }

            return mCurrentClosestVertice;
        }
        else return null;
	}
}
