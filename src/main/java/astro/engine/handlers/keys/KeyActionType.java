package astro.engine.handlers.keys;

/**
 * Which key callback an event came through.
 */
public enum KeyActionType
{
	DOWN,
	LONG_PRESS,
	UP
}
