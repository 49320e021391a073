/*
 * Drives the engine's controls with synthetic touches, then checks the listener events gathered in
 * mEvents and the pixels drawn on the base class's bitmap. Most touches go straight to
 * onTouch(action, pointer id, x, y) through the tap and drag helpers; the Panel test sends real
 * MotionEvents through onTouchEvent instead. Image controls need their textures registered in
 * TextureManager by id before they are built. Widgets that draw are told apart by the red and
 * green of the two custom styles, and setUpScreen repaints the bitmap white between drawings.
 */
package astro.engine.graphics.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import astro.engine.components.enums.Direction;
import astro.engine.components.enums.Location;
import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.GfxTest;
import astro.engine.graphics.dialogs.DialogTheme;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.handlers.events.EventScrollingPointerArgs;
import astro.engine.screens.GameScreen;
import astro.engine.utils.extensions.CSArrayList;

public class ControlsTest extends GfxTest
{
	/**
	 * Each listener adds a short string here, and the tests compare the list's toString, so the
	 * order of events matters.
	 */
	private final List<String> mEvents = new ArrayList<String>();
	/**
	 * mRedGreen mixes green and red across its colours, while mRed is red apart from its two black
	 * entries; the progress tests tell the filled part from the rest by these colours.
	 */
	private final IStyle mRedGreen = StyleFactory.getInstance().getCustomStyle(
			Color.GREEN, Color.GREEN, Color.GREEN, Color.BLACK, Color.RED, Color.RED, Color.RED, Color.BLACK);
	private final IStyle mRed = StyleFactory.getInstance().getCustomStyle(
			Color.RED, Color.RED, Color.RED, Color.BLACK, Color.RED, Color.RED, Color.RED, Color.BLACK);

	private final IControl.OnClickListener mClicks = new IControl.OnClickListener()
	{
		@Override
		public void onClick(IControl source, EventPointerArgs e)
		{
			// Records the pointer id, which gives "click 0" for the single-finger helpers.
			mEvents.add("click " + e.getPointerId());
		}
	};

	/**
	 * A tap is DOWN then UP at the same point with pointer 0.
	 */
	private static void tap(IControl control, float x, float y)
	{
		control.onTouch(MotionEvent.ACTION_DOWN, 0, x, y);
		control.onTouch(MotionEvent.ACTION_UP, 0, x, y);
	}

	/**
	 * The first MOVE stays at the start point, so a drag begins with a zero-length move before the
	 * real one, which is why scrolls report 0.0 first.
	 */
	private static void drag(IControl control, float fromX, float toX, float y)
	{
		control.onTouch(MotionEvent.ACTION_DOWN, 0, fromX, y);
		control.onTouch(MotionEvent.ACTION_MOVE, 0, fromX, y);
		control.onTouch(MotionEvent.ACTION_MOVE, 0, toX, y);
		control.onTouch(MotionEvent.ACTION_UP, 0, toX, y);
	}

	/**
	 * Registers a 10 by 10 solid bitmap under the id, removing any earlier entry first so that ids
	 * used again in later tests can be added once more.
	 */
	private static int texture(int id, int colour)
	{
		Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		TextureManager.getInstance().remove(id);
		TextureManager.getInstance().add(b, id);
		return id;
	}

	@Test
	public void buttonsClickOnTouchesInsideOnly()
	{
		// A 100 by 40 button centred at (150,100) spans x 100 to 200 and y 80 to 120, so (195,115)
		// hits and (205,100) misses; the image uses a 10 by 10 texture at (50,50), spanning 45 to
		// 55, so (54,54) hits and (60,50) misses.
		Button button = new Button(new Vector2d(150, 100), "OK", 100, 40, null);
		ImageButton image = new ImageButton(new Vector2d(50, 50), "", texture(20, Color.RED));
		button.setOnClickListener(mClicks);
		image.setOnClickListener(mClicks);
		tap(button, 195, 115);
		tap(button, 205, 100);
		tap(image, 54, 54);
		tap(image, 60, 50);
		assertEquals(2, mEvents.size());

		GameScreen screen = new GameScreen(false, null);
		// Pause button centred at (150,100) with red texture 21 and blue texture 22; (170,100)
		// lies outside it and (152,98) inside.
		PauseButton pause = new PauseButton(new Vector2d(150, 100), screen, texture(21, Color.RED), texture(22, Color.BLUE));
		tap(pause, 170, 100);
		assertFalse(screen.isPaused());
		tap(pause, 152, 98);
		assertTrue(screen.isPaused());
		// Once paused, the button draws its second texture, so its centre reads blue.
		pause.draw(mCanvas);
		assertEquals(Color.BLUE, pixel(150, 100));
	}

