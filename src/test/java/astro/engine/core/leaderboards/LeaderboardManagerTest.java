/*
 * Exercises the local leaderboard. add returns the 1-based rank a new score takes, or 0 when the
 * score does not make the table. save followed by initialise(true) reads the table back from
 * storage.
 */
package astro.engine.core.leaderboards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.time.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardManagerTest
{
	/**
	 * Stamps each entry with the current time, since the test only cares about names and scores.
	 */
	private static int add(String name, long score)
	{
		return LeaderboardManager.add(name, score, DateTime.now());
	}

	@Test
	public void keepsTheBestScoresInOrderAndReadsThemBack()
	{
		Context context = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(context);
		// nothing saved yet
		assertFalse(LeaderboardManager.initialise(true));

		// Trace of the first four adds: Ann 300 is rank 1, Bob 100 is rank 2, Cy 300 goes below
		// Ann at rank 2, and Ed 900 takes rank 1. That leaves the order Ed, Ann, Cy, Bob.
		assertEquals(1, add("Ann", 300));
		assertEquals(2, add("Bob", 100));
		// an equal score goes below the one already there
		assertEquals(2, add("Cy", 300));
		assertEquals(1, add("Ed", 900));
		// a full table drops its worst score and turns a worse one away
		for (int i = 0; i < 7; i++)
			add("Fy", 200);
		// Ed, Ann, Cy and seven Fy scores of 200 fill indexes 0 to 9, so Bob's 100 is the score
		// dropped.
		assertEquals(LeaderboardManager.DEFAULT_SIZE, LeaderboardManager.getAll().size());
		assertEquals("Fy", LeaderboardManager.getName(9));
		// 50 is below every kept score, so it gets rank 0 and the table is unchanged.
		assertEquals(0, add("Di", 50));
		assertEquals("Cy", LeaderboardManager.getName(2));
		// The rank column is 1-based: index 2 holds rank 3.
		assertEquals(3, LeaderboardManager.getAll().get(2, LeaderboardManager.COLUMN_RANK));

		assertTrue(LeaderboardManager.save(context));
		// This time a saved table exists, so initialise reports true and restores the same order.
		assertTrue(LeaderboardManager.initialise(true));
		assertEquals(LeaderboardManager.DEFAULT_SIZE, LeaderboardManager.getAll().size());
		assertEquals(900, LeaderboardManager.getScore(0));
		assertEquals("Ann", LeaderboardManager.getName(1));
		assertEquals(300, LeaderboardManager.getScore(2));
	}
}
