package astro.engine.handlers.exceptions;

/**
 * Thrown when a required argument is null or missing.
 */
public class NullArgumentException extends RuntimeException {

	private static final long serialVersionUID = 4719650734188924551L;

	public NullArgumentException(String argument) {
		super(argument);
	}
}
