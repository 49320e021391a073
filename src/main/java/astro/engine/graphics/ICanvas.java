package astro.engine.graphics;

/**
 * Something drawables can be added to, such as a screen or a panel.
 */
public interface ICanvas
{
	void addDrawable(IDrawable drawable);

	void addDrawables(IDrawable... drawables);

	void removeDrawable(IDrawable drawable);
}
