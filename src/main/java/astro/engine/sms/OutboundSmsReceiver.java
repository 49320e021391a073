package astro.engine.sms;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import astro.engine.files.IDisposable;
import astro.engine.handlers.receivers.ContentReceiver;
import astro.engine.utils.extensions.CSArrayList;

/**
 * A special type of SMSReceiver that listens for outbound SMS messages
 * @remarks
 * - A singleton instance is available so that only one receiver is triggered
 *   instead of creating one for each caller
 */
public class OutboundSmsReceiver extends ContentReceiver implements IDisposable {
	/*** Event Handlers ***/
	public interface OnMessageSentListener {
		void onMessageSent(SmsMessage message);
	}

	/*** Instance References ***/
	// Callback Events
	private CSArrayList<OnMessageSentListener> mListeners = null;
	private OnMessageSentListener mCurrentListener = null;
	private int mListenerIndex = 0;
	private boolean mDisposed = false;

	public static final Uri SMS_SENT_URI = Uri.parse("content://sms/sent");
	public static final Uri SMS_URI = Uri.parse("content://sms");
	private ContentResolver mResolver = null;
	/**
	 * Shared instance; getInstance ignores the resolver argument once this is set, and dispose()
	 * clears it so the next call builds a fresh receiver.
	 */
	private static OutboundSmsReceiver mInstance = null;

	public OutboundSmsReceiver(ContentResolver resolver) {
		super();
		mListeners = new CSArrayList<OnMessageSentListener>();
		mDisposed = false;
		mResolver = resolver;
	}

	public static OutboundSmsReceiver getInstance(ContentResolver resolver) {
		if (mInstance == null) {
			mInstance = new OutboundSmsReceiver(resolver);
		}
		return mInstance;
	}

	/**
	 * Adds a listener to the list of callbacks 
	 * @param callback
	 */
	public void listen(OnMessageSentListener callback) {
		// Adding the same callback twice is ignored, so each listener is notified once per change.
		// After dispose() the list is null and this does nothing.
		if (mListeners != null && !mListeners.contains(callback)) {
			mListeners.add(callback);
		}
	}

	/**
	 * Removes a listener from the list of callbacks
	 * @param callback
	 */
	public void unlisten(OnMessageSentListener callback) {
		if (mListeners != null && mListeners.contains(callback)) {
			mListeners.removeItem(callback);
		}
	}

	/*** Disposables IDisposable ***/
	@Override
	public void dispose() {
		// The static instance is cleared too, so a disposed receiver is never handed out again.
		mDisposed = true;
		// Already null when disposed before, e.g. by unregister after dispose.
		if (mListeners != null)
			mListeners.clear();
		mListeners = null;
		mInstance = null;
	}

	@Override
	public boolean isDisposed() {
		return mDisposed;
	}
	/*** /Disposables IDisposable ***/

	@Override
	public void unregister(ContentResolver cr) {
		super.unregister(cr);		
		// Unregistering also disposes, so a receiver cannot be re-registered afterwards; obtain a
		// new one through getInstance.
		dispose();
	}

	@Override
	public Uri getUri() {
		// Changes are observed on the whole SMS provider, but onChange reads only the sent table.
		return SMS_URI;
	}

	@Override
	public synchronized void onChange(boolean selfChange) {
		super.onChange(selfChange);

		// Returns early when disposed, when there are no listeners or when there is no resolver,
		// so no query is made in those cases.
		if (mListeners == null)
			return;

		if (mListeners.isEmpty() || mResolver == null)
			return;

		if (mDisposed)
			return;

		String[] projection = new String[] { "address", "date", "body", "type" };
		for (mListenerIndex = 0; mListenerIndex < mListeners.size(); mListenerIndex++) {
			mCurrentListener = mListeners.get(mListenerIndex);
			if (mCurrentListener == null)
				continue;
			// SmsMessage reads its cursor to the end, so each listener gets its own query of the
			// latest sent message only
			Cursor resultsCursor = mResolver.query(SMS_SENT_URI, projection, null, null, "date DESC LIMIT 1");
			mCurrentListener.onMessageSent(new SmsMessage(resultsCursor));
			if (resultsCursor != null)
				resultsCursor.close();
		}

	}
}
