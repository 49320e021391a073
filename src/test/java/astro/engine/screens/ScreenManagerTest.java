/*
 * Drives the ScreenManager singleton through adding, focusing, removing, exiting and clearing
 * screens. Each frame runs one update and then one draw, and every Named drawable logs its name
 * when drawn, so the log shows the draw order. The tests check the layer order, that a full screen
 * hides those below it, and that the manager pauses and resumes covered screens while a player's
 * pause is kept.
 */
package astro.engine.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.components.enums.Layer;
import astro.engine.components.time.GameTime;
import astro.engine.graphics.Drawable;
import astro.engine.screens.dialogs.DialogScreen;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenManagerTest
{
	/**
	 * Names in the order the drawables were drawn during the latest frame.
	 */
	private final List<String> mDrawn = new ArrayList<String>();
	private final Canvas mCanvas = new Canvas(Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888));
	private ScreenManager mManager;

	/** Notes its name when drawn. */
	class Named extends Drawable
	{
		final String mName;

		Named(String name) { mName = name; }

		@Override
		public void draw(Canvas canvas) { mDrawn.add(mName); }
	}

	@Rule
	public TestGame.Fresh mFresh = new TestGame.Fresh();

	@Before
	public void setUp()
	{
		TestGame.start();
		mManager = ScreenManager.getInstance();
	}

	/**
	 * Clears the log, then runs one 16 ms update and one draw.
	 */
	private void frame()
	{
		mDrawn.clear();
		mManager.update(new GameTime(16));
		mManager.draw(mCanvas);
	}

	@Test
	public void screensAreAddedFocusedRemovedAndCleared()
	{
		GameScreen a = new GameScreen(false, null);
		GameScreen b = new GameScreen(false, null);
		mManager.add(a);
		mManager.add(b);
		// Adding a screen loads its content.
		assertTrue(a.isContentLoaded());
		assertArrayEquals(new IScreen[] { a, b }, mManager.getScreens());
		// Screens are listed bottom to top, and the last one is current.
		assertEquals(b, mManager.getCurrentScreen());

		// Focusing moves a screen to the top of the list.
		mManager.focus(a);
		assertArrayEquals(new IScreen[] { b, a }, mManager.getScreens());

		mManager.remove(b);
		// focusing the only screen keeps it
		a.setFocus(true);
		assertArrayEquals(new IScreen[] { a }, mManager.getScreens());

		// Exiting a screen removes it from the manager.
		a.exit();
		assertEquals(0, mManager.size());

		mManager.add(b);
		mManager.clear();
		assertEquals(0, mManager.size());
		frame();
		assertTrue(mDrawn.isEmpty());
	}

	@Test
	public void layersDrawInOrderAndCoveredScreensHide()
	{
		GameScreen game = new GameScreen(false, null);
		mManager.add(game);
		game.addDrawable(Layer.FRONT, new Named("front"));
		game.addDrawable(Layer.MIDDLE, new Named("middle"));
		game.addDrawable(Layer.BACKGROUND, new Named("background"));
		DialogScreen dialog = new DialogScreen(0.5f, 0.5f, false, null);
		mManager.add(dialog);
		dialog.addDrawable(new Named("dialog"));

		// a popup leaves the screen below it drawn
		frame();
		// Layers draw background, middle, then front whatever order they were added in, and the
		// dialog on top.
		assertEquals("[background, middle, front, dialog]", mDrawn.toString());
		assertTrue(game.isActive());

		// a full screen on top hides those below it and takes the focus
		GameScreen top = new GameScreen(false, null);
		mManager.add(top);
		top.addDrawable(Layer.BACK, new Named("top"));
		frame();
		frame();
		assertEquals("[top]", mDrawn.toString());
		assertFalse(game.isActive());
		// The screen was paused by the manager and not by the player, so it resumes once it is
		// uncovered again.
		assertTrue(game.isPaused());
		assertFalse(game.isPausedByPlayer());

		// removing it brings them back and resumes the one the game paused
		top.exit();
		frame();
		frame();
		assertEquals("[background, middle, front, dialog]", mDrawn.toString());
		assertFalse(game.isPaused());
	}

	@Test
	public void pausedByThePlayerStaysPaused()
	{
		GameScreen game = new GameScreen(false, null);
		mManager.add(game);
		// This marks a player's pause, which a frame does not undo; only an explicit resume clears
		// it.
		game.pause(true);
		frame();
		assertTrue(game.isPaused());
		mManager.resume();
		assertFalse(game.isPaused());
	}
}
