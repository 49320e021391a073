package astro.engine.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.telephony.SmsManager;

import astro.engine.components.activities.CSActivity;
import astro.engine.components.time.DateTime;
import astro.engine.handlers.exceptions.NullArgumentException;
import astro.engine.handlers.loggers.LogCat;

/**
 * A SMS Message 
 * @remarks
 * There are two types of messages: Inbound or Outbound
 * Inbound messages are received and can only be viewed
 */
public class SmsMessage
{
	private static final String TAG = "SmsMessage";
	public static final String BROADCAST_SMS_SENT = "cs.ae.broadcast.sms.sent";
	public static final String BROADCAST_SMS_DELIVERED = "cs.ae.broadcast.sms.delivered";
	
	private android.telephony.SmsMessage mFirstMessage = null;
	private android.telephony.SmsMessage[] mMessages = null;
	
	private String mFullMessage = "";
	private String mSender = "";
	private String mRecipient = "";
	private boolean mIsEmail = false;
	private boolean mIsInbound = false;
	private int mSize = 0;
	private DateTime mTimeSent = null;

	/****************************************************************************************************/
	/*************************************************** Creation ***************************************/
	/****************************************************************************************************/
	/**
	 * Parse the inbound SMS messages and store them here.
	 * 
	 */
	public SmsMessage(android.telephony.SmsMessage[] inboundMessages) {
		// A null or empty array leaves the defaults: size 0, sender "", time sent null,
		// hasContent() false.
		if (inboundMessages == null || inboundMessages.length == 0)
			return;
		
		mMessages = inboundMessages;
		mFirstMessage = mMessages[0];
		mSize = mMessages.length;
		// Header fields (email flag, sender, timestamp) come from the first part only.
		mIsEmail = mFirstMessage.isEmail();
		
		mIsInbound = true;
		mSender = mFirstMessage.getDisplayOriginatingAddress();
		mTimeSent = DateTime.fromMillis(mFirstMessage.getTimestampMillis());

		// Loop through each message (if the message count is more than 1) and grab all parts and store them
		for (android.telephony.SmsMessage m : inboundMessages) {
			// Parts are joined in array order with no separator. For example, parts "Hel" and "lo"
			// give "Hello".
			mFullMessage += m.getDisplayMessageBody();
		}
	}
	
	
	/**
	 * Parse the outboundmessage from a cursored query to the sms/sent table
	 * @param c
	 */
	public SmsMessage(Cursor c) {
		// A null cursor leaves an outbound message with empty text, size 0 and a null time sent.
		if (c == null)
			return;
		
		// manually loop through and create our own message
		String[] projection = new String[] { "address", "date", "body", "type" };

		// get the details from the cursor
		String date = "";
		mIsInbound = false;
		mIsEmail = false;
		while (c.moveToNext()) {
			
			// get the recipient details if this is the first message
			if (mSize == 0) {
				mRecipient = c.getString(c.getColumnIndex(projection[0]));
				date = c.getString(c.getColumnIndex(projection[1]));
				try {
					// The date column holds epoch milliseconds as text.
					mTimeSent = DateTime.fromMillis(Long.parseLong(date));
				} catch (Exception e) {
					// fall back to the current time if the date can't be parsed
					mTimeSent = DateTime.now();
				}
			}

			// grab all the message data and store it
			mFullMessage += c.getString(c.getColumnIndex(projection[2]));
			mSize ++;
		}
	}
	
	/**
	 * Creates outbound message
	 * @param recipient
	 * @param message
	 */
	public SmsMessage(String recipient, String message) {

		// set the message properties
		mFullMessage = message;
		mRecipient = recipient;
		mIsInbound = false;
		// The recipient must not be null. An address containing "@" is flagged as email.
		mIsEmail = recipient.contains("@");
	}


	/*********************************************************************/
	/************************* Message Properties ************************/
	/*********************************************************************/
	/**
	 * Is this sms message from a remote source that was sent to our device?
	 * Or, was this sms created by us?
	 */
	public boolean isInbound() { return mIsInbound; }

	/**
	 * Gets the recipient of this sms message
	 */
	public String getRecipient() { return mRecipient; }
	
	/**
	 * Determines if this message has content
	 */
	public boolean hasContent() {
		// Only the inbound constructor sets mMessages, so messages built from a cursor or from
		// text always report false here.
		return mMessages != null && mMessages.length > 0;
	}

	/**
	 * Gets the internal collection of messages
	 */
	public android.telephony.SmsMessage[] getMessages() {
		return mMessages;
	}

	/**
	 * Gets a single message from the collection of messages
	 */
	public android.telephony.SmsMessage getMessage(int index) {
		return mMessages[index];
	}
	
