package astro.engine.core.leaderboards;

import java.util.Locale;

/**
 * A leaderboard row as a provider hands it on
 */
public class GSPLeaderboardScore implements ILeaderboardScore
{
	private long mRank;
	private String mPlayerName;
	private long mScore;
	private String mFormattedScore;
	
	/**
	 * A score shown with thousands separators
	 */
	public GSPLeaderboardScore(long rank, String playerName, long score)
	{
		this(rank, playerName, score, null);
	}
	
	/**
	 * @param formattedScore the score as the service shows it, or null
	 *            to show it with thousands separators
	 */
	public GSPLeaderboardScore(long rank, String playerName, long score, String formattedScore)
	{
		mRank = rank;
		mPlayerName = playerName == null ? "" : playerName;
		mScore = score;
		mFormattedScore = formattedScore == null ? String.format(Locale.UK, "%,d", score) : formattedScore;
	}
	
	@Override
	public long getRank()
	{
		return mRank;
	}
	
	@Override
	public String getPlayerName()
	{
		return mPlayerName;
	}
	
	@Override
	public long getScore()
	{
		return mScore;
	}
	
	@Override
	public String getFormattedScore()
	{
		return mFormattedScore;
	}
}
