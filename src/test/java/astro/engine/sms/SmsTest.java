/*
 * Checks the engine's SmsMessage: sending through the platform SmsManager, reporting sent and
 * delivered results to a listener, building an inbound message from PDUs, and reading the latest
 * sent message from a content provider through OutboundSmsReceiver. Result broadcasts are sent by
 * hand as ordered broadcasts carrying a result code, and the main looper is idled so receivers run
 * before the next step. The provider test registers an SQLite-backed provider under the "sms"
 * authority and fills it before the receiver is asked to read again.
 */
package astro.engine.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;

import astro.engine.components.activities.CSActivity;
import astro.engine.components.context.GlobalContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsTest
{
	/**
	 * An engine activity with nothing added, giving the tests a CSActivity to build and send from.
	 */
	public static class Host extends CSActivity
	{
	}

	/** An SMS provider backed by SQLite, as on a device.*/
	public static class SmsProvider extends ContentProvider
	{
		private SQLiteDatabase mDb;

		@Override
		public boolean onCreate()
		{
			// A null path opens an in-memory database, so each provider instance starts with an
			// empty sent table.
			mDb = SQLiteDatabase.create(null);
			mDb.execSQL("CREATE TABLE sent (address TEXT, date INTEGER, body TEXT, type INTEGER)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder)
		{
			// The URI is ignored: every query reads the one table, passing projection, selection,
			// arguments and sort order straight through.
			return mDb.query("sent", projection, selection, args, null, null, sortOrder);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			mDb.insert("sent", null, values);
			// Hands back the given URI rather than one for the new row; the test only needs the
			// row stored.
			return uri;
		}

		@Override
		public String getType(Uri uri)
		{
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args)
		{
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args)
		{
			return 0;
		}
	}

	/**
	 * Writes each callback as "sent" or "delivered", the message text and the result, so a test
	 * can compare order and results as one string.
	 */
	static class Recorder implements SmsMessage.OnSendSmsListener
	{
		final List<String> events = new ArrayList<String>();

		@Override
		public void onSmsSent(SmsMessage smsMessage, SmsResult resultCode)
		{
			events.add("sent " + smsMessage.getFullMessage() + " " + resultCode);
		}

		@Override
		public void onSmsDelivered(SmsMessage smsMessage, SmsResult resultCode)
		{
			events.add("delivered " + smsMessage.getFullMessage() + " " + resultCode);
		}
	}

	private static void radio(Activity activity, String action, int code)
	{
		// The initial code is the result the ordered broadcast carries to its receivers, which is
		// how a radio outcome such as RESULT_ERROR_RADIO_OFF is played out.
		activity.sendOrderedBroadcast(new Intent(action), null, null, null, code, null, null);
		// Robolectric delivers broadcasts on the main looper, so idling it runs the receivers
		// before this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sendReportsSentAndDeliveredOncePerSend()
	{
		Host activity = Robolectric.buildActivity(Host.class).setup().get();
		Recorder first = new Recorder();
		assertTrue(new SmsMessage("5550100", "hello").send(activity, first));
		// The shadow SmsManager keeps the last text sent, showing send passed the body to the
		// platform.
		assertEquals("hello", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		radio(activity, SmsMessage.BROADCAST_SMS_SENT, Activity.RESULT_OK);
		radio(activity, SmsMessage.BROADCAST_SMS_DELIVERED, Activity.RESULT_OK);

		Recorder second = new Recorder();
		assertTrue(new SmsMessage("5550100", "again").send(activity, second));
		// The second send gets failure codes; the first recorder still has only two events below,
		// so the earlier listener heard nothing of these broadcasts.
		radio(activity, SmsMessage.BROADCAST_SMS_SENT, SmsManager.RESULT_ERROR_RADIO_OFF);
		radio(activity, SmsMessage.BROADCAST_SMS_DELIVERED, Activity.RESULT_CANCELED);

		assertEquals("[sent hello OK, delivered hello OK]", first.events.toString());
		// RESULT_ERROR_RADIO_OFF is reported as RADIO_OFF and a cancelled delivery as FAILED.
		assertEquals("[sent again RADIO_OFF, delivered again FAILED]", second.events.toString());
	}

	@Test
	public void inboundPartsAreJoinedWithTheSendersDetails()
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
		String hex = "07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07";
		byte[] pdu = new byte[hex.length() / 2];
		for (int i = 0; i < pdu.length; i++)
		{
			pdu[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		android.telephony.SmsMessage part = android.telephony.SmsMessage.createFromPdu(pdu, "3gpp");
		// The same part twice, so the joined body is the text twice and size counts two parts.
		SmsMessage message = new SmsMessage(new android.telephony.SmsMessage[] { part, part });
		assertTrue(message.isInbound());
		assertEquals("+31641600986", message.getSender());
		assertEquals("How are you?How are you?", message.getFullMessage());
		// A summary length of 5 keeps the first five characters and adds "...".
		assertEquals("How a...", message.getSummaryMessage(5));
		assertEquals(2, message.size());
		assertEquals(2002, message.getTimeSent().year());
	}

	@Test
	public void outboundReceiverTellsEachListenerTheLatestSentMessage()
	{
		Host activity = Robolectric.buildActivity(Host.class).setup().get();
		// Registers the provider under the "sms" authority; the inserts below through SMS_SENT_URI
		// end up in its table, as the values read back show.
		Robolectric.setupContentProvider(SmsProvider.class, "sms");
		for (int i = 1; i <= 2; i++)
		{
			ContentValues values = new ContentValues();
			values.put("address", "555010" + i);
			// Dates in milliseconds, 1000 and 2000, read back as @1 and @2 once divided by 1000.
			values.put("date", 1000L * i);
			values.put("body", "message " + i);
			// Type 2 is the SMS provider's value for a sent message.
			values.put("type", 2);
			activity.getContentResolver().insert(OutboundSmsReceiver.SMS_SENT_URI, values);
		}
		final List<String> heard = new ArrayList<String>();
		OutboundSmsReceiver receiver = OutboundSmsReceiver.getInstance(activity.getContentResolver());
		for (int i = 0; i < 2; i++)
		{
			receiver.listen(new OutboundSmsReceiver.OnMessageSentListener()
			{
				@Override
				public void onMessageSent(SmsMessage message)
				{
					heard.add(message.getRecipient() + ": " + message.getFullMessage() + " @" + message.getTimeSent().toMillis() / 1000);
				}
			});
		}
		// Called directly in place of a content change notification; both listeners get only the
		// newest row, 5550102 at 2 seconds.
		receiver.onChange(false);
		assertEquals("[5550102: message 2 @2, 5550102: message 2 @2]", heard.toString());
		receiver.dispose();
		// unregistering disposes again
		receiver.unregister(activity.getContentResolver());
		// The receiver still reports disposed after the extra unregister.
		assertTrue(receiver.isDisposed());
	}
}
