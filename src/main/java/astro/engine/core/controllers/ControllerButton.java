package astro.engine.core.controllers;

/**
 * Buttons of a game controller (a gamepad or an OUYA controller), named as in KeyEvent. NONE
 * stands for a key that is not a controller button.
 */
public enum ControllerButton
{
	NONE,
	DPAD_UP,
	DPAD_DOWN,
	DPAD_LEFT,
	DPAD_RIGHT,
	A,
	B,
	X,
	Y,
	L1,
	R1,
	L2,
	R2,
	L3,
	R3,
	START,
	SELECT,
	MENU
}
