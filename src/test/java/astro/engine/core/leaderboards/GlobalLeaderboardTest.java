/*
 * Posts scores through the task that GlobalLeaderboard builds and parses each reply into a Pair.
 * Item1 flags an error and Item2 holds the message shown to the player. setUp creates
 * GlobalContext and starts the server before each test, and tearDown stops the server afterwards.
 */
package astro.engine.core.leaderboards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import astro.engine.components.Pair;
import astro.engine.components.context.GlobalContext;
import astro.engine.threads.tasks.data.WebDataTask;
import astro.host.StandInServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalLeaderboardTest
{
	private StandInServer mServer;

	@Before
	public void setUp() throws Exception
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
		mServer = StandInServer.startForEngine();
	}

	@After
	public void tearDown()
	{
		mServer.stop();
	}

	/**
	 * Builds a task with fixed difficulty, country and game arguments, waits at most 5 seconds for
	 * its reply and parses it.
	 */
	private static Pair<Boolean, String> post(String nick, long score) throws Exception
	{
		WebDataTask task = GlobalLeaderboard.buildTask(nick, score, "Hard", "GB", "Regex Tester", null);
		return GlobalLeaderboard.parseResponse(task.get(5, TimeUnit.SECONDS));
	}

	@Test
	public void postedScoresAreRankedOrToldTheScoreNeeded() throws Exception
	{
		// The first score on an empty board is expected to succeed with rank 1.
		Pair<Boolean, String> first = post("ann", 500);
		assertFalse(first.Item1);
		assertTrue(first.Item2, first.Item2.contains("You ranked 1st!"));
		assertTrue(post("bob", 700).Item2.contains("You ranked 1st!"));
		// 600 sits between bob's 700 and ann's 500, so it ranks 2nd.
		assertTrue(post("cat", 600).Item2.contains("You ranked 2nd!"));

		// ann, bob and cat plus seven fillers of 1000 and up make ten entries, which leaves ann's
		// 500 at the bottom.
		for (int i = 0; i < 7; i++)
		{
			post("filler", 1000 + i);
		}
		// The board holds ten places; its lowest is now 500
		Pair<Boolean, String> low = post("dan", 100);
		assertFalse(low.Item1);
		assertTrue(low.Item2, low.Item2.contains("You need to score more than 500."));
	}

	@Test
	public void serverErrorsAreReportedAsErrors() throws Exception
	{
		// An empty nick is expected to come back flagged as an error whose text starts with
		// "Error".
		Pair<Boolean, String> noName = post("", 50);
		assertTrue(noName.Item1);
		assertTrue(noName.Item2.startsWith("Error"));

		// A server that fails the request: the task answers an error too
		System.setProperty(GlobalLeaderboard.URL_PROPERTY, mServer.url("/status/500"));
		// After the property is pointed at the server's /status/500 path, the failed request must
		// also set the error flag.
		assertTrue(post("eve", 50).Item1);
	}
}
