/*
 * Starts a TestGame, puts one GameScreen in the ScreenManager and sends key events through the
 * game's onKeyDown, onKeyUp and onKeyLongPress, as a device would. It then checks what each
 * back-key handler does to the activity, the game thread and the screen stack. One test calls the
 * screen directly to show that a key the handler ignores is not consumed.
 */
package astro.engine.handlers.keys.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import astro.engine.screens.GameScreen;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.TestGame;

@RunWith(RobolectricTestRunner.class)
public class BackKeyHandlersTest
{
	private TestGame mGame;
	private GameScreen mScreen;

	@Rule
	public TestGame.Fresh mFresh = new TestGame.Fresh();

	@Before
	public void setUp()
	{
		mGame = TestGame.start().get();
		mScreen = new GameScreen(false, null);
		ScreenManager.getInstance().add(mScreen);
	}

	/**
	 * Builds a key-down event with the matching action and code, and returns whether the game
	 * consumed it.
	 */
	private boolean down(int keyCode)
	{
		return mGame.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	private boolean up(int keyCode)
	{
		return mGame.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	@Test
	public void quitOnBackQuitsTheGame()
	{
		mScreen.addKeyListener(KeyHelper.getQuitOnBackHandler(mScreen, true));

		assertTrue(down(KeyEvent.KEYCODE_BACK));
		assertTrue(mGame.isFinishing());
		// The game thread's running flag is private, so it is read by reflection; it must be false
		// once the game has quit.
		assertFalse((Boolean) ReflectionHelpers.getField(TestGame.thread(mGame), "mRunning"));
		assertNull(ScreenManager.getInstance().getActivity());
		assertEquals(0, ScreenManager.getInstance().size());
	}

	@Test
	public void disabledBackIsConsumedAndIgnored()
	{
		mScreen.addKeyListener(KeyHelper.getDisableBackKeyHandler());

		assertTrue(down(KeyEvent.KEYCODE_BACK));
		// A disabled back key is consumed on down, long press and up alike, so the screen stays
		// and the activity keeps running.
		assertTrue(mGame.onKeyLongPress(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(up(KeyEvent.KEYCODE_BACK));
		assertEquals(1, ScreenManager.getInstance().size());
		assertFalse(mGame.isFinishing());
	}

	@Test
	public void ouyaControllerBacksWithItsAButton()
	{
		// Ouya is an inner class of QuitOnBackKeyHandler, so it needs an enclosing handler
		// instance to be built.
		mScreen.addKeyListener(new QuitOnBackKeyHandler().new Ouya(mScreen, false));

		// O (BUTTON_A) and the device's back key are not the OUYA back button
		assertFalse(down(KeyEvent.KEYCODE_BUTTON_A));
		// The event goes straight to the screen, bypassing the game, to show that the handler
		// itself does not consume the device back key.
		assertFalse(mScreen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, ScreenManager.getInstance().size());

		// the OUYA A button sends BUTTON_B
		assertTrue(down(KeyEvent.KEYCODE_BUTTON_B));
		// Pressing BUTTON_B removes the screen.
		assertEquals(0, ScreenManager.getInstance().size());
	}
}
