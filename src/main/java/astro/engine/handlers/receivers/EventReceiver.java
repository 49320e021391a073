package astro.engine.handlers.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver registered through CSActivity.registerEventReceiver. It hands each
 * broadcast on with its action and result code.
 */
public abstract class EventReceiver extends BroadcastReceiver
{
	public EventReceiver()
	{
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		onReceive(context, intent, intent == null ? null : intent.getAction(), getResultCode());
	}

	/**
	 * Called for each broadcast received.
	 */
	public abstract void onReceive(Context context, Intent intent, String action, int resultCode);
}
