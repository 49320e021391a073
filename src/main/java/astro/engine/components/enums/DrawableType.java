package astro.engine.components.enums;

/**
 * Whether a view is drawn. UNSET lets the view decide from its type (drawable when it implements
 * IDrawable).
 */
public enum DrawableType
{
	/**
	 * Decided by the view's type.
	 */
	UNSET,
	
	/**
	 * Drawn, and given a bounding volume list.
	 */
	DRAWABLE,
	
	/**
	 * Never drawn.
	 */
	NON_DRAWABLE
}
