/*
 * Stand-in for the Swarm provider, whose SDK is not rebuilt.
 * It signs in and out on this device only and its leaderboards are empty
 * (see GameServiceStandIn); the app id and key are not used.
 */
package astro.engine.core.services.swarm;

import android.app.Activity;

import astro.engine.core.services.GameServiceStandIn;
import astro.engine.core.services.IGameServiceListener;

public class SwarmGSP extends GameServiceStandIn
{
	public SwarmGSP(Activity activity, String leaderboardId, IGameServiceListener listener, int appId, String appKey)
	{
		super(activity, leaderboardId, listener);
	}
}
