/*
 * Builds text objects, draws them onto the canvas inherited from GfxTest and checks where ink
 * lands through the inherited pixel helpers. The animated kinds (looping, sliding, floating and
 * fading) are stepped with fixed GameTime values, and the test asserts their position, visible
 * window or alpha after each step. One test registers a glyph sheet in the GlyphManager singleton
 * and disposes it in a finally block, so the entry does not carry into other tests.
 */
package astro.engine.graphics.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;

import astro.engine.components.time.GameTime;
import astro.engine.core.locale.Language;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.GfxTest;
import astro.engine.graphics.textures.Texture;

public class TextTest extends GfxTest
{
	/** One frame at the target rate: deltaTime 1. */
	private static final GameTime FRAME = new GameTime(GameTime.TARGET_FRAME_TIME);

	@Test
	public void customTextDrawsAroundItsPosition()
	{
		CustomText text = new CustomText("HELLO", new Vector2d(150, 100), Color.BLACK, 30);
		text.draw(mCanvas);
		// Centred on y 100 as glyph text is: the capitals span rows 90 to 112.
		assertTrue(inked(110, 85, 190, 100) > 100);
		assertTrue(inked(110, 100, 190, 115) > 100);
		assertEquals(0, inked(0, 0, 300, 85));
		assertEquals(0, inked(0, 115, 300, 200));
		assertEquals(0, inked(0, 0, 100, 200));
		assertEquals(0, inked(200, 0, 300, 200));
	}

	@Test
	public void glyphTextDrawsEachCharactersCell()
	{
		Bitmap sheet = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		sheet.eraseColor(Color.RED);
		for (int x = 10; x < 20; x++)
			for (int y = 0; y < 10; y++)
				sheet.setPixel(x, y, Color.BLUE);
		// The 20x10 sheet holds two 10x10 cells, red on the left and blue on the right, and the
		// characters 'A' and 'B' map to those cells in order, so 'A' draws red and 'B' draws blue.
		Glyph glyph = new Glyph(Language.ENGLISH, sheet, 10, 10, 0, new char[] { 'A', 'B' });
		CustomText text = new CustomText("BA", new Vector2d(150, 100), Color.BLACK, 30);
		text.setGlyph(glyph);
		// The width comes from the glyph cells and not from the size 30: two characters of 10 px
		// each give 20.
		assertEquals(20f, text.getWidth(), 0f);
		text.draw(mCanvas);
		// Centred: B spans x 140-149 and A 150-159.
		assertEquals(Color.BLUE, pixel(145, 100));
		assertEquals(Color.RED, pixel(155, 100));
		// x 165 lies past the last glyph column at 159, so the canvas there stays untouched.
		assertEquals(Color.WHITE, pixel(165, 100));
	}

	@Test
	public void loopingTextMovesLeftAndReentersFromTheRight()
	{
		LoopingText text = new LoopingText(new Vector2d(100, 50), "NEWS", Color.BLACK, 20, 3);
		text.update(FRAME);
		// The text moves 3 px left in one frame of deltaTime 1, so x goes from 100 to 97.
		assertEquals(97f, text.getXPosition(), 0.001f);
		// Placing the text one pixel short of fully off the left edge means the next 3 px step
		// carries it past -width. It then wraps to x 854 and keeps its y.
		text.setPosition(-text.getWidth() + 1, 50);
		text.update(FRAME);
		assertEquals(854f, text.getXPosition(), 0f);
		assertEquals(50f, text.getYPosition(), 0f);
	}

	@Test
	public void slidingTextShowsAMovingWindow()
	{
		SlidingText text = new SlidingText("HELLO", new Vector2d(50, 50), Color.BLACK, 20, 3, 1);
		// A window of 3 characters starts at index 0 of "HELLO". Each frame advances the start by
		// 1, so after three frames the start is at 3 and the window wraps round: L, O, then H.
		assertEquals("HEL", text.getText());
		text.update(FRAME);
		assertEquals("ELL", text.getText());
		text.update(FRAME);
		text.update(FRAME);
		assertEquals("LOH", text.getText());
		// Setting new text resets the window to the start of that text.
		text.setText("ABCDEF");
		assertEquals("ABC", text.getText());
		text.setWindowLength(1);
		text.setText("AB");
		text.update(FRAME);
		assertEquals("B", text.getText());
		// Empty text gives an empty window, and updating it still works.
		text.setText("");
		text.update(FRAME);
		assertEquals("", text.getText());
	}

	@Test
	public void glyphLookupInALanguageTheGlyphLacksFindsNoCharacter()
	{
		GlyphManager glyphs = GlyphManager.getInstance();
		try
		{
			glyphs.add(7, Language.ENGLISH, Texture.create(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)), 10, 10, 0,
					new char[] { 'A' });
			assertNotNull(glyphs.get(7, Language.ENGLISH, 'A'));
			// Glyphs are looked up by both id and language, so the 'A' registered for ENGLISH
			// under id 7 is not found for FRENCH.
			assertNull(glyphs.get(7, Language.FRENCH, 'A'));
		}
		finally
		{
			glyphs.dispose();
		}
	}

	@Test
	public void floatingFadingTextFadesInHoldsFadesOutAndFloats()
	{
		// The four 100 ms phases run in turn and then repeat. With 50 ms updates, alpha reads 127
		// and 255 while fading in, 255 twice while holding, 127 and 0 while fading out, 0 twice
		// while hidden, and 127 again once the cycle restarts. The tolerance of 1 allows for
		// rounding half of 255.
		FloatingFadingText text = new FloatingFadingText("+10", new Vector2d(100, 100), Color.BLACK, 20,
				0f, -2f, 100, 100, 100, 100);
		assertEquals(0, text.alpha());
		int[] expected = { 127, 255, 255, 255, 127, 0, 0, 0, 127 };
		for (int i = 0; i < expected.length; i++)
		{
			text.update(new GameTime(50));
			assertEquals("step " + i, expected[i], text.alpha(), 1);
		}
		// The text rises 2 px on each update, so after nine updates y is 100 - 18 = 82.
		assertEquals(100f - 2f * expected.length, text.getYPosition(), 0.001f);
	}
}
