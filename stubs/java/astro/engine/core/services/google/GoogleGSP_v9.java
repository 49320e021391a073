/*
 * Stand-in for the Google Play Games Services (older client) provider, whose SDK is not rebuilt.
 * It signs in and out on this device only and its leaderboards are empty
 * (see GameServiceStandIn).
 */
package astro.engine.core.services.google;

import android.app.Activity;

import astro.engine.core.services.GameServiceStandIn;
import astro.engine.core.services.IGameServiceListener;

public class GoogleGSP_v9 extends GameServiceStandIn
{
	public GoogleGSP_v9(Activity activity, String leaderboardId, IGameServiceListener listener)
	{
		super(activity, leaderboardId, listener);
	}
}
