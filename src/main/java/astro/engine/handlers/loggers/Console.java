package astro.engine.handlers.loggers;

import android.util.Log;

/**
 * Writes messages to the log, tagged with the simple class name of their source.
 */
public abstract class Console {

	public static void log(Object source, String message) {
		Log.i(source == null ? LogCat.LOG_FILE : source.getClass().getSimpleName(),
				message == null ? "[NULL]" : message);
	}
}
