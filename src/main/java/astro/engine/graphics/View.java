package astro.engine.graphics;

import astro.engine.components.Size;
import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.IControl;
import astro.engine.math.MathHelper;
import astro.engine.physics.bodies.RigidBody;
import astro.engine.physics.bounds.BoundingAABB;
import astro.engine.physics.bounds.IBoundingVolume;
import astro.engine.screens.ScreenManager;
import astro.engine.utils.extensions.CSArrayList;

/**
 * A rigid body with a size, visibility and opacity. Only drawable views get a bounding volume
 * list, and its first entry is the default box that follows size changes.
 */
public class View extends RigidBody implements IView {

    /**
     * Define the view's parent control if it is a child.
     */
    private IControl mParent = null;

    /**
     * Opacity level of view.
     */
    private int mAlpha = 255;

    /**
     * View dimensions.
     */
    private Size mSize = null;

    /**
     * Is control visible?
     */
    private boolean mVisible = true;

    /**
     * Is the view drawable?
     */
    private boolean mDrawable = false;

    /**
     * Bounding volumes.
     */
    private CSArrayList<IBoundingVolume> mBoundingVolumes = null;

    /**
     * Is disposed?
     */
    private boolean mDisposed = false;

    // <editor-fold defaultstate="collapsed" desc="Initialisers">
    protected View(final DrawableType drawable) {
        // No position is passed, so the position comes from RigidBody's no-argument constructor.
        initialise(0, 0, drawable);
    }

    protected View(final Vector2d position,
                   final float width,
                   final float height,
                   final DrawableType drawable) {
        super(position);
        initialise(width, height, drawable);
    }


    protected View(final Vector2d position,
                   final float width,
                   final float height,
                   final Vector2d velocity,
                   final float mass,
                   final DrawableType drawable) {
        super(position, velocity, mass);
        initialise(width, height, drawable);
    }

    protected View(final Vector2d position, final DrawableType drawable) {
        super(position);
        initialise(0, 0, drawable);
    }

    protected View(final Vector2d position, final Vector2d velocity, final float mass, final DrawableType drawable) {
        super(position, velocity, mass);
        initialise(0, 0, drawable);
    }

