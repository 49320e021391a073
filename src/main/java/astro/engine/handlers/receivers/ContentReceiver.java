package astro.engine.handlers.receivers;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Observes changes to the content at getUri, once registered with a content resolver.
 */
public abstract class ContentReceiver extends ContentObserver
{
	/**
	 * How many registrations are open; the observer stays on until each has been unregistered.
	 */
	private int mRegistrations = 0;

	public ContentReceiver()
	{
		super(new Handler(Looper.getMainLooper()));
	}

	/**
	 * Starts observing getUri and its descendants. A receiver shared by several activities is
	 * observed once.
	 */
	public void register(ContentResolver resolver)
	{
		if (mRegistrations++ == 0)
			resolver.registerContentObserver(getUri(), true, this);
	}

	/**
	 * Closes one registration, and stops observing with the last.
	 */
	public void unregister(ContentResolver resolver)
	{
		if (mRegistrations > 0 && --mRegistrations == 0)
			resolver.unregisterContentObserver(this);
	}

	/**
	 * @return the content to observe
	 */
	public abstract Uri getUri();
}
