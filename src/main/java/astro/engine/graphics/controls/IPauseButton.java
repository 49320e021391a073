package astro.engine.graphics.controls;

/**
 * A control that shows whether its screen is paused.
 */
public interface IPauseButton extends IControl
{
	/**
	 * Shows the paused or the running image.
	 *
	 * @param paused true when the screen has paused.
	 */
	void toggle(boolean paused);
}
