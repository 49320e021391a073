/*
 * Wraps Android logging and a log file. ilog writes to logcat only when the global context reports
 * a debuggable build. log also uses FileManager to append a dated entry with the message and stack
 * trace to the file named LOG_FILE, which readLogFile returns and clearLogFile empties.
 */
package astro.engine.handlers.loggers;

import android.util.Log;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.FileManager;

import java.util.ArrayList;
import java.util.Date;

public abstract class LogCat {

	//members
	public static final String LOG_FILE = "Log";
	
	//
	// output
	//

	public static void ilog(Object text) { ilog(LOG_FILE, text); }
	public static void ilog(Object name, Object text) {
		if (GlobalContext.getInstance().isDebuggable())
			Log.v(name == null ? LOG_FILE : name.toString(), text == null ? "[NULL]" : text.toString());
	}
	public static void ilog(Object name, Object text, Exception ex) {
		if (GlobalContext.getInstance().isDebuggable())
			Log.e(
					name == null ? LOG_FILE : name.toString(), 
					(text == null ? "[NULL]" : text.toString()) + "\n" +
					(ex == null ? "[NULL]" : Log.getStackTraceString(ex))
			);
	}
	
	//
	// output to file
	//

	public static void log(Object text) {
		// Unlike the throwable overloads, this goes through ilog, so logcat output depends on the
		// debuggable check but the file entry is always written; a null text throws here.
		ilog(text.toString());
		logfile(text.toString(), "None");
	}
	public static void log(Throwable throwable) {
		Log.v(LOG_FILE, "None", throwable);
		logfile("None", Log.getStackTraceString(throwable));
	}
	public static void log(Object text, Throwable throwable) {
		Log.v(LOG_FILE, text.toString(), throwable);
		logfile(text.toString(), Log.getStackTraceString(throwable));
	}
	
	private static void logfile(String text, String stackTrace) {
		String entry = "\n\n" +
				"Date: " + new Date().toString() + "\n" +
				"Message: " + text + "\n" +
				"Stacktrace:\n" + stackTrace;
		FileManager.append(GlobalContext.getInstance().getContext(), LOG_FILE, entry);
	}
	
	public static ArrayList<String> readLogFile() {
		return FileManager.read(GlobalContext.getInstance().getContext(), LOG_FILE);
	}
	
	public static void clearLogFile() {
		FileManager.clear(GlobalContext.getInstance().getContext(), LOG_FILE);
	}
	
}
