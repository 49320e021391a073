/*
 * Draws the engine's background screens through the ScreenManager onto an 854x480 bitmap and
 * checks pixel colours after set numbers of frames. The TestGame.Fresh rule drops any earlier
 * manager, then setUp starts the game so a new manager is loaded at 854x480 before screens are
 * added. The frames helper advances time and draws in one step, so each assertion reads the state
 * after exactly that many 60 fps frames.
 */
package astro.engine.screens.general;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import astro.engine.components.time.GameTime;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.TestGame;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundScreensTest
{
	/**
	 * Same size as the one TestGame.start loads the manager with, so bitmap pixels line up with
	 * screen coordinates.
	 */
	private final Bitmap mScreen = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
	private ScreenManager mManager;

	/**
	 * The rule runs before setUp, so the old manager singleton is dropped before TestGame.start
	 * creates the new one.
	 */
	@Rule
	public TestGame.Fresh mFresh = new TestGame.Fresh();

	@Before
	public void setUp()
	{
		TestGame.start();
		mManager = ScreenManager.getInstance();
	}

	/** Updates by the given number of 60 fps frames, then draws. */
	private void frames(int count)
	{
		// One update covers the whole span, count times the target frame time, so frames(0) draws
		// without moving anything and frames(24) moves as far as 24 frames would.
		mManager.update(new GameTime(count * GameTime.TARGET_FRAME_TIME));
		mManager.draw(new Canvas(mScreen));
	}

	/**
	 * A solid 8x8 texture; the tests only look at its colour.
	 */
	private static Bitmap texture(int colour)
	{
		Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		return b;
	}

	@Test
	public void overlayDimsTheBackgroundBelowIt()
	{
		mManager.add(new BackgroundScreen(Color.RED, true));
		frames(1);
		assertEquals(Color.RED, mScreen.getPixel(400, 200));

		mManager.add(new TransparentOverlayScreen(Color.BLACK, 100));
		frames(1);
		int pixel = mScreen.getPixel(400, 200);
		// Black at alpha 100 over red leaves red at about 255 * (255 - 100) / 255 = 155; the delta
		// of 2 allows for rounding in the blend.
		assertEquals(155, Color.red(pixel), 2);
		assertEquals(0, Color.green(pixel));
	}

	@Test
	public void scrollingBackgroundMovesItsTilesAndWrapsThem()
	{
		// the manager keeps the first texture given an id, so it starts empty
		TextureManager.getInstance().dispose();
		TextureManager.getInstance().add(texture(Color.RED), 71);
		TextureManager.getInstance().add(texture(Color.GREEN), 72);
		TextureManager.getInstance().add(texture(Color.BLUE), 73);
		mManager.add(new ScrollingBackgroundScreen(71, 72, 73, 10, true));

		frames(0);
		assertEquals(Color.RED, mScreen.getPixel(400, 100));
		assertEquals(Color.RED, mScreen.getPixel(400, 400));

		// 24 frames at 10 pixels a frame: the first tile is half way down, the second above it
		frames(24);
		assertEquals(Color.GREEN, mScreen.getPixel(400, 100));
		assertEquals(Color.RED, mScreen.getPixel(400, 400));

		// each tile that leaves the screen goes behind the last one
		frames(24);
		frames(24);
		// Each pair of frames(24) is 48 frames at 10 pixels, 480 pixels or one screen, so after 72
		// frames the tiles sit one place further on than after 24: blue above, green below.
		assertEquals(Color.BLUE, mScreen.getPixel(400, 100));
		assertEquals(Color.GREEN, mScreen.getPixel(400, 400));
		frames(24);
		frames(24);
		// After 120 frames the first tile has wrapped round behind blue, so red is back on top.
		assertEquals(Color.RED, mScreen.getPixel(400, 100));
		assertEquals(Color.BLUE, mScreen.getPixel(400, 400));
	}

	@Test
	public void scrollingBackgroundAgainstTheAxisKeepsItsFirstTileUntilItLeaves()
	{
		TextureManager.getInstance().dispose();
		TextureManager.getInstance().add(texture(Color.RED), 71);
		TextureManager.getInstance().add(texture(Color.GREEN), 72);

		// upwards: the second tile follows the first one from below
		ScrollingBackgroundScreen up = new ScrollingBackgroundScreen(71, 72, 72, -10, true);
		mManager.add(up);
		frames(0);
		assertEquals(Color.RED, mScreen.getPixel(400, 400));
		// At speed -10 the first tile has moved up 240 pixels, so red covers y=100 and the green
		// tile coming in from below covers y=400.
		frames(24);
		assertEquals(Color.RED, mScreen.getPixel(400, 100));
		assertEquals(Color.GREEN, mScreen.getPixel(400, 400));
		mManager.remove(up);

		// leftwards
		mManager.add(new ScrollingBackgroundScreen(71, 72, 72, -10, false));
		frames(0);
		// Horizontal with a negative speed: at frame 0 the first tile still fills the screen, so
		// its right side is red.
		assertEquals(Color.RED, mScreen.getPixel(800, 240));
	}
}
