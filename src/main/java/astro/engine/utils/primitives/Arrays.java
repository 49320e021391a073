package astro.engine.utils.primitives;

/**
 * Static helpers for arrays.
 */
public abstract class Arrays
{
	/**
	 * Returns the items as "[a, b, c]", each written with its own toString.
	 */
	public static String toString(Object[] array)
	{
		if (array == null)
			return "null";
		
		StringBuilder builder = new StringBuilder("[");
		for (int i = 0; i < array.length; i++)
		{
			if (i > 0)
				builder.append(", ");
			builder.append(String.valueOf(array[i]));
		}
		return builder.append(']').toString();
	}
}
