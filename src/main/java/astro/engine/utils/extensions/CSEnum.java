package astro.engine.utils.extensions;

/**
 * Name lookup upper-cases the input first, so only constants declared in upper case can be found.
 * Any failure surfaces as IllegalArgumentException.
 */
public abstract class CSEnum
{
	/**
	 * Take an enum name and return the corresponding enum
	 * 
	 * @param enumClass the enum class type in which to search for the enum object
	 * @param value the name of the enum to return
	 * @return the enum object
	 */
	public static <T extends Enum<T>> T getEnumFromString(Class<T> enumClass, String value)
	{
		// Error checking
		if(enumClass == null || value == null)
		{
			// A null class or name gives the same exception type as a failed lookup.
			throw new IllegalArgumentException("No enum with value " + value + " found");
		}
		
		// Surround in a try catch
		try
		{
			// Return the enum object
			return Enum.valueOf(enumClass, CSString.toUpperCase(value));
		}
		catch (Exception ex)
		{
			// Unable to find the enum
			throw new IllegalArgumentException(ex.getMessage());
		}
	}
	
	/**
	 * Get the enum by it's index
	 * 
	 * @param enumClass
	 * @param index
	 * @return
	 */
	public static <T extends Enum<T>> T get(final Class<T> enumClass, final int index)
	{
		// Error check
		if(enumClass == null)
		{
			// index is the declaration-order position; outside 0..count-1 the array access throws.
			throw new IllegalArgumentException("Invalid enum passed.");
		}
		
		// Return the enum
		return enumClass.getEnumConstants()[index];
	}
}
