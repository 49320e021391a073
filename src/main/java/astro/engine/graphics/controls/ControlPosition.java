package astro.engine.graphics.controls;

/**
 * Where a neighbouring control lies, for moving focus with a D-pad.
 */
public enum ControlPosition
{
	ABOVE,
	BELOW,
	LEFT,
	RIGHT
}
