package astro.engine.physics.bounds;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.collisions.Projection;

/**
 * Circle collider whose box size is the diameter, with two vertices that project() rebuilds along
 * each test axis.
 */
public class BoundingCircle extends BoundingVolume {

    //#####################
    //## Component Fields ##
    //#####################

    public float Radius = 0.0f;

    //#############################
    //## Constructors/Initialize ##
    //#############################

    public BoundingCircle() {
        super(0.0f, 0.0f, true);
        mVertices = new Vector2d[] { Vector2d.zeros(), Vector2d.zeros() };
        mVerticesCount = 2;
    }

    public BoundingCircle(Vector2d position, float radius) {
        // The diameter is passed as both width and height of the base volume.
        super(position, radius * 2.0f, radius * 2.0f, true);
        Radius = radius;

        // The two vertices are only placeholders; project() overwrites them on every call.
        mVertices = new Vector2d[] { Vector2d.zeros(), Vector2d.zeros() };
        mVerticesCount = 2;
    }

    //######################################
    //## Public Getters/Setters/Modifiers ##
    //######################################

    @Override
    public float getWidth()  { return Radius * 2.0f; }

    @Override
    public float getHeight() { return Radius * 2.0f; }

    @Override
    public void setWidth(float width) {
        Radius = 0.5f * width;
        super.setWidth(width);
    }

    @Override
    public void setHeight(float height) {
        Radius = 0.5f * height;
        super.setHeight(height);
    }

    /**
     * Radius is half the mean of the two sizes, e.g. (4 + 6) * 0.25 = 2.5.
     */
    @Override
    public void setSize(float width, float height) {
        Radius = (width + height) * 0.25f;
        super.setSize(width, height);
    }

    //######################
    //#### Public Methods ##
    //######################

    @Override
    public synchronized Projection project(Vector2d normAxis) {
        //project circles by using axis to make vertices
        mVertices[0].set(getXPosition() + Radius * normAxis.X,
                         getYPosition() + Radius * normAxis.Y);

        // The two ends of the diameter along the axis, so the base projection spans centre ±
        // Radius.
        mVertices[1].set(getXPosition() - Radius * normAxis.X,
                         getYPosition() - Radius * normAxis.Y);

        return super.project(normAxis);
    }

}
