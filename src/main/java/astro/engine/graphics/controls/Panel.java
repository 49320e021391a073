package astro.engine.graphics.controls;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import astro.engine.components.Pointer;
import astro.engine.components.time.GameTime;
import astro.engine.core.controllers.ControllerButton;
import astro.engine.core.controllers.ControllerMapper;
import astro.engine.core.controllers.JoystickDirection;
import astro.engine.core.controllers.JoystickMapper;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.ICanvas;
import astro.engine.graphics.IDrawable;
import astro.engine.handlers.loggers.Console;
import astro.engine.screens.ScreenManager;
import astro.engine.utils.extensions.CSArrayList;

import java.util.HashMap;
import java.util.List;

/**
 * Provides a base class for creating a panel that can hold multiple drawables and controls. It also
 * allows the addition of Views to be run on the UI thread.
 * 
 */
public class Panel extends Control implements IPanel, ICanvas {
    // =========================================================================================
    // Fields
    // =========================================================================================
    /** The list of drawables that this panel can hold. **/
    private CSArrayList<IDrawable> mDrawables = null;

    /** The list of controls that this panel can hold. **/
    private CSArrayList<IControl> mControls = null;

    /** The current joystick state **/
    private JoystickDirection mCurrentJoystickState = JoystickDirection.NEUTRAL;

    /**
     * Pointers are keyed by pointer id, which stays the same for the whole gesture, unlike the
     * pointer index. Entries are never removed, only marked inactive.
     */
    private HashMap<Integer, Pointer> mPointers = null;

    // =========================================================================================
    // Constructors
    // =========================================================================================

    public Panel() {
        // The position is the panel's centre: half the screen size, sized to the full screen. A
        // 1080 by 1920 screen gives a centre of (540, 960).
        super(
                ScreenManager.getInstance().getScreenSize().mulScalar(0.5f).asVector2d(),
                ScreenManager.getInstance().getWidth(),
                ScreenManager.getInstance().getHeight());
        initialise();
    }

    /**
     * Creates a new instance of the Panel class and initialises it to have the specified width and
     * height.
     * 
     * @param width
     *            The width of the panel.
     * @param height
     *            The height of the panel.
     */
    public Panel(final float width, final float height) {
        // Centring at half the size puts the top-left corner at the origin. An 800 by 600 panel is
        // centred at (400, 300).
        super(
                new Vector2d(width * 0.5f, height * 0.5f),
                width, height);
        initialise();
    }

    // =========================================================================================
    // Private Methods
    // =========================================================================================
    /**
     * Initialises the Panel with an empty list of drawables and controls.
     */
    private void initialise() {
        // Create a new array list of drawables
        mDrawables = new CSArrayList<IDrawable>();

        // Create a new array list of controls
        mControls = new CSArrayList<IControl>();

        // Initialise the hash map for pointers
        mPointers = new HashMap<Integer, Pointer>();
    }

