package astro.engine.physics.bounds;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.bodies.CollidableBody;

/**
 * Base of the collision volumes a view carries. Volumes are never drawable, so building one never
 * builds another volume for it.
 */
public abstract class BoundingVolume extends CollidableBody implements IBoundingVolume
{
	protected BoundingVolume(float width, float height, boolean isCircle)
	{
		super(isCircle, DrawableType.NON_DRAWABLE);
		// View's own setter, so a subclass override does not run before its fields exist.
		super.setSize(width, height);
	}
	
	protected BoundingVolume(Vector2d position, float width, float height, boolean isCircle)
	{
		super(position, width, height, isCircle, DrawableType.NON_DRAWABLE);
	}
}
