/*
 * Base for UI elements driven by touch and by controllers. onTouch hit-tests each pointer against
 * the first bounding volume and tracks which pointer ids are inside. It turns down, move and up
 * actions into focus, scroll and click changes of mCurrentState. Key and joystick input acts only
 * on an enabled, focused control, either moving focus along the four neighbour links or clicking.
 * Each step fills mEventPointerArgs just before calling the method that fires a listener; that
 * method passes the args on, or a blank one if null, and setFocused, scroll and click clear it
 * afterwards.
 */
package astro.engine.graphics.controls;

import android.view.KeyEvent;
import android.view.MotionEvent;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.controllers.ControllerButton;
import astro.engine.core.controllers.JoystickDirection;
import astro.engine.core.device.GlobalDevice;
import astro.engine.core.gestures.VelocityTracker;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.handlers.events.EventScrollingPointerArgs;

import java.util.HashSet;
import java.util.Set;

public abstract class Control
  extends Drawable
  implements IControl
{
  private OnClickListener mClickListener = null;
  private OnFocusListener mFocusListener = null;
  private OnLoseFocusListener mLoseFocusListener = null;
  private OnScrollListener mScrollListener;
  protected ControlState mCurrentState = ControlState.NORMAL;
  protected ControlState mPreviousState = ControlState.NORMAL;
  /**
   * Args built by onTouch for the next listener call; null means listeners get a freshly
   * constructed empty args object.
   */
  private EventPointerArgs mEventPointerArgs = null;
  private boolean mFocusable = true;
  
  private boolean mEnabled;
  private boolean mConsumeEvents;
  private boolean mScrollable;
  private boolean mScrollableHorizontally;
  private boolean mScrollableVertically;
  private int mDisabledAlpha = 160;
  
  /**
   * Neighbours used by moveToControl. setControl sets only this control's link, so a two-way pair
   * needs a call on each control.
   */
  private IControl mControlAbove = null;
  private IControl mControlBelow = null;
  private IControl mControlLeft = null;
  private IControl mControlRight = null;
  private VelocityTracker mVelocityTracker = null;
  
  /**
   * Ids of pointers that touched inside the bounds and have not yet been released or moved out;
   * the Set ignores repeat adds from move events.
   */
  private Set<Integer> mPointers = null;
  
  protected Control(Vector2d position)
  {
    super(position, 0.0F, 0.0F);
    
    initialise();
  }
  
  protected Control(Vector2d position, float width, float height)
  {
    super(position, width, height);
    
    initialise();
  }
  
  private void initialise()
  {
    this.mPointers = new HashSet();
    
    this.mEnabled = true;
    this.mConsumeEvents = true;
    this.mScrollable = false;
    this.mScrollableHorizontally = false;
    this.mScrollableVertically = false;
    
    this.mVelocityTracker = new VelocityTracker();
  }
  
  public boolean isEnabled()
  {
    return this.mEnabled;
  }
  
  public void setEnabled(boolean flag)
  {
    if (this.mEnabled != flag)
    {
      this.mEnabled = flag;
      // Re-applies the stored alpha through the overridable setter, so subclasses pick up the
      // disabled alpha (160) or restore their own.
      setAlpha(super.getAlpha());
    }
  }
  
  public boolean isScrollable()
  {
    return this.mScrollable;
  }
  
  public boolean isScrollableHorizontally()
  {
    // Both the overall flag and the axis flag must be set. setScrollable always keeps mScrollable
    // equal to the OR of the two axis flags.
    return (this.mScrollable) && (this.mScrollableHorizontally);
  }
  
  public boolean isScrollableVertically()
  {
    return (this.mScrollable) && (this.mScrollableVertically);
  }
  
  public void setScrollable(boolean scrollable)
  {
    setScrollable(scrollable, scrollable);
  }
  
  public void setScrollable(boolean scrollableHorizontally, boolean scrollableVertically)
  {
    this.mScrollableHorizontally = scrollableHorizontally;
    this.mScrollableVertically = scrollableVertically;
    this.mScrollable = (scrollableHorizontally || scrollableVertically);
  }
  
  public boolean isScrolling()
  {
    return this.mCurrentState == ControlState.SCROLLING;
  }
  
  public Vector2d getTopLeft()
  {
    return new Vector2d(getLeft(), getTop());
  }
  
  public Vector2d getTopRight()
  {
    return new Vector2d(getRight(), getTop());
  }
  
  public Vector2d getBottomLeft()
  {
    return new Vector2d(getLeft(), getBottom());
  }
  
  public Vector2d getBottomRight()
  {
    return new Vector2d(getRight(), getBottom());
  }
  
  /**
   * Position is the centre: y 100 and height 40 give top 80 and bottom 120; getLeft and getRight
   * work the same way on x.
   */
  public float getTop()
  {
    return getYPosition() - getHeight() * 0.5F;
  }
  
  public float getBottom()
  {
    return getYPosition() + getHeight() * 0.5F;
  }
  
  public float getLeft()
  {
    return getXPosition() - getWidth() * 0.5F;
  }
  
  public float getRight()
  {
    return getXPosition() + getWidth() * 0.5F;
  }
  
  /**
   * Marks the control as SCROLLING, which isFocused counts as focused, so a later release inside
   * still clicks.
   */
  public void scroll()
  {
    this.mCurrentState = ControlState.SCROLLING;
    if (this.mScrollListener != null) {
      this.mScrollListener.onScroll(this, this.mEventPointerArgs == null ? new EventScrollingPointerArgs() : (EventScrollingPointerArgs)this.mEventPointerArgs);
    }
    this.mEventPointerArgs = null;
  }
  
  public void stopScroll()
  {
    if (this.mScrollListener != null) {
      this.mScrollListener.onStopScroll(this, this.mEventPointerArgs == null ? new EventScrollingPointerArgs() : (EventScrollingPointerArgs)this.mEventPointerArgs);
    }
  }
  
  public void startScroll()
  {
    if (this.mScrollListener != null) {
      this.mScrollListener.onStartScroll(this, this.mEventPointerArgs == null ? new EventScrollingPointerArgs() : (EventScrollingPointerArgs)this.mEventPointerArgs);
    }
  }
  
  public int getPointerCount()
  {
    return this.mPointers.size();
  }
  
  public boolean isConsumingEvents()
  {
    return this.mConsumeEvents;
  }
  
  public void setConsumeEvents(boolean consume)
  {
    this.mConsumeEvents = consume;
  }
  
  // code follows MotionEvent actions: 0/5 down, 1/6 up, 2 move
  public synchronized boolean onTouch(int code, int pointerId, float x, float y)
  {
    // A disabled control, or one with no bounding volume, ignores the touch and lets it pass on.
    if ((!isEnabled()) || (getBoundingVolume(0) == null)) {
      return false;
    }
    this.mEventPointerArgs = null;
    if (getBoundingVolume(0).contains(x, y))
    {
      this.mPointers.add(Integer.valueOf(pointerId));
      // The control gains focus on any action inside it, including a move that enters from
      // outside, but not again while it is already focused or scrolling. setFocused clears the
      // args afterwards.
      if ((this.mFocusable) && (this.mCurrentState != ControlState.FOCUSED) && (this.mCurrentState != ControlState.SCROLLING))
      {
        this.mEventPointerArgs = new EventPointerArgs(x, y, code, getPointerCount(), pointerId);
        setFocused(true);
      }
      switch (code)
      {
      case MotionEvent.ACTION_DOWN: 
      case MotionEvent.ACTION_POINTER_DOWN: 
        if (isScrollable())
        {
          // A press starts a scroll with zero deltas, since no motion has been tracked yet.
          this.mEventPointerArgs = new EventScrollingPointerArgs(0.0F, 0.0F, x, y, code, getPointerCount(), pointerId);
          startScroll();
        }
        break;
      case MotionEvent.ACTION_UP: 
      case MotionEvent.ACTION_POINTER_UP: 
        // The pointer is removed before the args are built, so their pointer count excludes it.
        // The velocity delta is read before the tracker forgets the pointer.
        this.mPointers.remove(Integer.valueOf(pointerId));
        this.mEventPointerArgs = new EventScrollingPointerArgs(isScrollableHorizontally() ? this.mVelocityTracker.getDX(pointerId) : 0.0F, isScrollableVertically() ? this.mVelocityTracker.getDY(pointerId) : 0.0F, x, y, code, getPointerCount(), pointerId);
        
        this.mVelocityTracker.remove(pointerId);
        // stopScroll leaves the args in place, so click hands the same release args, with the
        // deltas, to the click listener.
        if (isFocused())
        {
          stopScroll();
          click();
        }
        return this.mConsumeEvents;
      case MotionEvent.ACTION_MOVE: 
        if (isScrollable())
        {
          // Each move sample feeds the tracker, and the deltas are given only on the axes that
          // allow scrolling.
          this.mVelocityTracker.add(pointerId, x, y);
          this.mEventPointerArgs = new EventScrollingPointerArgs(isScrollableHorizontally() ? this.mVelocityTracker.getDX(pointerId) : 0.0F, isScrollableVertically() ? this.mVelocityTracker.getDY(pointerId) : 0.0F, x, y, code, getPointerCount(), pointerId);
          
          scroll();
          return this.mConsumeEvents;
        }
        if (hasParent() && getParent().isScrolling()) {
        }
        break;
      }
      // A non-focusable control reports the touch as unhandled, so it passes through.
      if (this.mFocusable) {
        return this.mConsumeEvents;
      }
      return false;
    }
    // A pointer that started inside and has now moved outside is dropped, its scroll stops as on
    // release, and the control loses focus. This branch returns true even when mConsumeEvents is
    // false.
    if (this.mPointers.contains(Integer.valueOf(pointerId)))
    {
      this.mPointers.remove(Integer.valueOf(pointerId));
      this.mEventPointerArgs = new EventScrollingPointerArgs(isScrollableHorizontally() ? this.mVelocityTracker.getDX(pointerId) : 0.0F, isScrollableVertically() ? this.mVelocityTracker.getDY(pointerId) : 0.0F, x, y, code, getPointerCount(), pointerId);
      this.mVelocityTracker.remove(pointerId);
      if (isFocused()) {
        stopScroll();
      }
      if (this.mFocusable)
      {
        this.mEventPointerArgs = new EventPointerArgs(x, y, code, getPointerCount(), pointerId);
        setFocused(false);
      }
      return true;
    }
    return false;
  }
  
  public boolean onKeyDown(ControllerButton button, KeyEvent event)
  {
    // Returns true for a D-pad direction even when no neighbour is set on that side, so the key is
    // still treated as handled.
    if ((!isEnabled()) || (!isFocused())) {
      return false;
    }
    switch (button)
    {
    case DPAD_UP: 
      moveToControl(ControlPosition.ABOVE);
      return true;
    case DPAD_DOWN: 
      moveToControl(ControlPosition.BELOW);
      return true;
    case DPAD_LEFT: 
      moveToControl(ControlPosition.LEFT);
      return true;
    case DPAD_RIGHT: 
      moveToControl(ControlPosition.RIGHT);
      return true;
    case A: 
      if (isFocused()) {
        click();
      }
      return true;
    }
    return false;
  }
  
  public boolean onGenericMotionEvent(JoystickDirection jsDirection, MotionEvent event)
  {
    if ((!isEnabled()) || (!isFocused())) {
      return false;
    }
    switch (jsDirection)
    {
    case UP: 
      moveToControl(ControlPosition.ABOVE);
      return true;
    case DOWN: 
      moveToControl(ControlPosition.BELOW);
      return true;
    case LEFT: 
      moveToControl(ControlPosition.LEFT);
      return true;
    case RIGHT: 
      moveToControl(ControlPosition.RIGHT);
      return true;
    }
    return false;
  }
  
  public int getAlpha()
  {
    // While disabled the fixed value 160 is reported, but the stored alpha is kept, so enabling
    // again restores it.
    return this.mEnabled ? super.getAlpha() : this.mDisabledAlpha;
  }
  
  public void setOnClickListener(OnClickListener listener)
  {
    this.mClickListener = listener;
  }
  
  public void setOnFocusListener(OnFocusListener listener)
  {
    this.mFocusListener = listener;
  }
  
  public void setOnLoseFocusListener(OnLoseFocusListener listener)
  {
    this.mLoseFocusListener = listener;
  }
  
  public void setOnScrollListener(OnScrollListener listener)
  {
    this.mScrollListener = listener;
  }
  
  public void setFocused(boolean flag)
  {
    // A non-focusable control keeps its state and fires no listeners, but still has its args
    // cleared.
    if (this.mFocusable) {
      if (flag)
      {
        this.mCurrentState = ControlState.FOCUSED;
        if (this.mFocusListener != null) {
          this.mFocusListener.onFocus(this, this.mEventPointerArgs == null ? new EventPointerArgs() : this.mEventPointerArgs);
        }
      }
      else
      {
        // Lose-focus fires only when leaving a non-NORMAL state, so unfocusing an already normal
        // control does not fire it twice.
        if ((this.mCurrentState != ControlState.NORMAL) && (this.mLoseFocusListener != null)) {
          this.mLoseFocusListener.onLoseFocus(this, this.mEventPointerArgs == null ? new EventPointerArgs() : this.mEventPointerArgs);
        }
        this.mCurrentState = ControlState.NORMAL;
      }
    }
    this.mEventPointerArgs = null;
  }
  
  public void click()
  {
    // Once the click listener has run, a console keeps focus so D-pad navigation can continue.
    // Otherwise, or once the global context is disposed, the state returns to NORMAL, firing
    // lose-focus because the state is CLICKED.
    this.mCurrentState = ControlState.CLICKED;
    if (this.mClickListener != null) {
      this.mClickListener.onClick(this, this.mEventPointerArgs == null ? new EventPointerArgs() : this.mEventPointerArgs);
    }
    if (GlobalContext.getInstance().isDisposed()) {
      setFocused(false);
    } else if (GlobalDevice.getInstance().isConsole()) {
      this.mCurrentState = ControlState.FOCUSED;
    } else {
      setFocused(false);
    }
    this.mEventPointerArgs = null;
  }
  
  public boolean isFocused()
  {
    // SCROLLING counts as focused so that stopScroll and click still run when a scrolling pointer
    // is released.
    return (this.mCurrentState == ControlState.FOCUSED) || (this.mCurrentState == ControlState.SCROLLING);
  }
  
  public void setFocusable(boolean flag)
  {
    this.mFocusable = flag;
  }
  
  public boolean isFocusable()
  {
    return this.mFocusable;
  }
  
  public ControlState getCurrentState()
  {
    return this.mCurrentState;
  }
  
  public ControlState getPreviousState()
  {
    return this.mPreviousState;
  }
  
  public void moveToControl(ControlPosition position)
  {
    // Focus moves only when that neighbour exists: this control is unfocused first, then the
    // neighbour is focused. A missing link leaves focus where it is.
    switch (position)
    {
    case ABOVE: 
      if (this.mControlAbove != null)
      {
        setFocused(false);
        this.mControlAbove.setFocused(true);
      }
      break;
    case BELOW: 
      if (this.mControlBelow != null)
      {
        setFocused(false);
        this.mControlBelow.setFocused(true);
      }
      break;
    case LEFT: 
      if (this.mControlLeft != null)
      {
        setFocused(false);
        this.mControlLeft.setFocused(true);
      }
      break;
    case RIGHT: 
      if (this.mControlRight != null)
      {
        setFocused(false);
        this.mControlRight.setFocused(true);
      }
      break;
    }
  }
  
  public void setControl(ControlPosition position, IControl control)
  {
    switch (position)
    {
    case ABOVE: 
      this.mControlAbove = control;
      break;
    case BELOW: 
      this.mControlBelow = control;
      break;
    case LEFT: 
      this.mControlLeft = control;
      break;
    case RIGHT: 
      this.mControlRight = control;
    }
  }
  
  public IControl getControl(ControlPosition position)
  {
    switch (position)
    {
    case ABOVE: 
      return this.mControlAbove;
    case BELOW: 
      return this.mControlBelow;
    case LEFT: 
      return this.mControlLeft;
    case RIGHT: 
      return this.mControlRight;
    }
    return null;
  }
}
