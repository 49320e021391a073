package astro.engine.handlers.keys;

import android.view.KeyEvent;

/**
 * Key listener for the device's own keys: the back key is passed to onBackKey with the action it
 * came through. Other keys are left unhandled.
 */
public abstract class DeviceKeyListener implements IKeyListener
{
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return onKey(keyCode, event, KeyActionType.DOWN);
	}
	
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		return onKey(keyCode, event, KeyActionType.LONG_PRESS);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return onKey(keyCode, event, KeyActionType.UP);
	}
	
	protected boolean onKey(int keyCode, KeyEvent event, KeyActionType type)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return onBackKey(event, type);
		
		return false;
	}
	
	/**
	 * Returns true when the back key was handled.
	 */
	public abstract boolean onBackKey(KeyEvent event, KeyActionType type);
}
