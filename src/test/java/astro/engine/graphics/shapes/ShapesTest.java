/*
 * Draws each drawable shape with one custom style on the white bitmap and checks pixels. The tests
 * cover fills at the centre, the outline and blur glow past an edge, rotated boxes, a polygon
 * built point by point, and the outline width a style factory is built with. They also show that a
 * shape holds the very Paints it is given, so fading that Paints fades the shape while a clone
 * stays opaque.
 */
package astro.engine.graphics.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.GfxTest;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.Paints;
import astro.engine.graphics.paints.StyleFactory;

public class ShapesTest extends GfxTest
{
	/**
	 * As drawn below, normal() gives a red fill, a green outline and a glow with more blue than
	 * red.
	 */
	private final IStyle mStyle = StyleFactory.getInstance().getCustomStyle(
			Color.RED, Color.GREEN, Color.BLUE, Color.BLACK,
			Color.YELLOW, Color.GREEN, Color.BLUE, Color.BLACK);

	@Test
	public void everyShapeFillsItsCentreWithTheStyleFill()
	{
		Vector2d c = new Vector2d(150, 100);
		// Every shape is centred at (150,100); the point is set at 150.5 so that pixel (150,100)
		// falls on it.
		IDrawableShape[] shapes = {
				new DrawableBox(c, 60, 40),
				new DrawableRoundBox(c, 60, 40, 8, 8),
				new DrawableCircle(c, 30),
				new DrawableOval(c, 40, 20),
				new DrawableArc(c, 60, 0, 360),
				new DrawableDoughnut(c, 40, 0.5f),
				new DrawablePoint(new Vector2d(150.5f, 100.5f)),
				new DrawablePolygon(new Vector2d[] {
						new Vector2d(120, 80), new Vector2d(180, 80), new Vector2d(150, 130) }),
		};
		for (IDrawableShape shape : shapes)
		{
			// Each shape gets a fresh white bitmap, so no earlier shape's pixels are left behind.
			setUpScreen();
			shape.setPaints(mStyle.normal());
			shape.draw(mCanvas);
			String name = shape.getClass().getSimpleName();
			if (shape instanceof DrawableDoughnut)
				// The ring is red and its centre disc takes the outline colour.
				assertEquals(name, Color.GREEN, pixel(150, 100));
			else
				assertEquals(name, Color.RED, pixel(150, 100));
			// The corner (5,5) lies far from every shape and must stay white.
			assertEquals(name, Color.WHITE, pixel(5, 5));
		}
	}

	@Test
	public void outlineRingsTheFillAndBlurGlowsBeyondIt()
	{
		DrawableBox box = new DrawableBox(new Vector2d(150, 100), 60, 40);
		box.setPaints(mStyle.normal());
		box.draw(mCanvas);
		// The 5 px stroke is centred on the edge at x 180; the fill covers its inner half.
		assertEquals(Color.GREEN, pixel(181, 100));
		// (186,100) lies beyond the stroke, which reaches 182.5, yet it is not white: the blur
		// glow.
		int glow = pixel(186, 100);
		assertNotEquals(Color.WHITE, glow);
		assertTrue(Color.blue(glow) > Color.red(glow));
	}

	@Test
	public void rotatedBoxesAreDrawnRotated()
	{
		for (DrawableBox box : new DrawableBox[] { new DrawableBox(new Vector2d(150, 100), 60, 40),
				new DrawableRoundBox(new Vector2d(150, 100), 60, 40, 8, 8) })
		{
			// The plain box and the rounded box go through the same checks, each on a white
			// bitmap.
			setUpScreen();
			box.setPaints(mStyle.normal());
			box.rotate(30, false);
			box.draw(mCanvas);
			// At 30 degrees, (172, 112) lies 25 along the long axis; (150, 70) lies 26 across it.
			assertEquals(Color.RED, pixel(172, 112));
			assertNotEquals(Color.RED, pixel(150, 70));
		}
	}

	@Test
	public void polygonBuiltFromPointsMeasuresThem()
	{
		DrawablePolygon triangle = new DrawablePolygon(new Vector2d(100, 100));
		triangle.setStartPoint(new Vector2d(0, 0));
		triangle.addPoint(new Vector2d(40, 0));
		triangle.addPoint(new Vector2d(0, 30));
		triangle.close();
		// A right triangle with legs 40 and 30 has an area of ½ × 40 × 30 = 600.
		assertEquals(600f, triangle.area(), 0.01f);
		assertFalse(triangle.contains(250, 180));
	}

	@Test
	public void arcFillsItsWholeRadius()
	{
		// A full 360 degree arc of radius 30; points 22 px right of the centre and 22 px above it
		// both read red, so the arc is filled and not just drawn as a rim.
		DrawableArc arc = new DrawableArc(new Vector2d(150, 100), 30, 0, 360);
		arc.setPaints(mStyle.normal());
		arc.draw(mCanvas);
		assertEquals(Color.RED, pixel(172, 100));
		assertEquals(Color.RED, pixel(150, 78));
	}

	@Test
	public void firstFactoryCallSetsTheOutlineWidth() throws Exception
	{
		// Clearing the static mFactory by reflection makes the next getInstance build a new
		// factory.
		java.lang.reflect.Field f = StyleFactory.class.getDeclaredField("mFactory");
		f.setAccessible(true);
		f.set(null, null);
		// The first call after the reset sets an outline width of 9 for both the normal and the
		// focused paints.
		IStyle style = StyleFactory.getInstance(9f, 3f).getBlackStyle();
		assertEquals(9f, style.normal().getOutline().getStrokeWidth(), 0f);
		assertEquals(9f, style.focused().getOutline().getStrokeWidth(), 0f);
		// Clearing it again leaves a new default factory for later tests, and its outline width is
		// 5.
		f.set(null, null);
		assertEquals(5f, StyleFactory.getInstance().getBlackStyle().normal().getOutline().getStrokeWidth(), 0f);
	}

	@Test
	public void paintsFadeTheShapesHoldingThemButNotTheirClones()
	{
		Paints paints = mStyle.normal();
		Paints copy = paints.clone();
		DrawableCircle circle = new DrawableCircle(new Vector2d(150, 100), 30);
		circle.setPaints(paints);
		// Setting alpha after setPaints still hides the circle, so the shape draws with the same
		// Paints object it was given.
		paints.setAlpha(0);
		circle.draw(mCanvas);
		assertEquals(Color.WHITE, pixel(150, 100));
		// The clone keeps full alpha on both its fill and its text colour.
		assertEquals(255, copy.getFill().getAlpha());
		assertEquals(255, Color.alpha(copy.getTextColour()));
		assertEquals(0, Color.alpha(paints.getTextColour()));
	}

	@Test
	public void doughnutCentreFollowsTheRing()
	{
		// Radius 40 with 0.5 is built at (60,60) and then moved to (200,100).
		DrawableDoughnut ring = new DrawableDoughnut(new Vector2d(60, 60), 40, 0.5f);
		ring.setPaints(mStyle.normal());
		ring.setPosition(200, 100);
		ring.draw(mCanvas);
		// The centre disc moves with the ring: green at the new centre, red 30 px out on the ring,
		// and white at the old centre.
		assertEquals(Color.GREEN, pixel(200, 100));
		assertEquals(Color.RED, pixel(230, 100));
		assertEquals(Color.WHITE, pixel(60, 60));
	}
}
