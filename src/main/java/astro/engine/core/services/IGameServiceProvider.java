package astro.engine.core.services;

import android.app.Activity;
import android.content.Intent;

import astro.engine.core.leaderboards.ILeaderboardScore;
import astro.engine.utils.extensions.CSArrayList;

/**
 * A game service (Google Play Games, GameCircle, Swarm...) that
 * signs the user in and holds the game's leaderboard
 */
public interface IGameServiceProvider
{
	/**
	 * Called from the activity's onStart: connects to the service
	 */
	public void onStart(Activity activity);
	
	/**
	 * Called from the activity's onStop: disconnects from the service
	 */
	public void onStop();
	
	/**
	 * Passes on the result of an activity the service started
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent intent);
	
	/**
	 * Whether the user is signed in
	 * 
	 * @param userInitiated true when the user asked for it
	 */
	public boolean isSignedIn(boolean userInitiated);
	
	/**
	 * Starts a sign in the user asked for
	 */
	public void beginUserInitiatedSignIn();
	
	/**
	 * Signs the user out
	 */
	public void signOut();
	
	/**
	 * Sets the messages shown while signing in and out
	 */
	public void setSignInMessages(String signingInMessage, String signingOutMessage);
	
	/**
	 * The name of the signed in user, or "" when signed out
	 */
	public String getUser();
	
	/**
	 * Loads the scores of the leaderboard, handed to the listener
	 */
	public void loadLeaderboard(OnLeaderboardScoresLoadedListener listener, GSPLeaderboardFilter filter);
	
	/**
	 * Loads the signed in player's score, handed to the listener
	 */
	public void getPlayerScore(OnPlayerScoreListener listener, GSPLeaderboardFilter filter);
	
	public interface OnLeaderboardScoresLoadedListener
	{
		public void onLeaderboardScoresLoaded(GSPStatusCode status, CSArrayList<ILeaderboardScore> leaderboardScores);
	}
	
	public interface OnPlayerScoreListener
	{
		public void onPlayerScore(GSPStatusCode status, ILeaderboardScore leaderboardScore);
	}
}
