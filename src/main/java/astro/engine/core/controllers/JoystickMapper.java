package astro.engine.core.controllers;

import android.view.InputDevice;
import android.view.MotionEvent;

/**
 * Maps joystick motion events to a direction.
 */
public abstract class JoystickMapper
{
	/**
	 * Stick values within this distance of the centre count as resting.
	 */
	public static final float DEAD_ZONE = 0.5f;
	
	/**
	 * Returns the direction of the hat (D-pad) or, when the hat rests, of the left stick. The
	 * larger axis wins, and Y grows downward. Events that do not come from a joystick or gamepad,
	 * such as mouse hovers, give NEUTRAL.
	 */
	public static JoystickDirection map(MotionEvent event)
	{
		if (event == null || event.getActionMasked() != MotionEvent.ACTION_MOVE
				|| ((event.getSource() & InputDevice.SOURCE_JOYSTICK) != InputDevice.SOURCE_JOYSTICK
				&& (event.getSource() & InputDevice.SOURCE_GAMEPAD) != InputDevice.SOURCE_GAMEPAD))
		{
			return JoystickDirection.NEUTRAL;
		}
		
		JoystickDirection direction = map(event.getAxisValue(MotionEvent.AXIS_HAT_X), event.getAxisValue(MotionEvent.AXIS_HAT_Y));
		
		if (direction == JoystickDirection.NEUTRAL)
			direction = map(event.getAxisValue(MotionEvent.AXIS_X), event.getAxisValue(MotionEvent.AXIS_Y));
		
		return direction;
	}
	
	private static JoystickDirection map(float x, float y)
	{
		if (Math.abs(x) >= Math.abs(y))
		{
			if (x > DEAD_ZONE)
				return JoystickDirection.RIGHT;
			if (x < -DEAD_ZONE)
				return JoystickDirection.LEFT;
		}
		else
		{
			if (y > DEAD_ZONE)
				return JoystickDirection.DOWN;
			if (y < -DEAD_ZONE)
				return JoystickDirection.UP;
		}
		return JoystickDirection.NEUTRAL;
	}
}
