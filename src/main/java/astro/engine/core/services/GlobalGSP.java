package astro.engine.core.services;

import astro.engine.core.leaderboards.ILeaderboardScore;
import astro.engine.files.IDisposable;
import astro.engine.utils.extensions.CSArrayList;

/**
 * Singleton holding the chosen kind of game service provider
 * and the live provider, for the whole game
 */
public class GlobalGSP implements IDisposable
{
	private static GlobalGSP mInstance = null;
	
	private GameServiceProvider mProvider;
	private IGameServiceProvider mGSP;
	private boolean mDisposed;
	
	private GlobalGSP()
	{
		mProvider = GameServiceProvider.NONE;
		mGSP = null;
		mDisposed = false;
	}
	
	public static GlobalGSP getInstance()
	{
		if(mInstance == null)
			mInstance = new GlobalGSP();
		return mInstance;
	}
	
	@Override
	public void dispose()
	{
		mDisposed = true;
		mGSP = null;
		mProvider = GameServiceProvider.NONE;
		mInstance = null;
	}
	
	@Override
	public boolean isDisposed()
	{
		return mDisposed;
	}
	
	public GameServiceProvider getProvider()
	{
		return mProvider;
	}
	
	/**
	 * A null provider counts as NONE
	 */
	public void setProvider(GameServiceProvider provider)
	{
		mProvider = provider == null ? GameServiceProvider.NONE : provider;
	}
	
	/**
	 * The live provider, or null when there is none
	 */
	public IGameServiceProvider getGSP()
	{
		return mGSP;
	}
	
	public void setGSP(IGameServiceProvider gsp)
	{
		mGSP = gsp;
	}
	
	/**
	 * Loads the leaderboard from the provider.
	 * With no provider the listener gets NO_PROVIDER and an empty list.
	 */
	public void loadLeaderboard(IGameServiceProvider.OnLeaderboardScoresLoadedListener listener, GSPLeaderboardFilter filter)
	{
		if(listener == null)
			return;
		
		if(mGSP == null)
			listener.onLeaderboardScoresLoaded(GSPStatusCode.NO_PROVIDER, new CSArrayList<ILeaderboardScore>());
		else
			mGSP.loadLeaderboard(listener, filter);
	}
	
	/**
	 * Loads the player's score from the provider.
	 * With no provider the listener gets NO_PROVIDER and null.
	 */
	public void getPlayerScore(IGameServiceProvider.OnPlayerScoreListener listener, GSPLeaderboardFilter filter)
	{
		if(listener == null)
			return;
		
		if(mGSP == null)
			listener.onPlayerScore(GSPStatusCode.NO_PROVIDER, null);
		else
			mGSP.getPlayerScore(listener, filter);
	}
}
