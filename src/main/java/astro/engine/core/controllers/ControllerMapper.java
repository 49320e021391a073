package astro.engine.core.controllers;

import android.view.KeyEvent;

/**
 * Maps Android key codes to controller buttons.
 */
public abstract class ControllerMapper
{
	/**
	 * Returns the button for the key code, or NONE for a key that is not a controller button; it
	 * never returns null. The D-pad centre counts as A, the button that clicks.
	 */
	public static ControllerButton map(int keyCode)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_DPAD_UP:
			return ControllerButton.DPAD_UP;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return ControllerButton.DPAD_DOWN;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return ControllerButton.DPAD_LEFT;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return ControllerButton.DPAD_RIGHT;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_BUTTON_A:
			return ControllerButton.A;
		case KeyEvent.KEYCODE_BUTTON_B:
			return ControllerButton.B;
		case KeyEvent.KEYCODE_BUTTON_X:
			return ControllerButton.X;
		case KeyEvent.KEYCODE_BUTTON_Y:
			return ControllerButton.Y;
		case KeyEvent.KEYCODE_BUTTON_L1:
			return ControllerButton.L1;
		case KeyEvent.KEYCODE_BUTTON_R1:
			return ControllerButton.R1;
		case KeyEvent.KEYCODE_BUTTON_L2:
			return ControllerButton.L2;
		case KeyEvent.KEYCODE_BUTTON_R2:
			return ControllerButton.R2;
		case KeyEvent.KEYCODE_BUTTON_THUMBL:
			return ControllerButton.L3;
		case KeyEvent.KEYCODE_BUTTON_THUMBR:
			return ControllerButton.R3;
		case KeyEvent.KEYCODE_BUTTON_START:
			return ControllerButton.START;
		case KeyEvent.KEYCODE_BUTTON_SELECT:
			return ControllerButton.SELECT;
		case KeyEvent.KEYCODE_MENU:
			return ControllerButton.MENU;
		default:
			return ControllerButton.NONE;
		}
	}
}
