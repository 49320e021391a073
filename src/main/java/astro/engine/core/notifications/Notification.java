package astro.engine.core.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import astro.engine.components.ContentManager;
import astro.engine.components.Pair;
import astro.engine.components.time.DateTime;
import astro.engine.math.MathHelper;

/**
 * Chainable wrapper around Notification.Builder (support-v4's NotificationCompat.Builder lacks
 * build and setProgress). From API 26 it posts on the engine's channel. The id is fixed at creation and used by
 * push and cancel. Posting again with the same id replaces the shown notification instead of
 * adding a second one.
 */
public class Notification {

	private int mNotificationId = 0;
	public static final String CHANNEL_ID = "astro_engine";
	private android.app.Notification.Builder mBuilder = null;

	/**
	 * Private so that instances come only from create.
	 */
	private Notification(Context context, int id) {
		mNotificationId = id;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Without a channel nothing shows from API 26 on.
			getManager(context).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					"Notifications", NotificationManager.IMPORTANCE_DEFAULT));
			mBuilder = new android.app.Notification.Builder(context, CHANNEL_ID);
		} else {
			mBuilder = new android.app.Notification.Builder(context);
		}
	}

	public static Notification create(Context context, int id) {
		return new Notification(context, id);
	}

	/**
	 * Provide a custom layout that will replace the standard notification
	 * 
	 * @param view
	 *            The custom layout
	 * @return Builder instance
	 */
	public Notification setContentView(RemoteViews view) {
		mBuilder.setContent(view);

		return this;
	}

	/**
	 * Sets the small icon to display in the system notification
	 * 
	 * @param resourceId
	 *            The resource icon to specify as the small icon
	 * @return Builder instance
	 */
	public Notification setNotificationIcon(int resourceId) {
		mBuilder.setSmallIcon(resourceId);

		return this;
	}

	/**
	 * Sets the large icon to display in the notification drawer
	 * 
	 * @param resourceId
	 *            The resource icon to specify as the large icon
	 * @return Builder instance
	 */
	public Notification setIcon(int resourceId) {
		// The bitmap is loaded through ContentManager on every call.
		mBuilder.setLargeIcon(ContentManager.loadBitmap(resourceId));

		return this;
	}

	/**
	 * Sets the text to display
	 * 
	 * @param text
	 *            The text to set as the expanded notification contents
	 * @return Builder instance
	 */
	public Notification setText(String text) {
		mBuilder.setContentText(text);

		return this;
	}

	/**
	 * Sets the title to display
	 * 
	 * @param title
	 *            The text to set as the expanded notification title
	 * @return Builder instance
	 */
	public Notification setTitle(String title) {
		mBuilder.setContentTitle(title);

		return this;
	}

	/**
	 * Setting this flag will make it so the notification is automatically
	 * canceled when the user clicks it in the panel
	 * 
	 * @param autocancel
	 *            If <code>true</code> the notification is automatically
	 *            canceled when the user clicks it in the panel
	 * @return Builder instance
	 */
	public Notification setAutoCancel(boolean autocancel) {
		mBuilder.setAutoCancel(autocancel);

		return this;
	}

	/**
	 * Sets the number to display on the item
	 * 
	 * @param number
	 *            The number to display
	 * @return Builder instance
	 */
	public Notification setNumber(int number) {
		mBuilder.setNumber(number);

		return this;
	}

	/**
	 * Provides the pending intent to be launched
	 * 
	 * @param intent
	 *            The pending intent associated with the click of the
	 *            notification
	 * @return Builder instance
	 */
	public Notification setIntent(PendingIntent intent) {
		mBuilder.setContentIntent(intent);

		return this;
	}

	/**
	 * A pending intent to be sent when the notification is cleared by the user
	 * directly
	 * 
	 * @param intent
	 *            The pending intent sent on clearing the notification
	 * @return Builder instance
	 */
	public Notification setDeleteIntent(PendingIntent intent) {
		mBuilder.setDeleteIntent(intent);

		return this;
	}

	/**
	 * Takes over the device display and launches the specified full screen
	 * intent. If the device's display is inactive, the display will be turned
	 * on and visible in front of non-secure keyguards.
	 * 
	 * @param intent
	 *            Intent to launch instead of posting the notification
	 * @param highPriority
	 *            Passing <code>true</code> will cause this notification to be
	 *            sent even if other notifications are suppressed
	 * @return Builder instance
	 */
	public Notification setFullscreenIntent(PendingIntent intent,
			boolean highPriority) {
		mBuilder.setFullScreenIntent(intent, highPriority);

		return this;
	}

	/**
	 * Signifies whether the notification is ongoing (persistent) or not
	 * 
	 * @param ongoing
	 *            Ongoing notifications cannot be dismissed by the user
	 * @return Builder instance
	 */
	public Notification setOngoing(boolean ongoing) {
		mBuilder.setOngoing(ongoing);

		return this;
	}

	/**
	 * Sets the small text that scrolls along the top of the device
	 * 
	 * @param text
	 *            The text to be displayed
	 * @return Builder instance
	 */
	public Notification setNotificationText(String text) {
		mBuilder.setTicker(text);

		return this;
	}

	/**
	 * Sets the timestamp of the notification to the current time
	 * 
	 * @return Builder instance
	 */
	public Notification setTimestamp() {
		return setTimestamp(DateTime.now());
	}

	/**
	 * Sets the timestamp of the notification
	 * 
	 * @param dateTime
	 *            The date-time that needs to be converted to a timestamp
	 * @return Builder instance
	 */
	public Notification setTimestamp(DateTime dateTime) {
		// setWhen takes milliseconds since the epoch.
		mBuilder.setWhen(dateTime.toMillis());

		return this;
	}

	/**
	 * Shows the timestamp as a stop watch instead of a fixed time
	 * 
	 * @param usesChronometer
	 *            If <code>true</code> the stop watch is shown
	 * @return Builder instance
	 */
	public Notification setStopwatch(boolean usesChronometer) {
		mBuilder.setUsesChronometer(usesChronometer);

		return this;
	}

	/**
	 * Setting this flag will set the state such that sound, vibrate, ticker,
	 * and status bar icon are not updated if the notification is already
	 * showing when the notification is updated
	 * 
	 * @param onlyAlertOnce
	 *            If <code>true</code> the user is alerted only once
	 * @return Builder instance
	 */
	public Notification setOnlyAlertOnce(boolean onlyAlertOnce) {
		mBuilder.setOnlyAlertOnce(onlyAlertOnce);

		return this;
	}

	/**
	 * Sets the vibration to be played when the notifications occurs
	 * 
	 * @param pattern
	 *            A vibrate pattern to be played
	 * @return Builder instance
	 */
	public Notification setVibrate(long[] pattern) {
		mBuilder.setVibrate(pattern);

		return this;
	}

	/**
	 * Sets the sound to be played when the notification is received
	 * 
	 * @param sound
	 *            URI of the sound to play
	 * @return Builder instance
	 */
	public Notification setSound(Uri sound) {
		mBuilder.setSound(sound);

		return this;
	}

	/**
	 * Resets the progress bar on the notification
	 * 
	 * @return Builder instance
	 */
	public Notification stopProgress() {
		// A max of 0 with indeterminate false removes the progress bar.
		mBuilder.setProgress(0, 0, false);

		return this;
	}

	/**
	 * Sets the size of the progress bar on the notification - will clamp
	 * progress between 0 and 100
	 * 
	 * @param progress
	 *            The value to set the progress to
	 * @return Builder instance
	 */
	public Notification setDeterminateProgress(int progress) {
		// Max is fixed at 100, so progress reads as a percentage. For example, 150 shows full and
		// -5 shows empty.
		mBuilder.setProgress(100, MathHelper.clamp(progress, 0, 100), false);

		return this;
	}

	/**
	 * Sets the progress bar on the notification to an in-determinate state
	 * 
	 * @return Builder instance
	 */
	public Notification setIndeterminateProgress() {
		// In indeterminate mode the max and progress values are ignored.
		mBuilder.setProgress(0, 0, true);

		return this;
	}

	public int getId() {
		return mNotificationId;
	}

	/**
	 * Each call builds a new android.app.Notification from the builder's current state. It is
	 * paired with the id so the static push can post it.
	 */
	public Pair<Integer, android.app.Notification> getNotification() {
		return new Pair<Integer, android.app.Notification>(mNotificationId,
				mBuilder.build());
	}

	private static NotificationManager getManager(Context context) {
		return (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * The notification is built at push time, so setters called after a push only show after the
	 * next push.
	 */
	public Notification push(Context context) {
		getManager(context).notify(mNotificationId, mBuilder.build());
		
		return this;
	}

	/**
	 * Posts the notification to the system
	 * 
	 * @param context
	 *            The system context
	 * @param notification
	 *            The notification to post
	 */
	public static void push(Context context, Notification notification) {
		Pair<Integer, android.app.Notification> item = notification.getNotification();
		// Item1 is the id and Item2 the built notification, so this matches calling push(context)
		// on the instance.
		getManager(context).notify(item.Item1, item.Item2);
	}

	public Notification cancel(Context context) {
		// Has no effect if nothing with this id is showing.
		getManager(context).cancel(mNotificationId);
		
		return this;
	}

	/**
	 * Releases a notification that has not yet been dismissed
	 * 
	 * @param context
	 *            The system context
	 * @param id
	 *            The unique identifier given when the notification was sent,
	 *            used to target the correct notification
	 */
	public static void cancel(Context context, int id) {
		getManager(context).cancel(id);
	}

	/**
	 * Releases all the notifications that have not yet been dismissed
	 * 
	 * @param context
	 *            The system context
	 */
	public static void cancelAll(Context context) {
		// Removes every notification posted by this app, including ones not made through this
		// class.
		getManager(context).cancelAll();
	}
}
