/*
 * Checks that TextureManager caches bitmaps by integer id and that a Sprite draws the cached
 * texture scaled about its position. It also checks that dispose recycles the bitmaps and replaces
 * the singleton. Because the manager is a singleton that lives across tests, each test starts from
 * an emptied cache.
 */
package astro.engine.graphics.textures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.GfxTest;
import astro.engine.graphics.sprites.Sprite;

public class TexturesTest extends GfxTest
{
	/**
	 * Returns a size x size bitmap filled with a single colour.
	 */
	static Bitmap square(int size, int colour)
	{
		Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		return b;
	}

	@Before
	public void emptyCache()
	{
		TextureManager.getInstance().dispose();
	}

	@Test
	public void spriteDrawsTheCachedTextureAndSwitchesFrames()
	{
		TextureManager textures = TextureManager.getInstance();
		Texture red = textures.add(square(10, Color.RED), 1);
		// The id is taken, so the second bitmap is ignored.
		assertSame(red, textures.add(square(10, Color.BLUE), 1));
		textures.add(square(10, Color.BLUE), 2);

		// At scale 2 the 10 px texture becomes 20x20, centred on (150, 100). It covers x 140 to
		// 159 and y 90 to 109, so (141, 91) and (158, 108) fall inside and (139, 100) falls
		// outside.
		Sprite sprite = new Sprite(1, new Vector2d(150, 100), 2f);
		sprite.draw(mCanvas);
		// Scaled to 20x20 about its centre.
		assertEquals(Color.RED, pixel(141, 91));
		assertEquals(Color.RED, pixel(158, 108));
		assertEquals(Color.WHITE, pixel(139, 100));
		assertEquals(20f, sprite.getWidth(), 0f);

		// Switching to id 2 draws the blue texture over the same area.
		sprite.setBitmap(2);
		sprite.draw(mCanvas);
		assertEquals(Color.BLUE, pixel(150, 100));
	}

	@Test
	public void disposeRecyclesEveryTextureAndStartsAfresh()
	{
		TextureManager textures = TextureManager.getInstance();
		Texture t = textures.add(square(4, Color.RED), 5);
		textures.dispose();
		assertTrue(t.bitmap().isRecycled());
		// After dispose, getInstance builds a new, empty manager.
		assertNotSame(textures, TextureManager.getInstance());
		assertEquals(0, TextureManager.getInstance().size());
	}
}
