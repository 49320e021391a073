package astro.engine.components.enums;

/**
 * A Location to snap to.
 * 
 */
public enum Location {

	/**
	 * The center.
	 */
	CENTRE,

	/**
	 * The top.
	 */
	TOP,

	/**
	 * The bottom.
	 */
	BOTTOM,

	/**
	 * The left.
	 */
	LEFT,

	/**
	 * The right.
	 */
	RIGHT;
}