	@Test
	public void pauseButtonKeepsItsLargerHitBoxAfterToggling()
	{
		GameScreen screen = new GameScreen(false, null);
		PauseButton pause = new PauseButton(new Vector2d(150, 100), screen, texture(21, Color.RED), texture(22, Color.BLUE));
		// Toggling to the other image and back must not shrink the hit box to the 10 by 10 image
		// size.
		pause.toggle(true);
		pause.toggle(false);
		// The image reaches x 155; the hit box, 1.35 times larger, reaches 156.75.
		tap(pause, 156, 100);
		assertTrue(screen.isPaused());
	}

	@Test
	public void reenabledControlGetsItsAlphaBackAndDisabledOnesIgnoreTouches()
	{
		Button button = new Button(new Vector2d(150, 100), "OK", 100, 40, null);
		button.setOnClickListener(mClicks);
		// Disabling drops alpha from 200 to 160, re-enabling restores the 200 set before, and the
		// tap made while disabled adds no click.
		button.setAlpha(200);
		button.setEnabled(false);
		assertEquals(160, button.getAlpha());
		tap(button, 150, 100);
		button.setEnabled(true);
		assertEquals(200, button.getAlpha());
		assertTrue(mEvents.isEmpty());
	}

	@Test
	public void draggingOutOfAControlStopsItsScrollAndForgetsTheDrag()
	{
		Button button = new Button(new Vector2d(150, 100), "", 100, 40, null);
		button.setScrollable(true);
		button.setOnScrollListener(new IControl.OnScrollListener()
		{
			public void onStartScroll(IControl source, EventScrollingPointerArgs e) { }
			public void onScroll(IControl source, EventScrollingPointerArgs e) { mEvents.add("scroll " + e.getDXPosition()); }
			public void onStopScroll(IControl source, EventScrollingPointerArgs e) { mEvents.add("stop " + e.getDXPosition()); }
		});
		// In the button (x 100 to 200): the move to 160 gives scroll 0.0, the move to 170 gives
		// scroll 10.0, and the move to 250 leaves the button, which gives stop with the last delta
		// of 10.0 and no further scroll.
		button.onTouch(MotionEvent.ACTION_DOWN, 0, 150, 100);
		button.onTouch(MotionEvent.ACTION_MOVE, 0, 160, 100);
		button.onTouch(MotionEvent.ACTION_MOVE, 0, 170, 100);
		button.onTouch(MotionEvent.ACTION_MOVE, 0, 250, 100);
		// The next drag starts with no move of its own.
		button.onTouch(MotionEvent.ACTION_DOWN, 0, 150, 100);
		button.onTouch(MotionEvent.ACTION_MOVE, 0, 150, 100);
		assertEquals("[scroll 0.0, scroll 10.0, stop 10.0, scroll 0.0]", mEvents.toString());
	}