    /**
     * Main initialiser.
     */
    private void initialise(final float w, final float h, final DrawableType drawable) {
        // The size must exist before the default volume is built, because that volume reads
        // getWidth and getHeight.
        mSize = new Size(w, h);
        // UNSET falls back to whether this instance implements IDrawable. Otherwise only DRAWABLE
        // counts, and UNSET is never stored.
        if (drawable == DrawableType.UNSET) {
            mDrawable = (this instanceof IDrawable);
        } else {
            mDrawable = (drawable == DrawableType.DRAWABLE);
        }

        // Bounding volumes.
        if (mDrawable) {
            // The list must be assigned before getDefaultBoundingVolume runs, because that method
            // returns null while the list is null. Non-drawable views keep a null list, so every
            // bounding volume method returns null or false, or does nothing.
            mBoundingVolumes = new CSArrayList<>();
            mBoundingVolumes.add(getDefaultBoundingVolume());
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="IView Methods">

    /**
     * Sets the visibility of the control.
     */
    @Override
    public void setVisible(final boolean visible) {
        mVisible = visible;
    }

    @Override
    public void show() {
        mVisible = true;
    }

    @Override
    public void hide() {
        mVisible = false;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public boolean isDrawable() {
        return mDrawable;
    }

    @Override
    public DrawableType getDrawableType() {
        // Reports the resolved flag, so this never returns UNSET, even if UNSET was passed in.
        return mDrawable ? DrawableType.DRAWABLE : DrawableType.NON_DRAWABLE;
    }

    /**
     * Disposes the component.
     */
    @Override
    public void dispose() {
        // Only sets the flag; nothing else here checks it.
        mDisposed = true;
    }

    /**
     * Is control disposed?
     *
     * @return True or false.
     */
    @Override
    public boolean isDisposed() {
        return mDisposed;
    }

    /**
     * Returns the width of the control.
     */
    @Override
    public float getWidth() {
        return mSize.Width;
    }

    /**
     * Returns the height of the control.
     */
    @Override
    public float getHeight() {
        return mSize.Height;
    }

    /**
     * Gets the size of the control.
     *
     * @return {@link Size}
     */
    @Override
    public Size getSize() {
        return mSize;
    }

    /**
     * Sets the width of the control.
     *
     * @param width New width.
     */
    @Override
    public void setWidth(final float width) {
        mSize.set(width, mSize.Height);

        // Set bounding volume.
        if (mBoundingVolumes != null && !mBoundingVolumes.isEmpty()) {
            // Only the volume at index 0 is resized. Added volumes keep the size they were given.
            mBoundingVolumes.get(0).setWidth(width);
        }
    }

    /**
     * Sets the height of the control.
     *
     * @param height New height.
     */
    @Override
    public void setHeight(final float height) {
        mSize.set(mSize.Width, height);

        // Set bounding volume.
        if (mBoundingVolumes != null && !mBoundingVolumes.isEmpty()) {
            mBoundingVolumes.get(0).setHeight(height);
        }
    }

    /**
     * Sets the size of the control.
     *
     * @param width  New width.
     * @param height New height.
     */
    @Override
    public void setSize(final float width, final float height) {
        mSize.set(width, height);

        // Set bounding volume.
        if (mBoundingVolumes != null && !mBoundingVolumes.isEmpty()) {
            mBoundingVolumes.get(0).setSize(width, height);
        }
    }

    /**
     * Sets the opacity value.
     *
     * @param value New opacity level.
     */
    @Override
    public void setAlpha(final int value) {
        // Clamp value.
        mAlpha = MathHelper.clamp(value, 0, 255);
    }

    /**
     * Returns the opacity value.
     */
    @Override
    public int getAlpha() {
        return mAlpha;
    }

    /**
     * Removes a bounding volume at a given index.
     *
     * @param index {@link Integer} index.
     */
    @Override
    public IBoundingVolume removeBoundingVolume(final int index) {
        // The list is never emptied by removal: with one entry left, nothing is removed and null
        // is returned.
        if (mBoundingVolumes == null || mBoundingVolumes.size() == 1) {
            return null;
        }
        return mBoundingVolumes.removeAt(index);
    }

    /**
     * Removes a bounding volume.
     *
     * @param boundingVolume {@link IBoundingVolume} the to remove.
     * @return True if the item was removed, otherwise false.
     */
    @Override
    public boolean removeBoundingVolume(final IBoundingVolume boundingVolume) {
        // With one entry left, the same rule returns false instead.
        if (mBoundingVolumes == null || mBoundingVolumes.size() == 1) {
            return false;
        }
        return mBoundingVolumes.removeItem(boundingVolume);
    }

    /**
     * Adds an additional bounding volume to the array list.
     *
     * @param boundingVolume {@link IBoundingVolume}
     * @return True or false depending on if the volume was added.
     */
    @Override
    public boolean addBoundingVolume(final IBoundingVolume boundingVolume) {
        // Non-drawable views have no list, so adding to them always returns false.
        return (mBoundingVolumes != null) && mBoundingVolumes.add(boundingVolume);
    }

    /**
     * Clears all additional bounding volumes. Leaves default volume.
     */
    @Override
    public void clearBoundingVolumes() {
        if (mBoundingVolumes != null) {
            // The default is rebuilt from the current position and size. A volume put at index 0
            // through setBoundingVolume is discarded here.
            mBoundingVolumes.clear();
            mBoundingVolumes.add(getDefaultBoundingVolume());
        }
    }

    /**
     * Gets the default {@link IBoundingVolume}.
     */
    @Override
    public IBoundingVolume getDefaultBoundingVolume() {
        // A new box is built on each call from the current position and size. It is not the stored
        // entry at index 0.
        return mBoundingVolumes == null ? null : new BoundingAABB(getPosition(), getWidth(), getHeight());
    }

    /**
     * Sets the view bounding volume.
     *
     * @param boundingVolume {@link IBoundingVolume} to change to.
     * @return {@link IBoundingVolume} replaced volume or null if not set.
     */
    @Override
    public IBoundingVolume setBoundingVolume(final IBoundingVolume boundingVolume) {
        // A null volume is ignored and null is returned. The new entry at index 0 is then resized
        // by setWidth, setHeight and setSize.
        return mBoundingVolumes != null && boundingVolume != null
                ? mBoundingVolumes.set(0, boundingVolume) : null;
    }

    /**
     * Sets the bounding volume at a given index.
     *
     * @param index          {@link Integer} index.
     * @param boundingVolume {@link IBoundingVolume} to replace existing.
     * @return The replaced bounding volume or null if not set.
     */
    @Override
    public IBoundingVolume setBoundingVolume(final int index, final IBoundingVolume boundingVolume) {
        return mBoundingVolumes != null && boundingVolume != null
                ? mBoundingVolumes.set(index, boundingVolume) : null;
    }

    /**
     * Sets the positions of the bounding volumes to match game object.
     */
    private void setBoundingVolumePosition() {
        if (mBoundingVolumes != null) {
            for (int i = 0; i < mBoundingVolumes.size(); i++) {
                // Every volume gets the body's position unchanged, so added volumes are not offset
                // from the body.
                mBoundingVolumes.get(i).setPosition(getPosition());
            }
        }
    }

    /**
     * Returns the default bounding volume.
     *
     * @return {@link IBoundingVolume}
     */
    @Override
    public IBoundingVolume getBoundingVolume() {
        return this.mBoundingVolumes != null && !this.mBoundingVolumes.isEmpty()
                ? this.mBoundingVolumes.get(0) : null;
    }

    /**
     * Returns the bounding volume at a given index.
     *
     * @param index {@link Integer} index.
     * @return {@link IBoundingVolume}
     */
    @Override
    public IBoundingVolume getBoundingVolume(final int index) {
        return this.mBoundingVolumes == null ? null : this.mBoundingVolumes.get(index);
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="IRigidBody Methods">

    /**
     * Sets the object's position.
     *
     * @param position new position.
     */
    @Override
    public void setPosition(final Vector2d position) {
        // The super call comes first so that getPosition already returns the new value when the
        // volumes are synced. The same order applies to every setter and integrate override below.
        super.setPosition(position);
        setBoundingVolumePosition();
    }

    /**
     * Sets the object's position.
     *
     * @param x new x position.
     * @param y new y position.
     */
    @Override
    public void setPosition(final float x, final float y) {
        super.setPosition(x, y);
        setBoundingVolumePosition();
    }

    /**
     * Sets the object's x position.
     *
     * @param x new x position.
     */
    @Override
    public void setXPosition(final float x) {
        super.setXPosition(x);
        setBoundingVolumePosition();
    }

    /**
     * Sets the object's y position.
     *
     * @param y New y position.
     */
    @Override
    public void setYPosition(final float y) {
        super.setYPosition(y);
        setBoundingVolumePosition();
    }

    /**
     * Calculates the new position based on the objects stored changed in velocity.
     *
     * @param dt Time period.
     */
    @Override
    public void integrate(final float dt) {
        // Volumes are re-synced after each physics step so collision bounds match the integrated
        // position.
        super.integrate(dt);
        setBoundingVolumePosition();
    }

    /**
     * Calculates the new position based on the objects stored changed in velocity.
     *
     * @param velocity Additional velocity value to be added to the game objects velocity.
     * @param dt       Time period.
     */
    @Override
    public void integrate(final Vector2d velocity, final float dt) {
        super.integrate(velocity, dt);
        setBoundingVolumePosition();
    }

    /**
     * Calculates the new position based on the objects stored changed in velocity.
     *
     * @param vx Additional velocity value on the x-axis to be added to the game objects velocity.
     * @param vy Additional velocity value on the y-axis to be added to the game objects velocity.
     * @param dt Time period.
     */
    @Override
    public void integrate(final float vx, final float vy, final float dt) {
        super.integrate(vx, vy, dt);
        setBoundingVolumePosition();
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="IControl Interface Methods">

    /**
     * Sets the parent of the {@link IControl}.
     *
     * @param parent New {@link IControl} parent.
     */
    @Override
    public void setParent(final IControl parent) {
        mParent = parent;
    }

    @Override
    public IControl getParent() {
        return mParent;
    }

    @Override
    public boolean hasParent() {
        return mParent != null;
    }

    /**
     * Is the object on the screen?
     */
    @Override
    public boolean isOnScreen() {
        // Treats the position as the centre and uses half extents. The view counts as on screen if
        // any part overlaps the rectangle from 0,0 to the screen width and height. Example: width
        // 100 at x = -40 gives a right edge of 10, which is greater than 0, so the view counts as
        // on screen. The comparisons are strict, so an edge lying exactly on 0 counts as off
        // screen.
        return getXPosition() - mSize.HalfWidth < ScreenManager.getInstance().getWidth()
                && getXPosition() + mSize.HalfWidth > 0
                && getYPosition() - mSize.HalfHeight < ScreenManager.getInstance().getHeight()
                && getYPosition() + mSize.HalfHeight > 0;
    }

    // </editor-fold>
}
