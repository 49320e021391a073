/*
 * Stand-in for the Heyzap provider, whose SDK is not rebuilt.
 * It signs in and out on this device only and its leaderboards are empty
 * (see GameServiceStandIn). It is built without a listener, so it tells no one.
 */
package astro.engine.core.services.heyzap;

import android.app.Activity;

import astro.engine.core.services.GameServiceStandIn;

public class HeyzapGSP extends GameServiceStandIn
{
	public HeyzapGSP(Activity activity, String leaderboardId)
	{
		super(activity, leaderboardId, null);
	}
}
