package astro.engine.core.controllers;

/**
 * Direction a joystick or hat is pushed; NEUTRAL while it rests in its dead zone.
 */
public enum JoystickDirection
{
	NEUTRAL,
	UP,
	DOWN,
	LEFT,
	RIGHT
}
