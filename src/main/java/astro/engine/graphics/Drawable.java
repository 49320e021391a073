package astro.engine.graphics;

import android.graphics.Canvas;

import astro.engine.components.enums.DrawableType;
import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;

/**
 * Base drawable game component.
 */
public class Drawable extends View implements IDrawable {

    // <editor-fold defaultstate="collapsed" desc="Initialisers">

    /**
     * Constructor.
     */
    public Drawable() {
        // Passing DRAWABLE instead of UNSET makes View create the bounding volume list whether or
        // not a subclass implements IDrawable.
        super(DrawableType.DRAWABLE);
    }

    /**
     * Protected constructor.
     *
     * @param position {@link Vector2d} position.
     */
    protected Drawable(final Vector2d position) {
        super(position, DrawableType.DRAWABLE);
    }

    /**
     * Protected constructor.
     *
     * @param position {@link Vector2d} position.
     * @param width    {@link Float} width.
     * @param height   {@link Float} height.
     */
    protected Drawable(final Vector2d position, final float width, final float height) {
        super(position, width, height, DrawableType.DRAWABLE);
    }

    /**
     * Protected constructor.
     *
     * @param position {@link Vector2d} position.
     * @param velocity {@link Vector2d} velocity.
     * @param mass     {@link Float} mass.
     */
    protected Drawable(final Vector2d position, final Vector2d velocity, final float mass) {
        // No size is given here, so the view starts at zero width and height, and its default box
        // is empty until a size is set.
        super(position, velocity, mass, DrawableType.DRAWABLE);
    }

    // </editor-fold>

    /**
     * Updates the view.
     *
     * @param gameTime {@link GameTime} timing.
     * @return Return zero if successful.
     */
    @Override
    public int update(final GameTime gameTime) {
        // Process physics.
        if (!this.Velocity.isZero()) {
            // Only moving bodies integrate, so a stationary body's bounding volumes move only
            // through the position setters.
            integrate(gameTime.deltaTime());
        }

        // There is no error path, so callers always get zero.
        return 0;
    }

    /**
     * Draws the view.
     *
     * @param canvas {@link Canvas} to draw on.
     */
    @Override
    public void draw(final Canvas canvas) {
        // Override implementation.
    }
}
