/*
 * IView declares what IDrawable builds on: visibility, drawability and type, disposal, size and
 * alpha. It also covers a list of bounding volumes reached by index or by object, a parent
 * control, and an on-screen test.
 */
package astro.engine.graphics;

import astro.engine.components.Size;
import astro.engine.components.enums.DrawableType;
import astro.engine.graphics.controls.IControl;
import astro.engine.physics.bodies.IRigidBody;
import astro.engine.physics.bounds.IBoundingVolume;

/**
 * A body with a size, opacity (0..255), visibility, parent control and bounding volumes.
 */
public interface IView extends IRigidBody
{
	void setVisible(boolean visible);

	void show();

	void hide();

	boolean isVisible();

	boolean isDrawable();

	DrawableType getDrawableType();

	void dispose();

	boolean isDisposed();

	float getWidth();

	float getHeight();

	Size getSize();

	void setWidth(float width);

	void setHeight(float height);

	void setSize(float width, float height);

	void setAlpha(int value);

	int getAlpha();

	/**
	 * Removal comes in two forms: by index, returning an IBoundingVolume, or by the volume itself,
	 * returning a boolean.
	 */
	IBoundingVolume removeBoundingVolume(int index);

	boolean removeBoundingVolume(IBoundingVolume boundingVolume);

	boolean addBoundingVolume(IBoundingVolume boundingVolume);

	void clearBoundingVolumes();

	IBoundingVolume getDefaultBoundingVolume();

	/**
	 * Both setters return an IBoundingVolume; the indexed form addresses one slot of the same list
	 * the indexed getter reads.
	 */
	IBoundingVolume setBoundingVolume(IBoundingVolume boundingVolume);

	IBoundingVolume setBoundingVolume(int index, IBoundingVolume boundingVolume);

	IBoundingVolume getBoundingVolume();

	IBoundingVolume getBoundingVolume(int index);

	void setParent(IControl parent);

	IControl getParent();

	boolean hasParent();

	boolean isOnScreen();
}
