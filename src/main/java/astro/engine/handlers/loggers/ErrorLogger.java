package astro.engine.handlers.loggers;

import android.util.Log;

import astro.engine.crypto.MCrypt;
import astro.engine.crypto.SecretKeys;
import astro.engine.web.WebPostRequest;

import java.util.Date;

/** This class handles the display and reporting of errors thrown in the framework.*/
public abstract class ErrorLogger {
	
	/** Set to true to print the full stack trace to log cat on all logs.*/
	public static boolean printStackTrace = false;
	public static boolean stdout = false;
	/** The system property that points the report at another server.*/
	public static final String URL_PROPERTY = "astro.errorlog.url";
	
	//
	// info
	//
	public static String source = "NotSet";
	
	//
	// set once anything has been logged
	//
	private static boolean logged = false;
	
	//
	// logs
	//
	
	/** Logs an exception.*/
	public static void log(Exception exception) {
		
		// send to web
		log(exception.getClass().getSimpleName(), exception.getMessage(), stackTraceToString(exception.getStackTrace()), printStackTrace);
		
	}
	/** Logs an exception with the option to log to log cat.*/
	public static void log(Exception exception, boolean printStackTrace) {
		
		// send to web
		log(exception.getClass().getSimpleName(), exception.getMessage(), stackTraceToString(exception.getStackTrace()), printStackTrace);
		
	}
	
	/** Logs an exception.*/
	public static void log(String exceptionName, String errorMessage, StackTraceElement [] elements) {
		
		// send to web
		log(exceptionName, errorMessage, stackTraceToString(elements), printStackTrace);
		
	}
	/** Logs an exception with the option to log to log cat.*/
	public static void log(String exceptionName, String errorMessage, StackTraceElement [] elements, boolean printStackTrace) {
		
		// send to web
		log(exceptionName, errorMessage, stackTraceToString(elements), printStackTrace);
		
	}
	
	/** Logs an exception.*/
	public static void log(String exceptionName, String errorMessage, String stackTrace) {
		
		// send to web
		log(exceptionName, errorMessage, stackTrace, printStackTrace);
		
	}
	/** Logs an exception with the option to log to log cat.*/
	public static void log(String exceptionName, String errorMessage, String stackTrace, boolean printStackTrace) {
		
		// logged
		logged = true;
		
		// get date string
		String dateString = new Date().toString();

		// set print stack trace
		if (printStackTrace) {
			// The tag includes the date, so each logcat entry gets its own tag.
			final String tag = "ErrorLog - (" + dateString + ")";
			Log.v(tag, exceptionName);
			Log.v(tag, "Message: " + errorMessage);
			Log.v(tag, stackTrace);
		}
		
		// web request
		try {
			
			// string buffers
			String flatStackTrace = stackTrace;
			// Line breaks become the literal marker %n%, so the field value stays on one line. A
			// null stackTrace throws here, and the catch below then drops the web report.
			flatStackTrace = flatStackTrace.replaceAll("\\n", "%n%");

			// encrypt data
			MCrypt crypt = new MCrypt();
			
			// url
			WebPostRequest request = new WebPostRequest(System.getProperty(URL_PROPERTY, "http://errors.example/admin/scripts/errorlog.php"));
			
			// form fields
			request.addField("MagicNumber", MCrypt.bytesToHex(crypt.encrypt(SecretKeys.getMagicNumber(true))));
			// Each value is encrypted and then hex-encoded, so any text ends up as plain hex
			// characters in the form field.
			request.addField("Source", MCrypt.bytesToHex(crypt.encrypt(source)));
			request.addField("ErrorType", MCrypt.bytesToHex(crypt.encrypt(exceptionName)));
			request.addField("LogDate", MCrypt.bytesToHex(crypt.encrypt(dateString)));
			request.addField("Message", MCrypt.bytesToHex(crypt.encrypt(errorMessage)));
			request.addField("StackTrace", MCrypt.bytesToHex(crypt.encrypt(flatStackTrace)));
			
			// send request
			request.setFormBody();
			// Any Exception from encryption or sending is swallowed, so logging never throws to
			// the caller. The logged flag was set earlier, so hasLogged is true even if nothing
			// was sent. Android refuses network calls on the UI thread, so it is sent apart.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						request.send();
					} catch (Exception ex) {}
				}
			}).start();
			
		// ignore
		} catch (Exception ex) {}
		
	}
	
	//
	// LogCat Wrapper
	//
	
	public static void verbose(Object text) { Log.v("ErrorLog - Verbose", text.toString()); }
	/**
	 * Both tag and text go through toString, so neither may be null.
	 */
	public static void verbose(Object tag, Object text) { Log.v(tag.toString(), text.toString()); }
	/**
	 * The Throwable overloads all write at debug level under their own tag, with the message only
	 * and no trace.
	 */
	public static void verbose(Throwable throwable) { Log.d("ErrorLog - Verbose", throwable.getMessage()); }
	
	public static void debug(Object text) { Log.d("ErrorLog - Debug", text.toString()); }
	public static void debug(Throwable throwable) { Log.d("ErrorLog - Debug", throwable.getMessage()); }
	
	public static void error(Object text) { Log.e("ErrorLog - Error", text.toString()); }
	public static void error(Object tag, Object text) { Log.e(tag.toString(), text.toString()); }
	public static void error(Throwable throwable) { Log.d("ErrorLog - Error", throwable.getMessage()); }
	
	public static void warn(Object text) { Log.w("ErrorLog - Warn", text.toString()); }
	public static void warn(Throwable throwable) { Log.d("ErrorLog - Warn", throwable.getMessage()); }
	
	//
	// Other
	//
	
	public static String stackTraceToString(StackTraceElement [] elements, String newLineDelimiter) {
		// Writes one line per frame, e.g. "a.B - B.java - run (Line: 12) \n". An empty array gives
		// "".
		String string = "";
		for (int i = 0; i < elements.length; i++) {
			StackTraceElement e = elements[i]; 
			string += e.getClassName() + " - " + e.getFileName() + " - " + e.getMethodName() + " (Line: " + e.getLineNumber() + ") " + newLineDelimiter;
		}
		return string;
	}
	/**
	 * The default delimiter is "\n". The web report later turns these into %n%.
	 */
	public static String stackTraceToString(StackTraceElement [] elements) { return stackTraceToString(elements, "\n"); }
	
	/** Returns true if the logger has logged anything.*/
	public static boolean hasLogged() { return logged; }
	
}
