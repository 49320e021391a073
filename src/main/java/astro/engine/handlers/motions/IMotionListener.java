package astro.engine.handlers.motions;

import android.view.MotionEvent;

/**
 * Receives the touch and generic motion events of the screen or activity it is added to.
 */
public interface IMotionListener
{
	/**
	 * @return true when the event was handled
	 */
	public boolean onTouchEvent(MotionEvent event);

	public boolean onGenericMotionEvent(MotionEvent event);
}
