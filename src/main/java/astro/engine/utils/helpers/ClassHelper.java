package astro.engine.utils.helpers;

/**
 * Static helpers for class information.
 */
public abstract class ClassHelper
{
	/**
	 * Returns the simple class name of the object, or "null" when there is none.
	 */
	public static String getName(Object object)
	{
		return object == null ? "null" : object.getClass().getSimpleName();
	}
}
