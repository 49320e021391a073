package astro.engine.handlers.keys;

import android.view.KeyEvent;

/**
 * Receives the key events of the screen or activity it is added to.
 */
public interface IKeyListener
{
	/**
	 * @return true when the key was handled
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event);

	public boolean onKeyLongPress(int keyCode, KeyEvent event);

	public boolean onKeyUp(int keyCode, KeyEvent event);
}
