package astro.engine.graphics.controls;

import android.view.KeyEvent;
import android.view.MotionEvent;

import astro.engine.core.controllers.ControllerButton;
import astro.engine.core.controllers.JoystickDirection;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.handlers.events.EventScrollingPointerArgs;

/**
 * Provides an interface that must be implemented by all Control classes.
 * 
 */
public interface IControl extends IDrawable {
    /**
     * Simply simulate clicking on the current control. This should be implemented in all controls.
     * There is no parameters for simulating a click.
     */
    void click();

    /**
     * Simply simulate scrolling on the current control. This should be implemented in all controls.
     * There is no parameters for simulating a scroll.
     */
    void scroll();

    /**
     * Whether or not the current control responds to touch events.
     * 
     * @return True if the control is enabled, otherwise false.
     */
    boolean isEnabled();

    /**
     * Sets whether or not the current control responds to touch events.
     * 
     * @param enabled
     *            Set to true to enable responding to touch events.
     */
    void setEnabled(boolean enabled);

    /**
     * Whether or not the current control is in the focused state.
     * 
     * @return True if the control is currently focused.
     */
    boolean isFocused();

    /**
     * Sets the current control to a focused state.
     * 
     * @param focused
     *            Sets whether or not the control will be focused.
     */
    void setFocused(boolean focused);

    /**
     * Whether or not the current control is in the scrolling state.
     * 
     * @return True if the pointer for the current control is scrolling.
     */
    boolean isScrolling();

    /**
     * Whether or not the current control is scrollable at all. Determines whether the control will
     * receive scroll events.
     * 
     * @return Returns true if the control is scrollable.
     */
    boolean isScrollable();

    /**
     * Set the current control to be scrollable or not.
     * 
     * @param scrollable
     *            Set to true to enable scrolling.
     */
    void setScrollable(boolean scrollable);

    /**
     * Checks whether the control allows scrolling on the vertical axis (y-axis)
     * 
     * @return True if the control is scrollable vertically.
     */
    boolean isScrollableVertically();

    /**
     * Checks whether the control allows scrolling on the horizontal axis (x-axis)
     * 
     * @return True if the control is scrollable horizontally.
     */
    boolean isScrollableHorizontally();

    /**
     * Sets the scrolling on the x-axis and y-axis.
     * 
     * @param scrollableHorizontally
     *            Whether the control can scroll on the x-axis.
     * @param scrollableVertically
     *            whether the control can scroll on the y-axis.
     */
    void setScrollable(boolean scrollableHorizontally, boolean scrollableVertically);

    /**
     * Whether or not the control can be focused.
     * 
     * @return True if the control is focusable.
     */
    boolean isFocusable();

    /**
     * Sets the control to be focusable.
     * 
     * @param focusable
     *            True if the control should be focusable.
     */
    void setFocusable(boolean focusable);

    /**
     * Gets the current pointer state. When a pointer event is triggered, the state is then
     * determined based on the new Control state specified for the pointer event.
     * 
     * @return The new pointer state for the pointer event.
     */
    ControlState getCurrentState();

    /**
     * Gets the previous pointer state for the control.
     * 
     * @return The previous pointer state.
     */
    ControlState getPreviousState();

    /**
     * Gets the number of pointers that are currently touching the control on the screen.
     * 
     * @return The number of pointers that are acting on the control.
     */
    int getPointerCount();

    /**
     * The event that will trigger a click on the current control.
     */
    interface OnClickListener {
        /**
         * Called with the clicked control as source, so one listener can serve several controls.
         * PauseButton relies on this by registering itself as the listener of its own inner
         * ImageButton.
         */
        void onClick(final IControl source, final EventPointerArgs e);
    }

    /**
     * The event that will trigger when the control get focused on.
     */
    interface OnFocusListener {
        /**
         * Called when the control gains focus. e describes the pointer event that caused the
         * change.
         */
        void onFocus(final IControl source, final EventPointerArgs e);
    }

