/*
 * Covers the whole screen with a screen-sized, scrollable Button with empty text. Its focus,
 * lose-focus, click and scroll callbacks are forwarded to one OnPointerListener. In single-touch
 * mode the first pointer to gain focus owns the screen, and events from other pointers are dropped
 * until that pointer loses focus. In multitouch mode every event passes, and mPointerId simply
 * follows the latest focus. onTouch hands raw touches to the button, which is what raises these
 * callbacks.
 */
package astro.engine.graphics.controls;

import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.handlers.events.EventScrollingPointerArgs;
import astro.engine.screens.ScreenManager;

/**
 * 
 * Object that sets up a listener of input over the whole screen area.
 * This is effectively a large button without text.
 */

public class TouchScreen extends Control implements IControl.OnScrollListener, IControl.OnFocusListener, IControl.OnLoseFocusListener, IControl.OnClickListener {

    //********************************************************************************
    private Button mScreen = null;

    /**
     * May be null; every forwarding call checks it first.
     */
    private OnPointerListener mOnPointerListener = null;
    private boolean mMultitouch = false;
    /**
     * The pointer that owns the screen in single-touch mode; -1 means no pointer owns it.
     */
    private int mPointerId = -1;
    /**
     * The id reported by the most recent onFocus.
     */
    private int mCurrentId = -1;

	//********************************************************************************
    public TouchScreen(boolean multitouch, OnPointerListener onPointerListener) {
        // Centred on the screen, so the full-screen button built at this position covers every
        // on-screen point.
        super(ScreenManager.getInstance().getScreenCentre());

        mMultitouch = multitouch;
        mOnPointerListener = onPointerListener;

        // Create button to register touches
        mScreen = new Button(getPosition(), "", ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getHeight());
        // Enables drags on the button so they reach the scroll callbacks registered below.
        mScreen.setScrollable(true);

        // Set callback functions
        mScreen.setOnFocusListener(this);
        mScreen.setOnLoseFocusListener(this);
        mScreen.setOnScrollListener(this);
        mScreen.setOnClickListener(this);
    }

    //********************************************************************************
    public void onFocus(IControl src, EventPointerArgs args) {
    	// Get the ID of the pointer that is currently touching the screen
    	mCurrentId = args.getPointerId();

    	if (mMultitouch) {
    		// In multitouch mode every focus event is forwarded and the latest id is stored.
    		mPointerId = mCurrentId;
    	}
    	else {
    		// A focus event with id -1 is never forwarded in single-touch mode.
    		if (mCurrentId == -1) {
    			return;
    		}
    		else {
    			// The first pointer claims the screen. If pointer 0 is down and pointer 1 then
    			// touches, pointer 1's focus is dropped because mPointerId is still 0.
    			if (mPointerId == -1) {
    				mPointerId = mCurrentId;
    			}
    			else if (mPointerId != mCurrentId) {
    				return;
    			}
    		}
    	}

        // Raise our focus event
        if (mOnPointerListener != null) mOnPointerListener.onFocus(this, args);
    }

    //********************************************************************************
    public void onLoseFocus(IControl src, EventPointerArgs args) {
    	if (mMultitouch) {
			mPointerId = -1;
		}
		else {
			// Only the owning pointer can release the screen; once it does, the next focus event
			// can claim it.
			if (args.getPointerId() != mPointerId) {
				return;
			}
			else {
				mPointerId = -1;
			}
		}

        // Raise our lose focus event
        if (mOnPointerListener != null) mOnPointerListener.onLoseFocus(this, args);
    }

    //********************************************************************************
    public void onClick(IControl src, EventPointerArgs args) {
    	// The same filter is used for clicks and all three scroll callbacks: everything passes in
    	// multitouch mode, otherwise only the owner's events pass.
    	if (mMultitouch || args.getPointerId() == mPointerId) {
			// Raise our click event
			if (mOnPointerListener != null) mOnPointerListener.onClick(this, args);
		}
    }

    //********************************************************************************
    public void onScroll(IControl src, EventScrollingPointerArgs args) {
    	if (mMultitouch || args.getPointerId() == mPointerId) {
			// Raise our scroll event
			if (mOnPointerListener != null) mOnPointerListener.onScroll(this, args);
		}
    }

    //********************************************************************************
    public void onStopScroll(IControl src, EventScrollingPointerArgs args) {
    	if (mMultitouch || args.getPointerId() == mPointerId) {
			// Raise our stop scroll event
			if (mOnPointerListener != null) mOnPointerListener.onStopScroll(this, args);
		}
    }

    //********************************************************************************
    public void onStartScroll(IControl src, EventScrollingPointerArgs args) {
    	if (mMultitouch || args.getPointerId() == mPointerId) {
			// Raise our start scroll event
			if (mOnPointerListener != null) mOnPointerListener.onStartScroll(this, args);
		}
    }

    //********************************************************************************
    public boolean onTouch(int eventCode, int pointerId, float x, float y) {
		// Touches go only to the inner button, and its result is returned as this control's
		// result.
		return mScreen.onTouch(eventCode, pointerId, x, y);
	}

    //********************************************************************************
    public interface OnPointerListener {

    	/**
    	 * The src argument of every callback is this TouchScreen, not the inner button.
    	 */
    	void onFocus(IControl src, EventPointerArgs args);

    	void onLoseFocus(IControl src, EventPointerArgs args);

    	void onClick(IControl src, EventPointerArgs args);

    	void onScroll(IControl src, EventScrollingPointerArgs args);

    	void onStartScroll(IControl src, EventScrollingPointerArgs args);

    	void onStopScroll(IControl src, EventScrollingPointerArgs args);

	}

}
