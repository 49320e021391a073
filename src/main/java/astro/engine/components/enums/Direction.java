package astro.engine.components.enums;

/**
 * An orientation, either vertical or horizontal.
 * 
 */
public enum Direction {

	/**
	 * from up or down
	 */
	VERTICAL,

	/**
	 * from left to right or right to left
	 */
	HORIZONTAL;
}
