/*
 * Reports the delivery outcome of one outbound SMS. SmsMessage.send registers it for the delivered
 * broadcast. When that broadcast arrives, it maps the result code to an SmsResult, passes it with
 * the message to the listener's onSmsDelivered, and then unregisters itself from the parent
 * activity.
 */
package astro.engine.sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import astro.engine.components.activities.CSActivity;
import astro.engine.handlers.receivers.EventReceiver;

public class SmsDeliveredReceiver extends EventReceiver {
	private SmsMessage.OnSendSmsListener mOnSendSmsListener = null;
	private SmsMessage mMessage = null;
	private CSActivity mParent = null;
	
	public SmsDeliveredReceiver(CSActivity parent, SmsMessage message, SmsMessage.OnSendSmsListener onSendSmsListener) {
		super();
		this.mParent = parent;
		
		mMessage = message;
		mOnSendSmsListener = onSendSmsListener;
	}

	@Override
	public void onReceive(Context context, Intent intent, String action, int resultCode) {

		// set the SMS status based on the callback
		switch(resultCode){
			case Activity.RESULT_OK:
				mOnSendSmsListener.onSmsDelivered(mMessage, SmsResult.OK);
				break;
			case Activity.RESULT_CANCELED:
				mOnSendSmsListener.onSmsDelivered(mMessage, SmsResult.FAILED);
				break;
			// Any code other than RESULT_OK or RESULT_CANCELED is reported as UNKNOWN_ERROR, so
			// the listener always gets exactly one call.
			default:
				mOnSendSmsListener.onSmsDelivered(mMessage, SmsResult.UNKNOWN_ERROR);
				break;
		}
		// Each send registers its own receivers, so this one stops after its one report
		mParent.unregisterEventReceiver(this);

	}
}
