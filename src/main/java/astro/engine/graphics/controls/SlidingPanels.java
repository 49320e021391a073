/*
 * A Panel that holds a list of child panels and shows one of them at a time, the active index.
 * Touch, key and generic motion events, update and draw go first to the active panel and then to
 * the base Panel. Most of them are skipped entirely when the list is empty, marked by index -1. A
 * swipe is measured from the position stored by onStartScroll to the position in onStopScroll. If
 * it is long enough, its direction moves to the next or previous panel. Scrolling is enabled on
 * one axis only, chosen by the vertical flag.
 */
package astro.engine.graphics.controls;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.handlers.events.EventScrollingPointerArgs;
import astro.engine.math.MathHelper;
import astro.engine.utils.extensions.CSArrayList;

public class SlidingPanels extends Panel implements IControl.OnScrollListener {

	//********************************************************************************
	private CSArrayList<Panel> mPanels = null;
	/**
	 * -1 means there is no active panel; add sets it to 0 when the first panel arrives.
	 */
	private int mActivePanelIndex = -1;

	/**
	 * Where the current swipe began, stored by onStartScroll and compared in onStopScroll.
	 */
	private Vector2d mStartPosition = Vector2d.zeros();
	private float mSlidingLength = 0.0f;
	/**
	 * Minimum swipe length in pixels, computed once in initialise from the size at that moment.
	 */
	private float mThreshold = 0.0f;
	private boolean mVertical = false;

	//********************************************************************************
	public SlidingPanels() {
		initialise(false, 0.3f);
	}

	//********************************************************************************
	public SlidingPanels(boolean vertical) {
		initialise(vertical, 0.3f);
	}

	//********************************************************************************
	public SlidingPanels(boolean vertical, float threshold) {
		initialise(vertical, threshold);
	}

	//********************************************************************************
	private void initialise(boolean vertical, float threshold) {
		mPanels = new CSArrayList<Panel>();

		mVertical = vertical;
		// The fraction is scaled by the axis being swiped; for example, 0.3 of a width of 1000
		// gives a threshold of 300.
		mThreshold = threshold * (vertical ? getHeight() : getWidth());

		// Set the panels to be scrollable either horizontally or vertically, but not both
		setScrollable(!vertical, vertical);

		// Set the on scroll listener
		setOnScrollListener(this);
	}

	//********************************************************************************
	public void add(Panel panel) {
		mPanels.add(panel);
		// Only the first panel becomes active automatically; later panels leave the active index
		// unchanged.
		if (mPanels.size() == 1) {
			mActivePanelIndex = 0;
		}
	}

	//********************************************************************************
	public void remove(Panel panel) {
		mPanels.removeItem(panel);
		// If the active slot is now past the end, it steps back one. For example, with three
		// panels and index 2, any removal leaves size 2 and index 1, and removing the last panel
		// gives -1. Other removals keep the index, so a different panel can slide into the active
		// slot.
		if (mActivePanelIndex == mPanels.size()) {
			mActivePanelIndex--;
		}
	}

	//********************************************************************************
	public int size() {
		return mPanels.size();
	}

	//********************************************************************************
	public void next() {
		// The index plus one is passed to MathHelper.wrap with the bounds 0 and size - 1.
		mActivePanelIndex = MathHelper.wrap(mActivePanelIndex + 1, 0, mPanels.size() - 1);
	}

	//********************************************************************************
	public void previous() {
		mActivePanelIndex = MathHelper.wrap(mActivePanelIndex - 1, 0, mPanels.size() - 1);
	}

	//********************************************************************************
	public int getCurrentIndex() {
		return mActivePanelIndex;
	}

	//********************************************************************************
	public void setCurrentIndex(int index) {
		// Rejects negative and too-large indices, so any call on an empty list throws.
		if ((index < 0) || (index >= mPanels.size())) {
			throw new IndexOutOfBoundsException();
		}
		mActivePanelIndex = index;
	}

	//********************************************************************************
	public boolean onTouchEvent(MotionEvent e, boolean multitouchable, boolean seeThrough) {
		// If there are no panels to hold then allow anything unhandled to be passed through
		if (mActivePanelIndex == -1) {
			// When empty, the event is not given to the base Panel at all.
			return true;
		}

		// The child's result is ignored; the caller gets the base Panel's result.
		mPanels.get(mActivePanelIndex).onTouchEvent(e, multitouchable, seeThrough);

		return super.onTouchEvent(e, multitouchable, seeThrough);
	}

	//********************************************************************************
	public boolean onTouch(int code, int pointerId, float x, float y) {
		// As in onTouchEvent, the active panel sees the touch first.
		if (mActivePanelIndex != -1) {
			// Unlike the other handlers, the base Panel still receives the touch when there are no
			// panels.
			mPanels.get(mActivePanelIndex).onTouch(code, pointerId, x, y);
		}

		return super.onTouch(code, pointerId, x, y);
	}

	//********************************************************************************
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		// If there are no panels to hold then allow anything unhandled to be passed through
		if (mActivePanelIndex == -1) {
			return true;
		}

		mPanels.get(mActivePanelIndex).onKeyDown(keyCode, e);

		return super.onKeyDown(keyCode, e);
	}

	//********************************************************************************
	public boolean onGenericMotionEvent(MotionEvent event) {
		// If there are no panels to hold then allow anything unhandled to be passed through
		if (mActivePanelIndex == -1) {
			return true;
		}

		mPanels.get(mActivePanelIndex).onGenericMotionEvent(event);

		return super.onGenericMotionEvent(event);
	}

	//********************************************************************************
	public int update(GameTime gameTime) {
		// When empty, the base Panel's update is skipped and 0 is returned.
		if (mActivePanelIndex == -1) {
			return 0;
		}

		mPanels.get(mActivePanelIndex).update(gameTime);

		return super.update(gameTime);
	}

	//********************************************************************************
	public void draw(Canvas canvas) {
		if (mActivePanelIndex != -1) {
			// The child is drawn first, so anything the base Panel draws appears on top of it.
			// When empty, nothing is drawn at all.
			mPanels.get(mActivePanelIndex).draw(canvas);

			super.draw(canvas);
		}
	}

	//********************************************************************************
	public void onScroll(IControl src, EventScrollingPointerArgs args) {
		// Do nothing
	}

	//********************************************************************************
	public void onStopScroll(IControl src, EventScrollingPointerArgs args) {
		// Get the length the user has scrolled the display
		mSlidingLength = mStartPosition.sub(args.getPosition()).magnitude();

		// If the length of the slide was below the threshold value ignore the user input
		if (mSlidingLength < mThreshold) {
			// A swipe shorter than the threshold leaves the active panel unchanged.
			return;
		}

		// Swiping up or left moves to the next panel, and swiping down or right moves to the
		// previous one; any other direction does nothing. For example, with a threshold of 300, a
		// swipe from (800,500) to (400,520) is about 400 long, so if getDirection reports LEFT,
		// next() runs.
		if (mVertical) {
			switch (args.getDirection(mStartPosition)) {
			case UP:
				next();
				break;
			case DOWN:
				previous();
				break;
			default:
				break;
			}
		}
		else {
			switch (args.getDirection(mStartPosition)) {
			case LEFT:
				next();
				break;
			case RIGHT:
				previous();
				break;
			default:
				break;
			}
		}
	}

	//********************************************************************************
	public void onStartScroll(IControl src, EventScrollingPointerArgs args) {
		// Recorded when the swipe starts, for the length and direction checks in onStopScroll.
		mStartPosition = args.getPosition();
	}

}
