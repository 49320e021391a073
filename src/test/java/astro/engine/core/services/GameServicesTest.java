/*
 * Tests the game-service layer. It covers GameServiceActivity building a GoogleGSP_v16 provider
 * and signing in, SignInOutButton toggling sign-in, and GSPLeaderboardTable filling from whatever
 * provider GlobalGSP holds. BoardProvider answers two leaderboard calls at once with fixed data
 * and records the filters it is asked for. setUp gives GlobalContext and an 800 by 480
 * ScreenManager. tearDown disposes GlobalGSP and GSPLeaderboardManager so a provider set in one
 * test is not seen by the next.
 */
package astro.engine.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import astro.engine.components.Size;
import astro.engine.components.context.GlobalContext;
import astro.engine.core.leaderboards.GSPLeaderboardManager;
import astro.engine.core.leaderboards.GSPLeaderboardTable;
import astro.engine.core.leaderboards.ILeaderboardScore;
import astro.engine.core.services.google.GoogleGSP_v16;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ui.BaseUserInterface;
import astro.engine.utils.extensions.CSArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest
{
	/**
	 * Builds a fixed leaderboard score whose formatted text is given apart from the number, so the
	 * tests can tell which one is shown, for example "4k" for 4000.
	 */
	static ILeaderboardScore score(final long rank, final String name, final long score, final String text)
	{
		return new ILeaderboardScore()
		{
			public long getRank()
			{
				return rank;
			}

			public String getPlayerName()
			{
				return name;
			}

			public long getScore()
			{
				return score;
			}

			public String getFormattedScore()
			{
				return text;
			}
		};
	}

	/** A provider whose leaderboard holds two scores */
	static class BoardProvider extends GameServiceStandIn
	{
		/**
		 * Filters passed to getPlayerScore, in call order; loadLeaderboard ignores its filter.
		 */
		final List<GSPLeaderboardFilter> asked = new ArrayList<GSPLeaderboardFilter>();
		/**
		 * Scores returned by every loadLeaderboard call. Clearing this list empties the next
		 * board.
		 */
		final CSArrayList<ILeaderboardScore> scores = new CSArrayList<ILeaderboardScore>();

		BoardProvider()
		{
			super(null, "board", null);
		}

		@Override
		public void loadLeaderboard(OnLeaderboardScoresLoadedListener listener, GSPLeaderboardFilter filter)
		{
			// Answers OK at once, on the caller's thread, so the table is filled before create
			// returns.
			listener.onLeaderboardScoresLoaded(GSPStatusCode.OK, scores);
		}

		@Override
		public void getPlayerScore(OnPlayerScoreListener listener, GSPLeaderboardFilter filter)
		{
			asked.add(filter);
			// Always reports the player as rank 7, "Me", 1234, formatted as "1,234".
			listener.onPlayerScore(GSPStatusCode.OK, score(7, "Me", 1234, "1,234"));
		}
	}

	@Before
	public void setUp()
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
		ScreenManager.getInstance().load(null, new Size(800, 480));
	}

	@After
	public void tearDown()
	{
		GlobalGSP.getInstance().dispose();
		GSPLeaderboardManager.getInstance().dispose();
	}

	@Test
	public void activityBuildsTheProviderAsksToSignInAndTheButtonSignsOutAndIn() throws Exception
	{
		GameServiceActivity activity = Robolectric.buildActivity(GameServiceActivity.class).setup().get();
		activity.setGameServiceProvider(0, null, "board", GameServiceProvider.GOOGLE_v16);
		// the Internet check answers from a background task
		for (int i = 0; i < 200 && activity.getGameServiceProvider() == null; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		IGameServiceProvider provider = activity.getGameServiceProvider();
		assertTrue(provider instanceof GoogleGSP_v16);
		assertEquals(provider, GlobalGSP.getInstance().getGSP());
		assertEquals(GameServiceProvider.GOOGLE_v16, GlobalGSP.getInstance().getProvider());
		// The provider exists but is not signed in until the dialog is answered.
		assertFalse(activity.isSignedIn(false));

		// the provider started late still asks the question; Yes signs in
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(question.isShowing());
		// Clicking Yes queues the sign-in; idling the looper lets it finish.
		question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isSignedIn(false));

		// The texture is added under id 5, the same id passed last to the button.
		TextureManager.getInstance().add(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888), 5);
		// With no provider argument, the button acts on the provider GlobalGSP holds, as each
		// click below flips that provider's sign-in state.
		SignInOutButton button = new SignInOutButton(new Vector2d(100, 100), null, "Sign out", "Best", "", true, true, null, 5);
		button.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
		button.onClick(button, null);
		assertFalse(provider.isSignedIn(false));
		button.onClick(button, null);
		assertTrue(provider.isSignedIn(false));

		// the stand-in gives no score
		assertEquals("0", GSPLeaderboardManager.getInstance().getFormattedScore());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void signedInButtonSignsOutOnATapOnItsText()
	{
		BoardProvider provider = new BoardProvider();
		// Signs in first, so the button starts in its signed-in state.
		provider.beginUserInitiatedSignIn();
		TextureManager.getInstance().add(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888), 5);
		SignInOutButton button = new SignInOutButton(new Vector2d(100, 100), new Vector2d(300, 300), "Sign out", "", "", false, false, provider, 5);
		button.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
		// the text is drawn right and down from its position
		button.onTouch(MotionEvent.ACTION_DOWN, 0, 320, 310);
		// A down and an up at the same point, 20 right and 10 below the second vector (300, 300),
		// count as a tap on the text and sign out.
		button.onTouch(MotionEvent.ACTION_UP, 0, 320, 310);
		assertFalse(provider.isSignedIn(false));
	}

	@Test
	public void leaderboardTableShowsTheScoresTheProviderGives()
	{
		BoardProvider provider = new BoardProvider();
		provider.scores.add(score(1, "Ann", 5000, "5,000"));
		provider.scores.add(score(2, "Bob", 4000, "4k"));
		// From here on, tables are created against BoardProvider.
		GlobalGSP.getInstance().setGSP(provider);

		BaseUserInterface ui = new BaseUserInterface();
		// create is expected to load the scores and the player's own score straight away, because
		// the provider answers synchronously.
		GSPLeaderboardTable table = GSPLeaderboardTable.create(ui, GSPLeaderboardFilter.WEEKLY, null, 19f);
		assertEquals(2, table.getScores().size());
		assertEquals("4k", table.getScores().get(1).getFormattedScore());
		assertEquals("Me", table.getPlayerScore().getPlayerName());
		// the scrolling table and the player's own row
		assertEquals(2, ui.getDrawablesSize());

		// an empty board still asks for the player's score under the same filter
		provider.scores.clear();
		GSPLeaderboardTable.create(new BaseUserInterface(), GSPLeaderboardFilter.DAILY, null, 19f);
		// Each create asks for the player's score once, with its own filter.
		assertEquals("[WEEKLY, DAILY]", provider.asked.toString());

		// onSignInSuccess on an activity that has not been started is expected to load the
		// player's score into GSPLeaderboardManager.
		Robolectric.buildActivity(GameServiceActivity.class).get().onSignInSuccess("Me");
		assertEquals("1,234", GSPLeaderboardManager.getInstance().getFormattedScore());

		// with no provider the table is left empty
		GlobalGSP.getInstance().setGSP(null);
		GSPLeaderboardTable none = GSPLeaderboardTable.create(new BaseUserInterface(), GSPLeaderboardFilter.ALL_TIME, null, 19f);
		// Without a provider, the table has no scores and no player row.
		assertEquals(0, none.getScores().size());
		assertNull(none.getPlayerScore());
	}
}
