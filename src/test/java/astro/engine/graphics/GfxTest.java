/*
 * Base class for the graphics tests, run under Robolectric with native graphics so drawing really
 * paints pixels. Before each test it sets GlobalContext and loads the ScreenManager with an 854 by
 * 480 size, then gives subclasses a white 300 by 200 bitmap and canvas to draw on. Subclasses read
 * pixels back with pixel and inked, and call setUpScreen again when they need a blank white bitmap
 * between drawings.
 */
package astro.engine.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import astro.engine.components.Size;
import astro.engine.components.context.GlobalContext;
import astro.engine.screens.ScreenManager;

/**
 * Shared set-up: a context, an 854x480 screen (scale 1) and a white bitmap to draw on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GfxTest
{
	protected Bitmap mBitmap;
	protected Canvas mCanvas;

	@Before
	public void setUpScreen()
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
		ScreenManager.getInstance().load(null, new Size(854f, 480f));
		// The bitmap is smaller than the screen size, so every point a test reads must lie within
		// 300 by 200.
		mBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
		// A white background is what inked and the white-pixel checks compare against.
		mCanvas.drawColor(Color.WHITE);
	}

	protected int pixel(float x, float y)
	{
		// Float coordinates are truncated toward zero, so 150.5 reads pixel 150.
		return mBitmap.getPixel((int) x, (int) y);
	}

	/**
	 * @return how many pixels in the rectangle differ from white.
	 */
	protected int inked(int left, int top, int right, int bottom)
	{
		// Left and top are included and right and bottom are not, so the rectangle has
		// (right-left)×(bottom-top) pixels.
		int n = 0;
		for (int x = left; x < right; x++)
			for (int y = top; y < bottom; y++)
				if (mBitmap.getPixel(x, y) != Color.WHITE)
					n++;
		return n;
	}
}
