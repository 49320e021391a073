package astro.engine.graphics.controls;

/**
 * The pointer state of a control.
 */
public enum ControlState
{
	NORMAL,
	FOCUSED,
	CLICKED,
	SCROLLING
}