    /**
     * The event that will trigger when the control loses its focus.
     */
    interface OnLoseFocusListener {
        /**
         * Called when the control stops being focused. e describes the pointer event that caused
         * the change.
         */
        void onLoseFocus(final IControl source, final EventPointerArgs e);
    }

    /**
     * The events that will trigger when the control starts being scrolled, is scrolled and stops
     * being scrolled.
     */
    interface OnScrollListener {
        /**
         * First of the three scroll callbacks, called once when a scroll begins on this control.
         */
        void onStartScroll(final IControl source,
                final EventScrollingPointerArgs e);
        /**
         * Called repeatedly between onStartScroll and onStopScroll while the pointer keeps
         * scrolling.
         */
        void onScroll(final IControl source, final EventScrollingPointerArgs e);
        /**
         * Last scroll callback. After this, isScrolling is expected to report false.
         */
        void onStopScroll(final IControl source,
                final EventScrollingPointerArgs e);
    }

    /**
     * Sets the event that will be triggered when the current control is clicked.
     * 
     * @param listener
     *            The listener to trigger.
     */
    void setOnClickListener(final OnClickListener listener);

    /**
     * Sets the event that will be triggered when the current control is focused.
     * 
     * @param listener
     *            The listener to trigger.
     */
    void setOnFocusListener(final OnFocusListener listener);

    /**
     * Sets the event that will be triggered when the current control loses focus.
     * 
     * @param listener
     *            The listener to trigger.
     */
    void setOnLoseFocusListener(final OnLoseFocusListener listener);

    /**
     * Sets the event that will be triggered when the current object is scrolled over.
     * 
     * @param listener
     *            The listener to trigger.
     */
    void setOnScrollListener(final OnScrollListener listener);

    /**
     * @return The top-left corner of the current control.
     */
    Vector2d getTopLeft();

    /**
     * @return The top-right corner of the current control.
     */
    Vector2d getTopRight();

    /**
     * @return The bottom-left corner of the current control.
     */
    Vector2d getBottomLeft();

    /**
     * @return The bottom-right corner of the current control.
     */
    Vector2d getBottomRight();

    /**
     * @return The leftmost point of the current control.
     */
    float getLeft();

    /**
     * @return The rightmost point of the current control.
     */
    float getRight();

    /**
     * @return The uppermost point of the current control.
     */
    float getTop();

    /**
     * @return The lowermost point of the current control.
     */
    float getBottom();

    /**
     * Sets the control of a specific position
     * 
     * @param position the position for which we want to set the control.
     * @param control the control to set.
     */
    void setControl(ControlPosition position, IControl control);

    /**
     * Returns the control at a given position
     * 
     * @param position the position for which we want to get the control.
     * @return the control.
     */
    IControl getControl(ControlPosition position);

    /**
     * Moves the focus to the control 'control' at position 'position'
     * 
     * @param position the position of the control we would like to focus one
     */
    void moveToControl(ControlPosition position);

    /**
     * Handles a touch event for the given pointer.
     * 
     * @param code
     *            The masked action code of the touch event.
     * @param pointerId
     *            The ID of the pointer that triggered the event.
     * @param x
     *            The x-coordinate of the pointer triggering the event.
     * @param y
     *            The y-coordinate of the pointer triggering the event.
     * @return True if the event was consumed.
     */
    public boolean onTouch(int code, int pointerId, float x, float y);
    
    /**
     * Receives a ControllerButton rather than a raw key code, because Panel maps the Android key
     * code with ControllerMapper before forwarding. Panel offers the key to its controls from
     * first to last, and returning true here stops it from reaching any control added after this
     * one.
     */
    public boolean onKeyDown(ControllerButton button, KeyEvent e);
    
    /**
     * Panel calls this only when the joystick direction differs from the one it last saw.
     * Implementations therefore get direction changes, not every motion event. Returning true
     * stops the event from reaching later controls.
     */
    public boolean onGenericMotionEvent(JoystickDirection jsDirection, MotionEvent e);
}
