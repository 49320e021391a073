package astro.engine.core.leaderboards;

import astro.engine.core.services.GSPLeaderboardFilter;
import astro.engine.core.services.GSPStatusCode;
import astro.engine.core.services.GlobalGSP;
import astro.engine.core.services.IGameServiceProvider;
import astro.engine.files.IDisposable;

import java.util.Locale;

/**
 * Singleton keeping the signed in player's best score on the game
 * service's leaderboard, read through GlobalGSP, for display.
 */
public class GSPLeaderboardManager implements IDisposable, IGameServiceProvider.OnPlayerScoreListener
{
	private static GSPLeaderboardManager mInstance = null;
	
	private ILeaderboardScore mPlayerScore;
	private long mScore;
	private boolean mDisposed;
	
	private GSPLeaderboardManager()
	{
		mPlayerScore = null;
		mScore = 0;
		mDisposed = false;
	}
	
	public static GSPLeaderboardManager getInstance()
	{
		if(mInstance == null)
			mInstance = new GSPLeaderboardManager();
		return mInstance;
	}
	
	@Override
	public void dispose()
	{
		mDisposed = true;
		mPlayerScore = null;
		mScore = 0;
		mInstance = null;
	}
	
	@Override
	public boolean isDisposed()
	{
		return mDisposed;
	}
	
	/**
	 * Asks the provider for the player's all time score
	 */
	public void refresh()
	{
		GlobalGSP.getInstance().getPlayerScore(this, GSPLeaderboardFilter.ALL_TIME);
	}
	
	@Override
	public void onPlayerScore(GSPStatusCode status, ILeaderboardScore leaderboardScore)
	{
		if(status == GSPStatusCode.OK && leaderboardScore != null)
		{
			mPlayerScore = leaderboardScore;
			mScore = Math.max(mScore, leaderboardScore.getScore());
		}
	}
	
	/**
	 * The player's best score as shown: the service's text when it gave
	 * one, otherwise the number with thousands separators
	 */
	public String getFormattedScore()
	{
		if(mPlayerScore != null && mPlayerScore.getScore() == mScore)
			return mPlayerScore.getFormattedScore();
		return String.format(Locale.UK, "%,d", mScore);
	}
}
