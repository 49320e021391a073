/*
 * A Panel that follows pointer drags by moving itself and every drawable it holds by the drag
 * delta. The delta is clamped so the top or left edge never passes below 0 and the bottom or right
 * edge never passes above the screen size. When a drag ends, its last delta is kept as a velocity;
 * each update shrinks it by a fixed factor and scrolls by it until it falls below one pixel. A new
 * drag clears that coast.
 */
package astro.engine.graphics.controls;

import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.handlers.events.EventScrollingPointerArgs;
import astro.engine.screens.ScreenManager;

public class ScrollingPanel extends Panel implements IControl.OnScrollListener {

	//********************************************************************************
	private static final float DECELERATE = 0.97f;

	//********************************************************************************
	private boolean mScrollStopped = false;
	/**
	 * Delta of the last scroll event, reused as the coasting velocity after the drag ends.
	 */
	private float mLastScrollX = 0.0f, mLastScrollY = 0.0f;

	//********************************************************************************
	public ScrollingPanel() {
		// Uses Panel's default size and allows scrolling on both axes.
		initialise(true, true);
	}

	//********************************************************************************
	public ScrollingPanel(float width, float height) {
		super(width, height);
		initialise(true, true);
	}

	//********************************************************************************
	public ScrollingPanel(float width, float height, boolean scrollHorizontally, boolean scrollVertically) {
		super(width, height);
		initialise(scrollHorizontally, scrollVertically);
	}

	//********************************************************************************
	public ScrollingPanel(boolean scrollHorizontally, boolean scrollVertically) {
		initialise(scrollHorizontally, scrollVertically);
	}

	//********************************************************************************
	private void initialise(boolean scrollHorizontally, boolean scrollVertically) {
		// Set the directions the panel can be scrolled in
		setScrollable(scrollHorizontally, scrollVertically);

		// Set the on scroll listener
		setOnScrollListener(this);
	}

	//********************************************************************************
	private void scroll(float x, float y) {
		float hHalfHeight = 0.5f * getHeight();
		float hHalfWidth = 0.5f * getWidth();

		if (isScrollableVertically()) {
			// Moving down is cut short so the top edge lands exactly at 0. For example, with
			// height 2000, screen height 1000 and Y = 1000 (top at 0), a drag of +50 gives top 50
			// >= 0, so y becomes -(1000 - 1000) = 0.
			if (y > 0.0f && getYPosition() + y - hHalfHeight >= 0.0f) {
				y = 0.0f - (getYPosition() - hHalfHeight);
			}
			else if (y < 0.0f && getYPosition() + y + hHalfHeight <= ScreenManager.getInstance().getHeight()) {
				// Moving up is cut short so the bottom edge lands exactly on the screen height;
				// with the numbers above, a drag of -300 puts the bottom at 1700, which is more
				// than 1000, so it is applied in full.
				y = ScreenManager.getInstance().getHeight() - (getYPosition() + hHalfHeight);
			}
		}
		if (isScrollableHorizontally()) {
			if (x > 0.0f && getXPosition() + x - hHalfWidth >= 0.0f) {
				x = 0.0f - (getXPosition() - hHalfWidth);
			}
			else if (x < 0.0f && getXPosition() + x + hHalfWidth <= ScreenManager.getInstance().getWidth()) {
				x = ScreenManager.getInstance().getWidth() - (getXPosition() + hHalfWidth);
			}
		}

		// Scroll the container
		setPosition(getXPosition() + x, getYPosition() + y);
		// Each drawable keeps its own position, so each is shifted by the same clamped delta to
		// stay fixed relative to the panel.
		for (int i = 0; i < getDrawablesSize(); i++) {
			IDrawable view = getDrawable(i);
			Vector2d position = view.getPosition();
			view.setPosition(position.X + x, position.Y + y);
		}
	}

	//********************************************************************************
	public void onScroll(IControl src, EventScrollingPointerArgs args) {
		// Any live drag cancels a coast that is still running.
		mScrollStopped = false;

		scroll(args.getDXPosition(), args.getDYPosition());
	}

	//********************************************************************************
	public void onStopScroll(IControl src, EventScrollingPointerArgs args) {
		scroll(args.getDXPosition(), args.getDYPosition());

		// The final delta is applied once here, then kept as the starting velocity for update.
		mLastScrollX = args.getDXPosition();
		mLastScrollY = args.getDYPosition();
		mScrollStopped = true;
	}

	//********************************************************************************
	public void onStartScroll(IControl src, EventScrollingPointerArgs args) {
		mScrollStopped = false;
		scroll(0.0f, 0.0f);

		// Clearing the stored delta means a leftover value cannot resume coasting.
		mLastScrollX = 0.0f;
		mLastScrollY = 0.0f;
	}

	//********************************************************************************
	public int update(GameTime gameTime) {
		if (mScrollStopped) {
			// The delta is reduced before it is applied. Starting from 10, it takes 76 updates
			// before it drops below 1 (0.97^76 ≈ 0.099).
			mLastScrollX *= DECELERATE;
			mLastScrollY *= DECELERATE;
			scroll(mLastScrollX, mLastScrollY);

			// The int casts truncate toward zero, so coasting ends once both deltas are strictly
			// between -1 and 1.
			if ((int) mLastScrollX == 0 && (int) mLastScrollY == 0) {
				mScrollStopped = false;
			}
		}

		// The base Panel's update runs every frame, whether or not the panel is coasting.
		return super.update(gameTime);
	}

}
