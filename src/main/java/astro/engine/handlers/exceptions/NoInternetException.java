package astro.engine.handlers.exceptions;

/**
 * Thrown when a server cannot be reached: the host is unknown or refuses the connection.
 */
public class NoInternetException extends RuntimeException
{
	// constants
	private static final long serialVersionUID = -3356420714470924384L;

	public NoInternetException(Exception cause)
	{
		super(cause == null ? "No internet connection" : cause.getMessage(), cause);
	}
}
