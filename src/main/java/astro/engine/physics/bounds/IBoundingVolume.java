/*
 * Collidable body that also exposes and sets its box width, height and size.
 */
package astro.engine.physics.bounds;

import astro.engine.physics.bodies.ICollidableBody;

public interface IBoundingVolume extends ICollidableBody {
    float getWidth();
    float getHeight();
    void setWidth(float width);
    void setHeight(float height);
    void setSize(float width, float height);
}
