/*
 * Stand-in shared by the five game-service providers (Google Play Games v9 and v16,
 * Amazon GameCircle, Swarm, Heyzap), whose SDKs are not rebuilt. It signs the user in
 * and out on this device only, tells the listener, and its leaderboards are empty:
 * no score is ever sent anywhere.
 */
package astro.engine.core.services;

import android.app.Activity;
import android.content.Intent;

import astro.engine.core.leaderboards.ILeaderboardScore;
import astro.engine.utils.extensions.CSArrayList;

public abstract class GameServiceStandIn implements IGameServiceProvider
{
	/** The name a stand-in signs the user in under */
	public static final String USER = "Player";
	
	private final IGameServiceListener mListener;
	private boolean mSignedIn = false;
	private boolean mAsked = false;
	
	protected GameServiceStandIn(Activity activity, String leaderboardId, IGameServiceListener listener)
	{
		mListener = listener;
	}
	
	/**
	 * Connecting: a signed in user is told again, otherwise the user
	 * is asked once whether to sign in.
	 */
	@Override
	public void onStart(Activity activity)
	{
		if(mListener == null)
			return;
		if(mSignedIn)
			mListener.onSignInSuccess(USER);
		else if(!mAsked)
		{
			mAsked = true;
			mListener.onSignInRequest();
		}
	}
	
	@Override
	public void onStop()
	{
	}
	
	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
	}
	
	@Override
	public boolean isSignedIn(boolean userInitiated)
	{
		return mSignedIn;
	}
	
	@Override
	public void beginUserInitiatedSignIn()
	{
		mSignedIn = true;
		if(mListener != null)
			mListener.onSignInSuccess(USER);
	}
	
	@Override
	public void signOut()
	{
		mSignedIn = false;
	}
	
	@Override
	public void setSignInMessages(String signingInMessage, String signingOutMessage)
	{
		// the stand-in shows no sign-in screens, so it has nowhere to show them
	}
	
	@Override
	public String getUser()
	{
		return mSignedIn ? USER : "";
	}
	
	@Override
	public void loadLeaderboard(OnLeaderboardScoresLoadedListener listener, GSPLeaderboardFilter filter)
	{
		if(listener != null)
			listener.onLeaderboardScoresLoaded(mSignedIn ? GSPStatusCode.OK : GSPStatusCode.NOT_SIGNED_IN,
					new CSArrayList<ILeaderboardScore>());
	}
	
	@Override
	public void getPlayerScore(OnPlayerScoreListener listener, GSPLeaderboardFilter filter)
	{
		if(listener != null)
			listener.onPlayerScore(mSignedIn ? GSPStatusCode.OK : GSPStatusCode.NOT_SIGNED_IN, null);
	}
}
