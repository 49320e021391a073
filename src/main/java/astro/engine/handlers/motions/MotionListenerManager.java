package astro.engine.handlers.motions;

import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Passes motion events to its listeners in the order they were added, until one handles the
 * event.
 */
public class MotionListenerManager
{
	private final ArrayList<IMotionListener> mListeners = new ArrayList<IMotionListener>();

	public void add(IMotionListener listener)
	{
		if (listener != null && !mListeners.contains(listener))
			mListeners.add(listener);
	}

	public void remove(IMotionListener listener)
	{
		mListeners.remove(listener);
	}

	public void clear()
	{
		mListeners.clear();
	}

	/**
	 * A copy is walked, so a listener may add or remove listeners while handling the event.
	 */
	private IMotionListener[] listeners()
	{
		return mListeners.toArray(new IMotionListener[mListeners.size()]);
	}

	/**
	 * @return true when a listener handled the touch
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		for (IMotionListener listener : listeners())
		{
			if (listener.onTouchEvent(event))
				return true;
		}
		return false;
	}

	public boolean onGenericMotionEvent(MotionEvent event)
	{
		for (IMotionListener listener : listeners())
		{
			if (listener.onGenericMotionEvent(event))
				return true;
		}
		return false;
	}
}
