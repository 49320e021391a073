package astro.engine.handlers.keys;

import android.view.KeyEvent;

import java.util.ArrayList;

/**
 * Passes key events to its listeners in the order they were added, until one handles the key.
 */
public class KeyListenerManager
{
	private final ArrayList<IKeyListener> mListeners = new ArrayList<IKeyListener>();

	public void add(IKeyListener listener)
	{
		if (listener != null && !mListeners.contains(listener))
			mListeners.add(listener);
	}

	public void remove(IKeyListener listener)
	{
		mListeners.remove(listener);
	}

	public void clear()
	{
		mListeners.clear();
	}

	/**
	 * A copy is walked, so a listener may add or remove listeners while handling the key.
	 */
	private IKeyListener[] listeners()
	{
		return mListeners.toArray(new IKeyListener[mListeners.size()]);
	}

	/**
	 * @return true when a listener handled the key
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		for (IKeyListener listener : listeners())
		{
			if (listener.onKeyDown(keyCode, event))
				return true;
		}
		return false;
	}

	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		for (IKeyListener listener : listeners())
		{
			if (listener.onKeyLongPress(keyCode, event))
				return true;
		}
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		for (IKeyListener listener : listeners())
		{
			if (listener.onKeyUp(keyCode, event))
				return true;
		}
		return false;
	}
}
