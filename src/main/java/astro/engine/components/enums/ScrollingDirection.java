package astro.engine.components.enums;

/**
 * The Direction that an image is being scrolled.
 * 
 */
public enum ScrollingDirection {

	/**
	 * A navigation current of UP.
	 */
	UP,

	/**
	 * A navigation current of DOWN.
	 */
	DOWN,

	/**
	 * A navigation current of LEFT.
	 */
	LEFT,

	/**
	 * A navigation current of RIGHT.
	 */
	RIGHT,

	/**
	 * No navigation current.
	 */
	NEUTRAL;
}
