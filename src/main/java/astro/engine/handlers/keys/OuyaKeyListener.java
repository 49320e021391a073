package astro.engine.handlers.keys;

import android.view.KeyEvent;

/**
 * Key listener for the OUYA controller's A button (the back button), which sends BUTTON_B. It is
 * passed to onButtonA with the id of the device that sent it. Other keys are left unhandled.
 */
public abstract class OuyaKeyListener implements IKeyListener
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
		int id = event == null ? -1 : event.getDeviceId();
		
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BUTTON_B:
			return onButtonA(id, event, type);
		default:
			return false;
		}
	}
	
	public boolean onButtonA(int id, KeyEvent event, KeyActionType type) { return false; }
}
