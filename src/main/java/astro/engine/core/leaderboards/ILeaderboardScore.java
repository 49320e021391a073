package astro.engine.core.leaderboards;

/**
 * One row of a game service's leaderboard
 */
public interface ILeaderboardScore
{
	/**
	 * The place of the score on the leaderboard, 1 the best
	 */
	public long getRank();
	
	public String getPlayerName();
	
	/**
	 * The score as a number
	 */
	public long getScore();
	
	/**
	 * The score as shown to the player
	 */
	public String getFormattedScore();
}
