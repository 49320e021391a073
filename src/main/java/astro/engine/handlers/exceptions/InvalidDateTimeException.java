package astro.engine.handlers.exceptions;

/**
 * Thrown when a date or time component is out of its range.
 */
public class InvalidDateTimeException extends RuntimeException
{
	// constants
	private static final long serialVersionUID = 4620184950711353309L;

	public InvalidDateTimeException(String message)
	{
		super(message);
	}
}
