/*
 * Posts a notification through the Notification builder and reads it back from Robolectric's
 * shadow NotificationManager. It then drives VibratorHelper and checks the shadow Vibrator. setUp
 * creates GlobalContext before each test.
 */
package astro.engine.core.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.enums.VibrateRepeatType;
import astro.engine.core.sensors.VibratorHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest
{
	private Context mContext;

	@Before
	public void setUp()
	{
		mContext = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(mContext);
	}

	@Test
	public void notificationIsPostedOnTheChannelAndCancelled()
	{
		NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		// The builder chain ends in push, which posts under id 7; the same id is used below to
		// look the notification up and to cancel it.
		Notification.create(mContext, 7)
				.setNotificationIcon(android.R.drawable.stat_notify_chat)
				.setTitle("High score")
				.setText("You beat 1,000")
				.setDeterminateProgress(150)
				.push(mContext);

		android.app.Notification posted = shadowOf(manager).getNotification(7);
		assertEquals("High score", shadowOf(posted).getContentTitle());
		assertEquals("You beat 1,000", shadowOf(posted).getContentText());
		// The progress was set to 150 but reads back as 100, so the test expects a value above 100
		// to be held at 100.
		assertEquals(100, shadowOf(posted).getProgress());
		assertEquals(Notification.CHANNEL_ID, posted.getChannelId());
		// Besides posting on CHANNEL_ID, push is expected to have created that channel with the
		// manager.
		assertTrue(manager.getNotificationChannel(Notification.CHANNEL_ID) != null);

		// Cancelling by the same id removes the posted notification.
		Notification.cancel(mContext, 7);
		assertNull(shadowOf(manager).getNotification(7));
	}

	@Test
	public void vibratesOnceAndInPatternsUnlessSwitchedOff()
	{
		// Disposing first makes getInstance build a fresh helper for this test.
		VibratorHelper.getInstance().dispose();
		VibratorHelper helper = VibratorHelper.getInstance();
		ShadowVibrator vibrator = shadowOf((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE));

		helper.vibrate(250);
		// The shadow records the duration of the last one-shot vibration.
		assertEquals(250, vibrator.getMilliseconds());

		long[] pattern = { 0, 100, 50, 100 };
		helper.vibrate(pattern, VibrateRepeatType.INFINITE);
		assertEquals(4, vibrator.getPattern().length);
		// INFINITE becomes Android's repeat index 0, which loops the pattern from its first entry.
		assertEquals(0, vibrator.getRepeat());

		// switched off while the pattern runs, stop still ends it
		helper.CanVibrate = false;
		helper.stop();
		assertFalse(vibrator.isVibrating());

		// With CanVibrate false a new request is ignored: nothing vibrates and the recorded
		// duration is not 900.
		helper.vibrate(900);
		assertFalse(vibrator.isVibrating());
		assertTrue(vibrator.getMilliseconds() != 900);
		// Disposing drops the switched-off helper so it does not carry into later tests.
		helper.dispose();
	}
}