	/**
	 * Gets the first message from the collection of messages
	 * We typically use this as the only message to determine the header properties
	 * since all messages exist in the same broadcast and should have the exact same header
	 */
	public android.telephony.SmsMessage getFirstMessage() {
		return mFirstMessage;
	}

	/**
	 * Gets the size of the message collection
	 * @return
	 */
	public int size() {
		return mSize;
	}

	/**
	 * Gets the full message
	 * @return
	 */
	public String getFullMessage() {
		return mFullMessage;
	}

	/**
	 * Gets the summary message
	 * @return
	 */
	public String getSummaryMessage() {
		return getSummaryMessage(50);
	}

	/**
	 * Gets the summary message
	 * @remarks 
	 * Grabs the summary message up to a certain length and appends a ... to it
	 * @return
	 */
	public String getSummaryMessage(int length) {
		// length must not be negative. For example, a 60-character message with length 50 gives
		// the first 50 characters plus "...", 53 characters in all.
		if (mFullMessage.length() <= length) {
			return mFullMessage;
		}
		
		return mFullMessage.substring(0, length) + "...";
	}
	
	/*************************************************************************/
	/*************************** Internal Properties *************************/
	/*************************************************************************/
	/**
	 * Gets the time sent of the message
	 */
	public DateTime getTimeSent() {
		return mTimeSent;
	}
	
	/**
	 * Gets whether or not the message is an e-mail
	 */
	public boolean isEmail() {
		return mIsEmail;
	}
	
	/**
	 * Gets the sender of the message
	 */
	public String getSender() {
		return mSender;
	}

	/*****************************************************************************************************/
	/*************************************************** Sending *****************************************/
	/*****************************************************************************************************/
	/**
	 * Sends the message to its recipient using the built-in Messaging app on the device
	 */
	public static boolean sendUsingBuiltIn(Activity parent, String recipient, String message) {

		boolean completed = false;
		try{	
			// prepare the content we are going to send
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.putExtra("address", recipient);
			sendIntent.putExtra("sms_body", message);
			sendIntent.setType("vnd.android-dir/mms-sms");
			parent.startActivity(sendIntent);
			completed = true;

		} catch(Exception ex) {
			LogCat.ilog(TAG, ex.getMessage(), ex);
			completed = false;
		}
		
		return completed;
	}


	/**
	 * Inbound messages and a null listener throw rather than return false. Other failures are
	 * logged and return false.
	 */
	public boolean send(CSActivity parent, OnSendSmsListener onSendSmsListener) {
		
		// Verify there is something here to send
		if (mIsInbound) {
			throw new IllegalArgumentException("You cannot send a SMS message that was inbound");
		}
		
		if (onSendSmsListener == null) {
			throw new NullArgumentException("listener");
		}
		
		boolean completed = false;
		try{	
			// prepare to send the message
			// Android 12 and later refuse a PendingIntent without a mutability flag
			PendingIntent sentPI = PendingIntent.getBroadcast(parent, 0, new Intent(SmsMessage.BROADCAST_SMS_SENT), PendingIntent.FLAG_IMMUTABLE);
			PendingIntent deliveredPI = PendingIntent.getBroadcast(parent, 0, new Intent(SmsMessage.BROADCAST_SMS_DELIVERED), PendingIntent.FLAG_IMMUTABLE);
			
			// register for sent
			SmsSentReceiver sentReceiver = new SmsSentReceiver(parent, this, onSendSmsListener);
			parent.registerEventReceiver(sentReceiver, SmsMessage.BROADCAST_SMS_SENT);
			
			// register for delivered
			SmsDeliveredReceiver deliveredReceiver = new SmsDeliveredReceiver(parent, this, onSendSmsListener);
			parent.registerEventReceiver(deliveredReceiver, SmsMessage.BROADCAST_SMS_DELIVERED);

			// submit the message
			SmsManager sm = SmsManager.getDefault();
			sm.sendTextMessage(mRecipient, null, mFullMessage, sentPI, deliveredPI);
			// The time sent is set only if sendTextMessage returned without throwing.
			mTimeSent = DateTime.now();
			
			completed = true;

		} catch(Exception ex) {
			LogCat.ilog(TAG, ex.getMessage(), ex);
			completed = false;
		}
		
		return completed;
	}
	
	/**
	 * onSmsSent reports the radio send result; onSmsDelivered reports the later delivery report.
	 * Each can be called once per send.
	 */
	public interface OnSendSmsListener {
		public void onSmsSent(SmsMessage smsMessage, SmsResult resultCode);
		public void onSmsDelivered(SmsMessage smsMessage, SmsResult resultCode);
	}
}
