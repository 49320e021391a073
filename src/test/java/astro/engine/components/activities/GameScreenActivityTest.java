/*
 * Runs a TestGame activity under Robolectric and checks how it drives the ScreenManager. The game
 * loop updates the top screen on another thread and stops while the activity is paused, and
 * screens load only once the surface size is known. Touches reach only the topmost screen, the
 * back key closes a dialog and unpauses the screen below, and a configuration change reaches
 * GlobalDevice.
 */
package astro.engine.components.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import astro.engine.components.Size;
import astro.engine.components.time.GameTime;
import astro.engine.core.device.GlobalDevice;
import astro.engine.handlers.keys.general.KeyHelper;
import astro.engine.screens.GameScreen;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.TestGame;
import astro.engine.screens.TestGame.Clickable;
import astro.engine.screens.dialogs.DialogScreen;

@RunWith(RobolectricTestRunner.class)
public class GameScreenActivityTest
{
	/** Counts its updates and adds up the game time it is given. */
	static class CountingScreen extends GameScreen
	{
		/**
		 * These two are volatile because update runs on the loop thread while the test thread
		 * polls them. mLoads is read only after the synchronous surfaceChanged call.
		 */
		volatile int mUpdates = 0;
		volatile float mTime = 0;
		int mLoads = 0;

		CountingScreen() { super(false, null); }

		@Override
		public void load()
		{
			mLoads++;
			super.load();
		}

		@Override
		public int update(GameTime gameTime, boolean otherScreenHasFocus, boolean covered)
		{
			mUpdates++;
			mTime += gameTime.ElapsedGameTime;
			return super.update(gameTime, otherScreenHasFocus, covered);
		}
	}

	@Rule
	public TestGame.Fresh mFresh = new TestGame.Fresh();

	/**
	 * Polls every 10 ms for up to 500 tries, about five seconds, and returns early once the count
	 * is reached. It never fails by itself, so the assertions that follow catch a loop that never
	 * ran.
	 */
	private static void waitFor(CountingScreen screen, int updates) throws InterruptedException
	{
		for (int i = 0; i < 500 && screen.mUpdates < updates; i++)
			Thread.sleep(10);
	}

	@Test
	public void loopUpdatesTheScreenAndPausesWithTheActivity() throws Exception
	{
		CountingScreen screen = new CountingScreen();
		// This must be set before the activity is built, so the activity starts with this screen.
		TestGame.sFirstScreen = screen;
		ActivityController<TestGame> controller = Robolectric.buildActivity(TestGame.class).setup();

		// the screen waits for the surface size before it loads
		assertFalse(screen.isContentLoaded());
		// Giving the surface 854 by 480 is what triggers the first load.
		controller.get().surfaceChanged(null, 0, 854, 480);
		assertTrue(screen.isContentLoaded());
		assertEquals(1, screen.mLoads);
		assertEquals(854, controller.get().mLoadWidth, 0);
		// loading the manager again (a rebuilt activity) does not load the screen again
		ScreenManager.getInstance().load(TestGame.thread(controller.get()), new Size(854, 480));
		assertEquals(1, screen.mLoads);

		waitFor(screen, 3);
		assertTrue(screen.mUpdates >= 3);
		assertTrue(screen.mTime > 0);

		controller.pause();
		assertTrue(TestGame.thread(controller.get()).isPaused());
		assertTrue(screen.isPaused());
		// The first sleep lets an update already in flight finish. The count is then sampled and
		// compared after another 100 ms.
		Thread.sleep(50);
		int paused = screen.mUpdates;
		Thread.sleep(100);
		assertEquals(paused, screen.mUpdates);

		controller.resume();
		// The target is counted from the paused value, so only updates made after resume are
		// counted.
		waitFor(screen, paused + 3);
		assertTrue(screen.mUpdates >= paused + 3);
		assertFalse(screen.isPaused());
	}

	private static void tap(TestGame game, float x, float y)
	{
		// Down and up share one time and one point, making a plain tap; the last argument is the
		// meta state.
		long now = SystemClock.uptimeMillis();
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void touchReachesTheControlsOfTheTopScreenOnly()
	{
		TestGame game = TestGame.start().get();
		// below and button sit at the same spot, so only the order of the screens decides which
		// one the tap reaches. other sits away from the tap.
		Clickable below = new Clickable(427, 240);
		GameScreen covered = new GameScreen(false, TestGame.ui(below));
		Clickable button = new Clickable(427, 240);
		Clickable other = new Clickable(100, 100);
		ScreenManager.getInstance().add(covered);
		ScreenManager.getInstance().add(new GameScreen(false, TestGame.ui(button, other)));

		tap(game, 430, 250);
		assertEquals(1, button.mClicks);
		assertEquals(0, other.mClicks);
		assertEquals(0, below.mClicks);

		// a touch that leaves the control before it lifts is no click
		long now = SystemClock.uptimeMillis();
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 430, 250, 0));
		// The move to x 700 leaves the button before the finger lifts there.
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 700, 250, 0));
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 700, 250, 0));
		assertEquals(1, button.mClicks);
	}

	@Test
	public void dialogScreenTakesTheInputUntilBackClosesIt()
	{
		TestGame game = TestGame.start().get();
		ScreenManager manager = ScreenManager.getInstance();
		Clickable play = new Clickable(427, 240);
		GameScreen level = new GameScreen(false, TestGame.ui(play));
		manager.add(level);
		// The level is paused while the dialog is open; the back key must unpause it.
		level.pause(true);

		Clickable ok = new Clickable(427, 240);
		DialogScreen dialog = new DialogScreen(0.5f, 0.5f, false, TestGame.ui(ok));
		manager.add(dialog);
		dialog.addKeyListener(KeyHelper.getDialogHandler(dialog, level));
		// One update runs before the taps, after the dialog has been added.
		manager.update(new GameTime(16));

		tap(game, 427, 240);
		assertEquals(1, ok.mClicks);
		assertEquals(0, play.mClicks);

		// true means the key was handled. The dialog is removed, leaving one screen, and the
		// activity does not finish.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, manager.size());
		assertFalse(level.isPaused());
		assertFalse(game.isFinishing());

		tap(game, 427, 240);
		assertEquals(1, play.mClicks);
	}

	@Test
	public void deviceFollowsTheTurnedScreenAndFullscreenHidesTheBars()
	{
		TestGame game = TestGame.start().get();
		Configuration turned = new Configuration(game.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The changed orientation must reach GlobalDevice's copy of the configuration.
		game.onConfigurationChanged(turned);
		assertEquals(Configuration.ORIENTATION_LANDSCAPE, GlobalDevice.getInstance().getConfiguration().orientation);

		game.setFullscreen(true);
		int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		// Masking keeps only the two fullscreen flags, so other flags set on the decor view do not
		// affect the check.
		assertEquals(flags, game.getWindow().getDecorView().getSystemUiVisibility() & flags);
	}
}
