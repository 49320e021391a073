package astro.engine.graphics;

import astro.engine.components.time.GameTime;

/**
 * Components report an int status code; Drawable returns zero for success.
 */
public interface IUpdatable {

    /**
     * Updates the component.
     *
     * @param gameTime {@link GameTime} timing.
     * @return {@link Integer} success/error code.
     */
    int update(GameTime gameTime);
}