    // =========================================================================================
    // Public Methods
    // =========================================================================================
    /**
     * Adds a set of new drawables to the array list.
     * 
     * @param drawables
     *            A array list of drawables to add.
     */
    @Override
    public void addDrawables(final IDrawable... drawables) {
        if (drawables != null) {
            for (final IDrawable drawable : drawables) {
                addDrawable(drawable);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addDrawable(final IDrawable drawable) {
        if (drawable != null) {
            // Set the drawable's parent
            drawable.setParent(this);
            mDrawables.add(drawable);
        }
    }

    @Override
    public void removeDrawable(final IDrawable drawable) {
        if (drawable != null) {
            // The parent is cleared before the drawable is removed from the list.
            drawable.setParent(null);
            mDrawables.removeItem(drawable);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addControl(final IControl control) {
        if (control != null) {
            // Set the control's parent
            control.setParent(this);
            mControls.add(control);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addControls(final IControl... controls) {
        if (controls != null) {
            for (final IControl control : controls) {
                addControl(control);
            }
        }
    }

    @Override
    public void removeControl(final IControl control) {
        if (control != null) {
            control.setParent(null);
            mControls.removeItem(control);
        }
    }

    @Override
    public List<IControl> getControls() {
        // Returns the panel's own list. Adding or removing through it skips the setParent calls
        // done by addControl and removeControl.
        return mControls;
    }

    @Override
    public List<IDrawable> getDrawables() {
        return mDrawables;
    }
    
    @Override
    public IControl getControl(int index) {
        return mControls.get(index);
    }

    @Override
    public int getControlsSize() {
        return mControls.size();
    }
    
    @Override
    public IDrawable getDrawable(int index) {
        return mDrawables.get(index);
    }
    
    @Override
    public int getDrawablesSize() {
        return mDrawables.size();
    }

    /**
     * A thread-safe way to add a view to using the screen manager.
     * 
     * @param view
     *            The view to add.
     */
    @Override
    public void addViewOnUIThread(final View view) {
        ScreenManager.getInstance().addViewOnUIThread(view);
    }

    /**
     * Runs the specified runnable on the UI thread using the ScreenManager.
     * 
     * @param runnable
     *            The Runnable to run.
     */
    @Override
    public void runOnUIThread(final Runnable runnable) {
        ScreenManager.getInstance().runOnUIThread(runnable);
    }

    /**
     * A thread-safe way to remove a view using the screen manager.
     * 
     * @param view
     *            The view to remove.
     */
    @Override
    public void removeViewOnUIThread(final View view) {
        ScreenManager.getInstance().removeViewOnUIThread(view);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {
        // Unlike removeControl and removeDrawable, clear leaves the children's parent references
        // untouched.
        if (mControls != null) {
            mControls.clear();
        }

        if (mDrawables != null) {
            mDrawables.clear();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int size() {
        return mDrawables.size() + mControls.size();
    }

    /**
     * Synchronized so that only one touch event is processed at a time for this panel. The method
     * always returns true, so every event counts as consumed.
     */
    @Override
    public synchronized boolean onTouchEvent(final MotionEvent event, final boolean multitouchable, final boolean seeThrough) {
        // Check if it is multi-touchable and if it is, get the pointer id associated with the
        // pointer action
        int pointerIndex = event.getActionIndex();
        // For ACTION_MOVE the action index is 0, so a move passes the multitouch check below even
        // when several pointers are down. The move case then forwards every pointer.
        int pointerId = event.getPointerId(pointerIndex);

        // Only continue if it is multi-touchable or if the pointer index associated with the event
        // is 0
        if (multitouchable || pointerIndex <= 0) {
            // We only need to get the actions from the event
            final int code = event.getActionMasked();

            // Retrieve pointer. If it doesn't exist, create it
            Pointer pointer = mPointers.get(pointerId);

            float x = event.getX(pointerIndex);
            float y = event.getY(pointerIndex);
            // Codes other than down, up and move, such as ACTION_CANCEL, update no pointer and
            // reach no control.
            switch (code) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Current pointer didn't exist, create it
                    if (pointer == null) {
                        mPointers.put(pointerId, new Pointer(pointerId, x, y, true));
                    } else {
                        // Update pointer
                        pointer.setActive(true);
                        pointer.setPosition(x, y);
                    }
                    onTouchEventControls(code, pointerId, x, y, seeThrough);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Current pointer didn't exist, create it
                    if (pointer == null) {
                        // An up event for an unseen pointer is still recorded, as inactive, and is
                        // still forwarded to the controls.
                        mPointers.put(pointerId, new Pointer(pointerId, x, y, false));
                    } else {
                        // Update pointer
                        pointer.setActive(false);
                        pointer.setPosition(x, y);
                    }
                    onTouchEventControls(code, pointerId, x, y, seeThrough);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move event carries all active pointers, so each control gets one onTouch
                    // call per pointer, each with that pointer's own id.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        // Update pointer id, x and y
                        pointerId = event.getPointerId(i);
                        x = event.getX(i);
                        y = event.getY(i);

                        // Retrieve pointer. If it doesn't exist, create it
                        pointer = mPointers.get(pointerId);
                        if (pointer == null) {
                            mPointers.put(pointerId, new Pointer(pointerId, x, y, true));
                        } else {
                            // Update pointer
                            if (pointer.getX() != x || pointer.getY() != y) {
                                pointer.setPosition(x, y);
                            }
                        }
                        onTouchEventControls(code, pointerId, x, y, seeThrough);
                    }
                    break;
            }
        }

        return true;
    }

    /**
     * A panel that is itself a control hands the touch on to its own controls, as onTouchEvent
     * does, then handles it as a control.
     */
    @Override
    public synchronized boolean onTouch(final int code, final int pointerId, final float x, final float y) {
        onTouchEventControls(code, pointerId, x, y, false);
        return super.onTouch(code, pointerId, x, y);
    }

    private void onTouchEventControls(final int code, final int pointerId, final float x, final float y, final boolean seeThrough) {
        // The last-added control gets the touch first. Without seeThrough, the first control that
        // returns true ends the dispatch. If the list shrinks during dispatch, the resulting
        // exception is logged and dispatch stops.
        for (int i = mControls.size() - 1; i >= 0; i--) {
            try {
                if (mControls.get(i).onTouch(code, pointerId, x, y)) {
                    if (!seeThrough) {
                        break;
                    }
                }
            } catch (final IndexOutOfBoundsException ex) {
                Console.log(this, ex.getMessage());
                break;
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Map event to controller button
        ControllerButton cButton = ControllerMapper.map(keyCode);

        // Unlike touches, key events go from the first control to the last. The method returns
        // true even when no control consumed the key.
        for (int i = 0; i < mControls.size(); i++) {
            // Forward event to all controls
            if (mControls.get(i).onKeyDown(cButton, e)) {
                // If the control returns true, the event is consumed and stops being forwarded
                break;
            }
        }

        return true;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent e) {
        // Long presses are not forwarded. Returning false leaves them unconsumed.
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent e) {
        // Key releases are not forwarded. Returning false leaves them unconsumed.
        return false;
    }
    
    @Override
    public boolean onGenericMotionEvent(MotionEvent e) {
        // Retrieve the joystick direction from the motion event
        JoystickDirection jsDirection = JoystickMapper.map(e);
        // If the state is different, call the joystick event
        if (mCurrentJoystickState != jsDirection) {
            // Update the joystick direction
            mCurrentJoystickState = jsDirection;

            // Reached only on a direction change, so holding a direction does not repeat the
            // event.
            for (int i = 0; i < mControls.size(); i++) {
                // Forward event to all controls
                if (mControls.get(i).onGenericMotionEvent(jsDirection, e)) {
                    // If the control returns true, the event is consumed and stops being
                    // forwarded
                    break;
                }
            }
        }

        // Return true regardless of whether the direction matched the previous value. This
        // indicates the event has been handled.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int update(final GameTime gameTime) {
        // Update all of the drawables
        try {
            // Only drawables are updated. A control is updated and drawn only if it is also added
            // as a drawable. The size is re-read on every pass, and an exception from a shrinking
            // list abandons the rest of this frame's updates.
            for (int i = 0; i < mDrawables.size(); i++) {
                mDrawables.get(i).update(gameTime);
            }
        } catch (final IndexOutOfBoundsException ex) {
            Console.log(this, ex.getMessage());
        }

        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void draw(final Canvas canvas) {
        // Draw all the bitmaps
        try {
            // Drawables are drawn in insertion order, so later ones appear on top. A list that
            // shrinks mid-loop ends drawing for this frame.
            for (int i = 0; i < mDrawables.size(); i++) {
                mDrawables.get(i).draw(canvas);
            }
        } catch (final IndexOutOfBoundsException ex) {
            Console.log(this, ex.getMessage());
        }
    }
}
