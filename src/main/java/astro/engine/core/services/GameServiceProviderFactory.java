/*
 * Builds the provider object for a chosen GameServiceProvider value, handing each one the activity
 * and leaderboard id.
 */
package astro.engine.core.services;

import android.app.Activity;

import astro.engine.core.services.amazon.AmazonGSP;
import astro.engine.core.services.google.GoogleGSP_v16;
import astro.engine.core.services.google.GoogleGSP_v9;
import astro.engine.core.services.heyzap.HeyzapGSP;
import astro.engine.core.services.swarm.SwarmGSP;

public abstract class GameServiceProviderFactory {
	public static IGameServiceProvider get(Activity activity, int appId, String appKey, String leaderboardId, GameServiceProvider provider, IGameServiceListener listener) {
		IGameServiceProvider gsp=null;
		
		// NONE falls through to default and yields null; only SWARM receives appId and appKey, and
		// HEYZAP is built without the listener, so it reports no sign-in events back.
		switch(provider) {
		case GOOGLE_v9:
			gsp=new GoogleGSP_v9(activity,leaderboardId,listener);
			break;
		case GOOGLE_v16:
			gsp=new GoogleGSP_v16(activity,leaderboardId,listener);
			break;
		case AMAZON:
			gsp=new AmazonGSP(activity,leaderboardId,listener);
			break;
		case SWARM:
			gsp=new SwarmGSP(activity,leaderboardId,listener,appId,appKey);
			break;
		case HEYZAP:
			gsp=new HeyzapGSP(activity, leaderboardId);
			break;
		default:
			break;
		}
		
		return gsp;
	}
}
