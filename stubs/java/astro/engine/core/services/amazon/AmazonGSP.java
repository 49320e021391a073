/*
 * Stand-in for the Amazon GameCircle provider, whose SDK is not rebuilt.
 * It signs in and out on this device only and its leaderboards are empty
 * (see GameServiceStandIn).
 */
package astro.engine.core.services.amazon;

import android.app.Activity;

import astro.engine.core.services.GameServiceStandIn;
import astro.engine.core.services.IGameServiceListener;

public class AmazonGSP extends GameServiceStandIn
{
	public AmazonGSP(Activity activity, String leaderboardId, IGameServiceListener listener)
	{
		super(activity, leaderboardId, listener);
	}
}
