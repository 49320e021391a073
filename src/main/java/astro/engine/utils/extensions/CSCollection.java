package astro.engine.utils.extensions;

import java.util.Collection;

/**
 * Static helpers for collections.
 */
public abstract class CSCollection
{
	/**
	 * Check whether a collection is null or holds nothing.
	 *
	 * @param collection the collection to check
	 * @return true if the collection is null or empty
	 */
	public static boolean isNullOrEmpty(Collection<?> collection)
	{
		return collection == null || collection.isEmpty();
	}
}
