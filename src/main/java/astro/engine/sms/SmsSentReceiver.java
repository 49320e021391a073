/*
 * Reports the send outcome of one outbound SMS. SmsMessage.send registers it for the sent
 * broadcast. When that broadcast arrives, it translates the result code into an SmsResult, hands
 * it with the message to the listener's onSmsSent, and then unregisters itself from the parent
 * activity.
 */
package astro.engine.sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import astro.engine.components.activities.CSActivity;
import astro.engine.handlers.receivers.EventReceiver;

public class SmsSentReceiver extends EventReceiver {
	private SmsMessage.OnSendSmsListener mOnSendSmsListener = null;
	private SmsMessage mMessage = null;
	private CSActivity mParent = null;
	
	public SmsSentReceiver(CSActivity parent, SmsMessage message, SmsMessage.OnSendSmsListener onSendSmsListener) {
		super();
		this.mParent = parent;
		this.mOnSendSmsListener = onSendSmsListener;
		this.mMessage = message;
	} 

	@Override
	public void onReceive(Context context, Intent intent, String action, int resultCode) {

		// set the SMS status based on the callback
		switch(resultCode){
			case Activity.RESULT_OK:
				mOnSendSmsListener.onSmsSent(mMessage, SmsResult.OK);
				break;
			// Each SmsManager error code maps to its own SmsResult, so the listener can tell a
			// radio that is off apart from missing service or a missing PDU.
			case android.telephony.SmsManager.RESULT_ERROR_RADIO_OFF:
				mOnSendSmsListener.onSmsSent(mMessage, SmsResult.RADIO_OFF);
				break;
			case android.telephony.SmsManager.RESULT_ERROR_NO_SERVICE:
				mOnSendSmsListener.onSmsSent(mMessage, SmsResult.NO_SERVICE);
				break;
			case android.telephony.SmsManager.RESULT_ERROR_NULL_PDU:
				mOnSendSmsListener.onSmsSent(mMessage, SmsResult.NULL_PDU);
				break;
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				mOnSendSmsListener.onSmsSent(mMessage, SmsResult.FAILED);
				break;
			// Codes outside the five handled above become UNKNOWN_ERROR rather than FAILED, which
			// is kept for the generic failure code.
			default:
				mOnSendSmsListener.onSmsSent(mMessage, SmsResult.UNKNOWN_ERROR);
				break;
		}
		// Each send registers its own receivers, so this one stops after its one report
		mParent.unregisterEventReceiver(this);

	}
}
