package astro.engine.core.services;

/**
 * Time span of the scores a leaderboard request returns
 */
public enum GSPLeaderboardFilter
{
	ALL_TIME,
	WEEKLY,
	DAILY
}
