package astro.engine.graphics.shapes;

import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;
import astro.engine.graphics.paints.Paints;

/**
 * A shape drawn with a fill, an outline and a blur.
 */
public interface IDrawableShape extends IDrawable
{
	/**
	 * Uses the given paint objects themselves.
	 */
	void setPaints(Paints paints);

	/**
	 * Uses copies of the given paints; null leaves that layer out.
	 */
	void setPaints(Fill fill, Outline outline, Blur blur);
}
