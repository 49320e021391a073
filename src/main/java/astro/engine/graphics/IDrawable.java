package astro.engine.graphics;

import android.graphics.Canvas;

import astro.engine.physics.bodies.ILivingBody;

/**
 * A view that is updated and drawn each frame.
 */
public interface IDrawable extends IView, IUpdatable, ILivingBody
{
	/**
	 * Draws the view.
	 *
	 * @param canvas {@link Canvas} to draw on.
	 */
	void draw(Canvas canvas);
}
