package astro.engine.components.context;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import astro.engine.components.ContentManager;
import astro.engine.components.time.DateTime;
import astro.engine.core.device.GlobalDevice;
import astro.engine.files.IDisposable;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSString;
import astro.engine.web.Internet;

import com.newrelic.agent.android.NewRelic;

/**
 * Global class for the application
 * 
 */
public class GlobalContext implements IDisposable {

	private static GlobalContext mInstance = null;
	private Context mContext = null;
	/**
	 * Debugging stays on until setDebuggable(false) is called.
	 */
	private boolean mDebuggable = true;

	private ActivityStack mActivityStack = null;

	/**
	 * to save the current game state
	 */
	private State mState = null;

	/**
	 * to tell the system to show the paused dialog
	 */
	private boolean mShowApplicationPausedDialog = false;

	/**
	 * to know if the class has disposed the variables or not
	 */
	private boolean mDisposed = false;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the context
	 */
	private GlobalContext(Context context) {
		mContext = context;
		mActivityStack = new ActivityStack();

		mState = new State();

		mDisposed = false;
	}

	/**
	 * Creates the singleton instance
	 * 
	 * @param context
	 *            application context
	 * @return class instance
	 */
	public static GlobalContext createInstance(Context context) {
		// Each call replaces any earlier instance; getInstance returns null until this has run
		// once.
		mInstance = new GlobalContext(context);
		return mInstance;
	}

	/**
	 * Gets the singleton instance
	 * 
	 * @return class instance
	 */
	public static GlobalContext getInstance() {
		return mInstance;
	}

	/**
	 * Dispose the class
	 */
	@Override
	public void dispose() {
		mDisposed = true;
		// Only the context is cleared; afterwards getContext returns null and getSystemService and
		// getResources throw NullPointerException.
		mContext = null;
	}

	/**
	 * Check if the class has been disposed
	 * 
	 * @return does the context has been disposed
	 */
	@Override
	public boolean isDisposed() {
		return mDisposed;
	}

	/**
	 * does the code need to debug code
	 * 
	 * @return does the code need debugging stuff
	 */
	public boolean isDebuggable() {
		return mDebuggable;
	}

	/**
	 * Method to set if the programmer needs to debug the code
	 * 
	 * @param debug
	 *            should we debug the code or not
	 */
	public void setDebuggable(boolean debug) {
		mDebuggable = debug;
	}

	/**
	 * Get the state of the game
	 * 
	 * @return save state used by class State
	 */
	public State getState() {
		return mState;
	}

	/**
	 * get the activity stack
	 * 
	 * @return activity stack
	 */
	public ActivityStack getActivityStack() {
		return mActivityStack;
	}

	/**
	 * does the application contain any activities in the stack
	 * 
	 * @return true if the stack is missing or not empty
	 */
	public boolean hasActivitiesInStack() {
		// A null stack counts as having activities, so this returns false only for an existing,
		// empty stack.
		return mActivityStack == null || mActivityStack.size() > 0;
	}

	/**
	 * check if we need to show the application paused dialog box
	 * 
	 * @return bool value of does the application need to paused dialog
	 */
	public boolean showApplicationPausedDialog() {
		return mShowApplicationPausedDialog;
	}

	/**
	 * used to specify if class should show the paused application dailog
	 * 
	 * @param flag
	 *            should the application show paused dialog
	 */
	public void setShowApplicationPausedDialog(boolean flag) {
		mShowApplicationPausedDialog = flag;
	}

	/**
	 * Sets the application to use New Relic
	 * 
	 * @param activity
	 *            an Activity reference to check for internet connectivity
	 * @param appId
	 *            the application token for New Relic
	 */
	public void setNewRelic(final Activity activity, final String appId) {

		// New Relic needs API 15 or higher and an application token
		if (isDisposed() || GlobalDevice.getInstance().getApiVersion() < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 || CSString.isNullOrEmpty(appId))
			return;

		// The token is started only after a connectivity check, so an offline launch leaves New
		// Relic off.
		Internet.check(activity, new Internet.OnInternetListener() {
			@Override
			public void onInternetResponse(boolean response) {
				try {
					if (response) {
						// mContext is read when the connectivity check answers, not when
						// setNewRelic is called; any exception from starting is only logged.
						NewRelic.withApplicationToken(appId).start(mContext);
						LogCat.ilog("New Relic", "New Relic enabled");
					} else
						LogCat.ilog("New Relic", "No Internet - New Relic disabled");
				} catch (Exception e) {
					LogCat.ilog("New Relic", e.getMessage());
				}
			}
		});
	}

	/**
	 * get the context
	 * 
	 * @return the context of the class
	 */
	public Context getContext() {
		return mContext;
	}

	/**
	 * get system service
	 * 
	 * <pre>
	 * e.g.
	 * AudioManager = GlobalContext.getInstance().getSystemService(Context.AUDIO_SERVICE);
	 * </pre>
	 * 
	 * @return the system service
	 */
	@SuppressWarnings("unchecked")
	public <T> T getSystemService(String type) {
		// The cast is unchecked, so a wrong T fails with ClassCastException where the caller
		// assigns the result.
		return (T) mContext.getSystemService(type);
	}

	/**
	 * get the application resources
	 * 
	 * @return application resources
	 */
	public Resources getResources() {
		return mContext.getResources();
	}

	/**
	 * load the copy right symbol with the application
	 * 
	 * @param id
	 *            the string id of the company name
	 * @return the copyright to be displayed for the company
	 */
	public String copyright(int id) {
		return copyright(ContentManager.loadString(id));
	}

	/**
	 * load the copy right symbol with the application
	 * 
	 * @param companyName
	 *            the string of the company name
	 * @return the copyright to be displayed for the company
	 */
	public String copyright(String companyName) {
		// The start year is fixed; the end year comes from DateTime.now() on every call.
		return "\u00a92012 - " + DateTime.now().year() + " " + companyName;
	}
}