	@Test
	public void panelSendsTouchesToTheTopControlAndMovesItsDrawables()
	{
		Panel panel = new Panel(300, 200);
		// Both buttons cover the same area, and over is added after under.
		Button under = new Button(new Vector2d(150, 100), "", 100, 40, null);
		Button over = new Button(new Vector2d(150, 100), "", 100, 40, null);
		under.setOnClickListener(new IControl.OnClickListener()
		{
			@Override
			public void onClick(IControl source, EventPointerArgs e)
			{
				mEvents.add("under");
			}
		});
		over.setOnClickListener(mClicks);
		panel.addControls(under, over);
		long t = SystemClock.uptimeMillis();
		// The down time and event time are the same value; the two false flags are passed as
		// given.
		panel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 100, 0), false, false);
		panel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150, 100, 0), false, false);
		// Only over's click appears, so the panel gives the touch to the control added last and no
		// lower control gets it.
		assertEquals("[click 0]", mEvents.toString());
		// addControls sets the parent even on the control that got no touch.
		assertTrue(under.hasParent());

		Drawable mover = new Drawable();
		mover.Velocity.set(2, 1);
		panel.addDrawable(mover);
		// Velocity (2,1) over three target frames moves the drawable from the origin to (6,3).
		panel.update(new GameTime(GameTime.TARGET_FRAME_TIME * 3));
		assertEquals(6f, mover.getXPosition(), 0.001f);
		assertEquals(3f, mover.getYPosition(), 0.001f);
	}

	@Test
	public void scrollingPanelDragsItsChildrenCoastsAndPassesTapsToItsControls()
	{
		// A 40 by 40 child at (100,100) spans x 80 to 120; it is added both as a control, to get
		// taps, and as a drawable, so that scrolling moves it.
		ScrollingPanel panel = new ScrollingPanel(2000, 1000);
		Button child = new Button(new Vector2d(100, 100), "", 40, 40, null);
		child.setOnClickListener(mClicks);
		panel.addControl(child);
		panel.addDrawable(child);
		tap(panel, 100, 100);
		// The drag from 400 to 380 at y 300 misses the child and has a delta of -20.
		drag(panel, 400, 380, 300);
		// Moved by the drag, then once more by the release with the last delta.
		assertEquals(60f, child.getXPosition(), 0.001f);
		assertEquals(100f, child.getYPosition(), 0.001f);
		panel.update(new GameTime(GameTime.TARGET_FRAME_TIME));
		// After the release the panel coasts: one target frame moves by the last delta times 0.97,
		// so 60 - 19.4 = 40.6.
		assertEquals(60f - 20f * 0.97f, child.getXPosition(), 0.001f);
		// The button now spans x 20.6 to 60.6.
		tap(panel, 30, 100);
		assertEquals("[click 0, click 0]", mEvents.toString());
	}

	@Test
	public void slidingPanelsPageOnLongSwipesOnlyAndPassTapsToTheActivePage()
	{
		// SlidingPanels pages between panels by horizontal swipes; a tap goes to the controls of
		// the current page.
		SlidingPanels pages = new SlidingPanels();
		Panel first = new Panel(300, 200);
		Button button = new Button(new Vector2d(150, 100), "", 100, 40, null);
		button.setOnClickListener(mClicks);
		first.addControl(button);
		pages.add(first);
		tap(pages, 150, 100);
		assertEquals("[click 0]", mEvents.toString());
		pages.add(new Panel(300, 200));
		pages.add(new Panel(300, 200));
		// A 400 px swipe to the left moves forward from page 0 to page 1.
		drag(pages, 700, 300, 200);
		assertEquals(1, pages.getCurrentIndex());
		// A 100 px swipe is too short, so the page stays at 1.
		drag(pages, 300, 400, 200);
		assertEquals(1, pages.getCurrentIndex());
		// Two 400 px swipes to the right go back from 1 to 0 and then to 2.
		drag(pages, 100, 500, 200);
		drag(pages, 100, 500, 200);
		// Wraps round from the first to the last.
		assertEquals(2, pages.getCurrentIndex());
	}

	@Test
	public void dropdownListShowsTheItemPickedInItsDialog()
	{
		// A set-up Activity is needed so the dropdown can show an AlertDialog.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CSArrayList<String> items = new CSArrayList<String>();
		items.add("A");
		items.add("B");
		items.add("C");
		// Starts with item 0 selected and "Pick" as the dialog title; a tap inside the control
		// opens the list dialog.
		DropdownList list = new DropdownList(new Vector2d(150, 100), 200, 40, items, 0, activity, "Pick",
				DialogTheme.HOLO_DARK, null);
		list.setOnItemSelectListener(new DropdownList.OnItemSelectListener()
		{
			@Override
			public void onItemSelect(IControl control, int itemIndex)
			{
				mEvents.add("item " + itemIndex);
			}
		});
		tap(list, 150, 100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Clicking the third entry selects "C", reports index 2 to the listener and dismisses the
		// dialog.
		org.robolectric.Shadows.shadowOf(dialog).clickOnItem(2);
		assertEquals("C", list.getSelectedItem());
		assertEquals("[item 2]", mEvents.toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void newsfeedScrollsItsTextIntoView()
	{
		// A centred newsfeed with the text "BREAKING"; its first draw, before any update, must
		// leave no white pixels.
		Newsfeed feed = new Newsfeed(Location.CENTRE, "BREAKING", 20, 3, null);
		Bitmap screen = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		feed.draw(canvas);
		int before = countColour(screen, Color.WHITE);
		// After 100 target frames of scrolling, more than 20 pixels read white, so the text has
		// moved into view.
		feed.update(new GameTime(GameTime.TARGET_FRAME_TIME * 100));
		// Clearing to transparent keeps the white from the first draw out of the second count.
		screen.eraseColor(0);
		feed.draw(canvas);
		assertEquals(0, before);
		assertTrue(countColour(screen, Color.WHITE) > 20);
	}

	private static int countColour(Bitmap b, int colour)
	{
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				if (b.getPixel(x, y) == colour)
					n++;
		return n;
	}

	@Test
	public void progressWidgetsShowTheirValue()
	{
		// A 200 wide bar centred at x 150 spans 50 to 250; at 0.5, x 100 on the left half reads
		// red and x 200 on the right half reads green.
		ProgressBar bar = new ProgressBar(new Vector2d(150, 50), 0.5f, "", Location.CENTRE, 200, 20, mRedGreen);
		bar.draw(mCanvas);
		assertEquals(Color.RED, pixel(100, 50));
		assertEquals(Color.GREEN, pixel(200, 50));

		// Each widget is drawn on a freshly whitened bitmap.
		setUpScreen();
		// Radius 50 at (150,100) filled to 0.25: the upper-right point (170,80) reads red and the
		// upper-left point (120,75) reads green.
		ProgressCircle circle = new ProgressCircle(new Vector2d(150, 100), "", Location.LEFT, 50, mRed, mRedGreen);
		circle.increment(0.25f);
		circle.draw(mCanvas);
		assertEquals(Color.RED, pixel(170, 80));
		assertEquals(Color.GREEN, pixel(120, 75));

		setUpScreen();
		ProgressSpinner spinner = new ProgressSpinner(new Vector2d(150, 100), "", Location.LEFT, 50, 90, mRed, mRedGreen);
		spinner.draw(mCanvas);
		// Before any update, the lower-right point (170,120) reads red.
		assertEquals(Color.RED, pixel(170, 120));
		// One unit of delta time turns it by pi degrees.
		spinner.update(new GameTime(GameTime.TARGET_FRAME_TIME * 90f / (float) Math.PI));
		setUpScreen();
		spinner.draw(mCanvas);
		assertEquals(Color.RED, pixel(130, 120));
		assertEquals(Color.GREEN, pixel(180, 125));
	}

	@Test
	public void widgetsFadeAfterTheirFocusCameAndWent()
	{
		// A full circle, so its ring covers the point that is checked.
		ProgressCircle circle = new ProgressCircle(new Vector2d(150, 100), "", Location.LEFT, 50, mRed, mRedGreen);
		circle.increment(1f);
		Control[] widgets = { new Button(new Vector2d(150, 100), "", 100, 40, mRed), circle,
				new ProgressSpinner(new Vector2d(150, 100), "", Location.LEFT, 50, 90, mRed, mRedGreen) };
		for (Control widget : widgets)
		{
			// Focus first gained and then lost, then alpha 0 on a white bitmap: the focus change
			// must not bring the widget back into view.
			widget.setFocused(true);
			widget.draw(mCanvas);
			widget.setFocused(false);
			widget.draw(mCanvas);
			widget.setAlpha(0);
			setUpScreen();
			widget.draw(mCanvas);
			// The box, the full ring and the spinner's quarter all cover this point.
			assertEquals(widget.getClass().getSimpleName(), Color.WHITE, pixel(170, 115));
		}
	}

	@Test
	public void verticalProgressBarStaysOnItsBottomWhenMoved()
	{
		// A vertical bar 20 wide and 100 tall, moved from (50,100) to (150,100), spans y 50 to
		// 150; at 0.5 the lower half (y 140) reads red and the upper half (y 60) green, so the
		// fill still starts from the bottom after the move.
		ProgressBar bar = new ProgressBar(new Vector2d(50, 100), 0.5f, "", Location.CENTRE, Direction.VERTICAL, 20, 100, mRedGreen);
		bar.setPosition(new Vector2d(150, 100));
		bar.draw(mCanvas);
		assertEquals(Color.RED, pixel(150, 140));
		assertEquals(Color.GREEN, pixel(150, 60));
	}

	@Test
	public void touchScreenReportsTheFirstPointerOnly()
	{
		TouchScreen screen = new TouchScreen(false, new TouchScreen.OnPointerListener()
		{
			public void onFocus(IControl src, EventPointerArgs args) { mEvents.add("focus " + args.getPointerId()); }
			public void onLoseFocus(IControl src, EventPointerArgs args) { mEvents.add("lose " + args.getPointerId()); }
			public void onClick(IControl src, EventPointerArgs args) { mEvents.add("click " + args.getPointerId()); }
			public void onScroll(IControl src, EventScrollingPointerArgs args) { }
			public void onStartScroll(IControl src, EventScrollingPointerArgs args) { }
			public void onStopScroll(IControl src, EventScrollingPointerArgs args) { }
		});
		screen.onTouch(MotionEvent.ACTION_DOWN, 0, 100, 100);
		// The second finger, pointer 1, adds no events; lifting pointer 0 gives its click and then
		// its loss of focus.
		screen.onTouch(MotionEvent.ACTION_POINTER_DOWN, 1, 300, 300);
		screen.onTouch(MotionEvent.ACTION_UP, 0, 100, 100);
		assertEquals("[focus 0, click 0, lose 0]", mEvents.toString());
	}
}
