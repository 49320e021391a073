package astro.engine.screens;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.enums.Layer;
import astro.engine.components.time.GameTime;
import astro.engine.components.time.TimeSpan;
import astro.engine.components.time.Timer;
import astro.engine.graphics.ICanvas;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.controls.Control;
import astro.engine.graphics.controls.IPauseButton;
import astro.engine.handlers.keys.IKeyListener;
import astro.engine.handlers.keys.KeyListenerManager;
import astro.engine.handlers.loggers.ErrorLogger;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.handlers.motions.IMotionListener;
import astro.engine.handlers.motions.MotionListenerManager;
import astro.engine.math.MathHelper;
import astro.engine.screens.ui.IUserInterface;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.helpers.ClassHelper;

// class for managing the logic of the screen
public class GameScreen implements IScreen, ICanvas {

	// constants
	public final static int MAX_LAYERS = 4;
	
	// attributes
	private boolean mIsPopup;	// flag to decide whether to draw the screen below
	private TimeSpan mTransitionOnTime;	// how long the transiiton effect the screen has at the beginning
	private TimeSpan mTransitionOffTime;	// how long the transiiton effect the screen has at the end
	private float mTransitionPosition;	// curent transition position
	private ScreenState mScreenState;	// current screen state
	private boolean mIsExiting; // flags if the screen is exiting
	private boolean mOtherScreenHasFocus;	// flag if the screen has lost focus to another screen
	private boolean mContentLoaded;	// flag if all the content has loaded
	private boolean mIsMultitouch;	// flag to assign the api used in ui custom touch event handler
	private boolean mIsSeeThrough;	// flag if the screen draws on top of the lower ones
	private CSArrayList<Timer> mTimers;	// list of timers in the screen
	private DrawableLayers mDrawables; // array of layers containing drawable objects
	private IUserInterface mUserInterface;	// collection of controls
	private boolean mPaused;	// flag if the screen has been paused
	private boolean mPausedByPlayer;	// flag if the screen has been paused by the palyer
	private KeyListenerManager mKeyListenerManager;
	private MotionListenerManager mMotionListenerManager;
	private ScreenOrientation mScreenOrientation;	// current screen orientation
	private OnExitListener mExitListener;
	private OnFocusListener mFocusListener;
	private OnLoseFocusListener mLoseFocusListener;
	private OnHideListener mOnHideListener;
	private IPauseButton mPauseButton;
	/**
	 * Only gates draw and drawUI; isHidden() does not read it.
	 */
	private boolean mIsHidden;
	
	// constructors
	/**
	 * Creates the screen and its ui
	 * 
	 * @param isMultitouch 
	 * @param ui 
	 */
	public GameScreen(boolean isMultitouch, IUserInterface ui){
		
		// call the basic initialisation method
		initialise(isMultitouch, false, ui, false);		
	}
	
	/**
	 * Creates the screen and its ui
	 * 
	 * @param isMultitouch
	 * @param ui
	 * @param isPopup flag to decide whether to draw the screen below
	 */
	public GameScreen(boolean isMultitouch, IUserInterface ui, boolean isPopup){
		
		// call the basic initialisation method
		initialise(isMultitouch, false, ui, isPopup);
	}
	
	/**
	 * Creates the screen and its ui
	 * 
	 * @param isMultitouch
	 * @param isSeeThrough flag if the screen draws on top of the lower ones
	 * @param ui
	 * @param isPopup flag to decide whether to draw the screen below
	 */
	public GameScreen(boolean isMultitouch, boolean isSeeThrough, IUserInterface ui, boolean isPopup){
		
		// call the basic initialisation method
		initialise(isMultitouch, isSeeThrough, ui, isPopup);
	}
	
	/**
	 * Create and initalise a screen with the passed atributes
	 * 
	 * @param isMultitouch  flag to assign the api used in ui custom touch event handler
	 * @param isSeeThrough flag if the screen draws on top of the lower ones
	 * @param ui
	 * @param isPopup flag to decide whether to draw the screen
	 */
	private void initialise(boolean isMultitouch, boolean isSeeThrough, IUserInterface ui, boolean isPopup){
		
		// Both times start at zero, so each transition finishes in one updateTransition call (the
		// step is then exactly 1).
		mTransitionOnTime = TimeSpan.zero();
		mTransitionOffTime = TimeSpan.zero();
		// Starts above the 0..1 range, so the first updateTransition call always clamps it to 1
		// and returns false, ending that transition at once.
		mTransitionPosition = 255;
		mScreenState = ScreenState.TransitionOn;
		mIsExiting = false;
		mOtherScreenHasFocus = false;
		mContentLoaded = false;
		mIsSeeThrough = isSeeThrough;
		mTimers = new CSArrayList<Timer>();
		// One list per layer; removeDrawable searches the four layers FRONT, MIDDLE, BACK and
		// BACKGROUND.
		mDrawables = new DrawableLayers(MAX_LAYERS);
		mUserInterface = null;
		mPaused = false;
		mPausedByPlayer = false;
		mKeyListenerManager = new KeyListenerManager();
		mMotionListenerManager = new MotionListenerManager();
		// Stays UNSPECIFIED until lockOrientation, unlockOrientation or setOrientation succeeds;
		// update compares it with the device orientation when focus returns.
		mScreenOrientation = ScreenOrientation.UNSPECIFIED;
		mExitListener = null;
		mFocusListener = null;
		mLoseFocusListener = null;
		mOnHideListener = null;
		mPauseButton = null;
		mIsHidden = false;
		
		// set the values of the attributes
		mIsPopup = isPopup;
		// May be null; every use of the UI in this class checks for null first.
		mUserInterface = ui;
		mIsMultitouch = isMultitouch;
		mIsSeeThrough = isSeeThrough;
	}
	
	// screen loading / unloading methods
	@Override
	public void load(){
		
		// load the content
		reload(ScreenManager.getInstance().getActivity().getResources().getConfiguration());
		
		// sets the flag
		mContentLoaded = true;

		// by default the content is shown after being loaded
		show();
		
		LogCat.ilog("GameScreen", getClass().getSimpleName() + " loaded");
	}
	
	/**
	 * The null checks let this run again after exit() has nulled the fields.
	 */
	@Override
	public void unload(){
		
		// sets the flag
		mContentLoaded = false;
		
		// remove all the ui components
		if(mUserInterface != null)
			mUserInterface.clear();
		
		// clear all the drawables
		if(mDrawables != null)
			mDrawables.unload();
		
		// clear the timers
		if(mTimers != null)
			mTimers.clear();
		
		// clear up all the lists
		if(mKeyListenerManager != null)
			mKeyListenerManager.clear();
		if(mMotionListenerManager != null)
			mMotionListenerManager.clear();
	}
	
	@Override
	public void reload(){
		
		// unload all the content
		mContentLoaded = false;
		// Unloading clears the drawables, so they must be reloaded before load() runs.
		unload();
		mDrawables.reload();
		
		// reload all the content
		load();
	}
	
	/**
	 * Only sets the loaded flag, without calling show(); load() adds show().
	 */
	@Override 
	public void reload(Configuration newConfig){
		
		// reload the screen
		if(mUserInterface != null)
			mUserInterface.reload(newConfig);
		
		// set the flag
		mContentLoaded = true;
	}
	
	@Override
	public void setOnExitListener(OnExitListener listener){
		
		mExitListener = listener;
	}
	
	@Override
	public void setOnFocusListener(OnFocusListener listener){
		
		mFocusListener = listener;
	}
	
	@Override
	public void setOnLoseFocusListener(OnLoseFocusListener listener){
		
		mLoseFocusListener = listener;
	}
	
	@Override
	public void setOnHideListener(OnHideListener listener){
		
		mOnHideListener = listener;
	}
	
	@Override
	public boolean isPopup() { return mIsPopup; }
	
	// android specific handling methods	
	@Override
	public boolean onSystemUiVisibilityChange(int visibility) { return false; }
	
	/**
	 * Events reach the UI only once content is loaded, but the event is always reported as
	 * handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
		
		// let the touch handler do its thing
		if(mContentLoaded && mUserInterface != null)
			mUserInterface.onTouchEvent(event, mIsMultitouch, mIsSeeThrough);
		
		// just handle a touch event for now
		return true;
	}	
	
	/**
	 * The UI sees the event first, but its result is ignored; the listener manager decides the
	 * return value. Unlike touch, this is not gated on loaded content.
	 */
	@Override
	public boolean onGenericMotionEvent(MotionEvent event){
		
		// opportunity to handle some generic motion events
		if(mUserInterface != null)
			mUserInterface.onGenericMotionEvent(event);
		
		// handle the motion attached to the screen
		return mMotionListenerManager.onGenericMotionEvent(event);
	}
	
	@Override
	public void onSensorEvent(SensorEvent event){}
	
	/**
	 * The UI's result is ignored; the key listener manager's return value is reported.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){		
		
		// pass this on to the ui 
		if(mUserInterface != null)
			mUserInterface.onKeyDown(keyCode, event);
		
		// handle the key change with the listener manager
		return mKeyListenerManager.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event){
		
		// pass this on to the ui 
		if(mUserInterface != null)
			mUserInterface.onKeyLongPress(keyCode, event);
		
		// handle the key change with the listener manager
		return mKeyListenerManager.onKeyLongPress(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event){
		
		// pass this on to the ui 
		if(mUserInterface != null)
			mUserInterface.onKeyUp(keyCode, event);
		
		// handle the key change with the listener manager
		return mKeyListenerManager.onKeyUp(keyCode, event);
	}
	
	// screen activity methods
	@Override
	public int update(GameTime gameTime, boolean otherScreenHasFocus, boolean coveredByOtherScreen){
		
		// only update the components while active and not paused
		if(isActive() && !mPaused){
			
			// update each timer
			for(int i = 0; i < mTimers.size(); i++)
				mTimers.get(i).update();
		
			// update the ui
			if(isContentLoaded() && mUserInterface != null)
				mUserInterface.update(gameTime);
		}
		
		// update the focus flag		
		mOtherScreenHasFocus = otherScreenHasFocus;
		
		// if exiting then the transition off time is applied
		if(mIsExiting){
			
			// set the screen state to transition off
			mScreenState = ScreenState.TransitionOff;
			
			// Runs the off transition; the exit listener runs before the screen is removed from
			// the manager.
			if(!updateTransition(gameTime, mTransitionOffTime, 1)){
				
				// remove it
				if(mExitListener != null)
					mExitListener.onExit();
				
				ScreenManager.getInstance().remove(this);
				// Cleared after removal so a later update on this instance does not run onExit
				// again.
				mIsExiting = false;
			}			
		}
		// if covered then don't update
		else if(coveredByOtherScreen){
			
			// A covered screen shows TransitionOff while moving toward 1 and becomes Hidden once
			// it arrives.
			if(updateTransition(gameTime, mTransitionOffTime, 1))
				mScreenState = ScreenState.TransitionOff;
			else {
				
				if(mScreenState != ScreenState.Hidden)
					mScreenState = ScreenState.Hidden;
			}				
		}
		// just let it run normally
		else {
			
			// An uncovered screen shows TransitionOn while moving toward 0. The state check below
			// means the focus work runs once per return to Active.
			if(updateTransition(gameTime, mTransitionOnTime, -1))
				mScreenState = ScreenState.TransitionOn;
			else if(mScreenState != ScreenState.Active){
				
				// The orientation is restored only when a focus listener is set.
				if(mFocusListener != null){
					
					// restore the screen's orientation if the current one differs
					if(ScreenOrientation.getCurrent(GlobalContext.getInstance().getContext()) != mScreenOrientation)
						setOrientation(mScreenOrientation);
					
					mFocusListener.onFocus();
				}
				
				mScreenState = ScreenState.Active;
			}		
		}
		// Always returns 0.
		return 0;
	}
	
	/**
	 * Moves the position toward 1 when direction is +1 (going off) or toward 0 when it is -1
	 * (coming on). Returns true while still moving and false once an end is reached. For example,
	 * at 0.02 with direction -1 and a step of 0.05, the sum is -0.03, so it clamps to 0 and
	 * returns false.
	 */
	protected boolean updateTransition(GameTime gametime, TimeSpan time, int direction){
		
		// increase or decrease it accordingly
		float transitionDelta;
		
		// calculate how much to update the value with
		if(time.equals(TimeSpan.zero()))
			transitionDelta = 1;
		else 
			transitionDelta = gametime.ElapsedGameTime / time.TotalMilliseconds();
		
		// calulate how mcuh to change the screen way with
		mTransitionPosition += direction * transitionDelta;
		
		// clamp the value so it does not get any larger or smaller
		if((mTransitionPosition <= 0) || (mTransitionPosition >= 1)){
			
			// Reaching exactly 0 or 1 also counts as finished, so the caller sees false on the
			// step that arrives.
			mTransitionPosition = MathHelper.clamp(mTransitionPosition, 0, 1);
			return false;
		}
		return true;
	}
	
	@Override
	public void setFocus(boolean focus){
		
		// Losing focus changes no state here; it only notifies the listener.
		if(focus)
			ScreenManager.getInstance().focus(this);
		else if(mLoseFocusListener != null)
			mLoseFocusListener.onLoseFocus(); 
	}
	
	@Override
	public void hide(){ hide(true); }
	
	@Override
	public void hide(boolean extraFlag){
		
		// The flag is set before the listener runs, so the listener sees the new state; the
		// boolean is passed through unchanged.
		mIsHidden = true;
		
		if(mOnHideListener != null)
			mOnHideListener.onHide(mIsHidden, extraFlag);
	}
	
	@Override
	public void show(){ show(true); }
	
	@Override
	public void show(boolean extraFlag){
		
		mIsHidden = false;
		
		if(mOnHideListener != null)
			mOnHideListener.onHide(mIsHidden, extraFlag);
	}
	
	@Override
	public void toggle(){ toggle(true); }
	
	@Override
	public void toggle(boolean extraFlag){
		
		// Flips the current flag, so two toggles return to the original state.
		mIsHidden = !mIsHidden;
		if(mOnHideListener != null)
			mOnHideListener.onHide(mIsHidden, extraFlag);
	}
	
	@Override
	public void draw(Canvas canvas){
		
		// only draw if not hidden and the drawable class exists
		if(!mIsHidden && mDrawables != null)
			mDrawables.draw(canvas);		
	}
	
	@Override
	public void drawUI(Canvas canvas){
		
		// only draw the ui if not hidden
		if(!mIsHidden && mUserInterface != null)
			mUserInterface.draw(canvas);
	}
	
	@Override
	public void exit(){
		
		// With no off time, teardown is immediate. Afterwards the timer, drawable and listener
		// fields are null, and methods using them without a check must not be called.
		if(mTransitionOffTime.equals(TimeSpan.zero())){
			
			// unload all the content
			unload();
			
			// Runs after the content is unloaded and before removal from the manager.
			if(mExitListener != null)
				mExitListener.onExit();
			
			// clean up to help garbage collector
			mUserInterface = null;
			mTimers = null;
			mKeyListenerManager = null;
			mMotionListenerManager = null;
			mDrawables = null;
			
			ScreenManager.getInstance().remove(this);
		} else
			mIsExiting = true;
	}
	
	// data retrieval methods
	@Override
	public boolean isActive() { return !mOtherScreenHasFocus && (mScreenState == ScreenState.TransitionOn || mScreenState == ScreenState.Active); }
	
	/**
	 * Follows the transition state and focus, not the flag set by hide, show and toggle.
	 */
	@Override
	public boolean isHidden() { return mOtherScreenHasFocus || mScreenState == ScreenState.Hidden || mScreenState == ScreenState.TransitionOff; }
	
	@Override
	public boolean isPaused() { return mPaused; }
	
	@Override
	public boolean isPausedByPlayer() { return mPausedByPlayer; }
	
	@Override
	public boolean isContentLoaded(){ return mContentLoaded; }
	
	@Override
	public void setPauseButton(IPauseButton pauseButton) { mPauseButton = pauseButton; }
	
	  // pause / resume methods
	 @Override
	public void pause(boolean pausedByPlayer){
		
		// enable the pause button if available
		if(mPauseButton != null)
			mPauseButton.toggle(true);
		
		// mark the components as paused
		mPausedByPlayer = pausedByPlayer;
		// Set before the timers pause, so update skips timers and UI from the next frame.
		mPaused = true;
		
		// pause each timer
		for(int i = 0; i < mTimers.size(); i++){
			
			// Only started timers are paused, so resume() leaves the others alone.
			if(mTimers.get(i).isStarted())
				mTimers.get(i).pause();
		}		
	}
	
	@Override
	public void resume(){
		
		// disable the pause button
		if(mPauseButton != null)
			mPauseButton.toggle(false);
		
		// mark the components as unpaused
		mPausedByPlayer = false;
		mPaused = false;
		
		// resume each timer that was paused
		if(mTimers != null){
			
			for(int i = 0; i < mTimers.size(); i++){
				
				// Only paused timers resume; timers never started stay unstarted.
				if(mTimers.get(i).isPaused())
					mTimers.get(i).resume();
			}
		}
	}
	
	/**
	 * Null or duplicate timers are not rejected. The warning repeats on every add once the count
	 * passes 50.
	 */
	@Override
	public void addTimer(Timer t){
		
		// add the timer reference to the screen
		mTimers.add(t);
		
		// check to see if too many may be added
		if(mTimers.size() > 50)
			ErrorLogger.warn("Warning: Number of timers for screen - " + mTimers.size() + " - is too high, performance issues may persue.");
	}
	
	/**
	 * An empty argument list adds nothing but still runs the count check.
	 */
	@Override
	public void addTimers(Timer... t){
		
		// add the timers to reference to the screen
		for(int i = 0; i < t.length; i++)
			mTimers.add(t[i]);
		
		// check to see if too many may be added
		if(mTimers.size() > 50)
			ErrorLogger.warn("Warning: Number of timers for screen - " + mTimers.size() + " - is too high, performance issues may persue.");
	}
	
	@Override
	public void removeTimer(Timer t){ mTimers.removeItem(t); }
	
	@Override
	public void removeTimers(Timer... t){
		
		// remove the timers from the screen data
		for(int i = 0; i < t.length; i++)
			mTimers.removeItem(t[i]);
	}
	
	// drawable methods
	@Override
	public void addDrawable(IDrawable drawable){ mDrawables.add(Layer.FRONT, drawable); }
	
	@Override
	public void addDrawable(Layer layer, IDrawable drawable){ mDrawables.add(layer, drawable); }
	
	/**
	 * Without a layer argument, drawables go to the FRONT layer.
	 */
	@Override
	public void addDrawables(IDrawable... drawables){ mDrawables.addRange(Layer.FRONT, drawables); }
	
	@Override
	public void addDrawables(Layer layer, IDrawable... drawables){ mDrawables.addRange(layer, drawables); };
	
	/**
	 * Searches the layers front to back and stops at the first removal, so a drawable held in two
	 * layers leaves only the first.
	 */
	@Override
	public void removeDrawable(IDrawable drawable){
		
		// attempt to remove it from all layers
		if(mDrawables.remove(Layer.FRONT, drawable))
			return;
		else if(mDrawables.remove(Layer.MIDDLE, drawable))
			return;
		else if(mDrawables.remove(Layer.BACK, drawable))
			return;
		else if(mDrawables.remove(Layer.BACKGROUND, drawable))
			return;
	}
	
	@Override
	public void removeDrawable(Layer layer, IDrawable component){ mDrawables.remove(layer, component); }
	
	// user interface methods
	@Override
	public void removeUIControl(Control component){

		// clear it from the screen
		if(mUserInterface != null)
			mUserInterface.removeControl(component);
	}
	
	/**
	 * Replaces the reference without clearing the previous UI.
	 */
	@Override
	public void setUI(IUserInterface ui) { mUserInterface = ui; }
	
	@Override
	public IUserInterface getUI(){ return mUserInterface; }
	
	@Override
	public void loadUI(Object... data){
		
		// load up the ui with data
		if(mUserInterface != null)
			mUserInterface.load(data);
	}

	// multitouch get / set methods	
	@Override
	public boolean isMultitouch(){ return mIsMultitouch; }
	
	/**
	 * Read on every touch event and passed to the UI touch handler.
	 */
	@Override
	public void setMultitouch(boolean isMultitouch){ mIsMultitouch = isMultitouch; }
	
	//see through get / set methods	
	@Override
	public boolean isSeeThrough(){ return mIsSeeThrough; }
	
	/**
	 * Passed with each touch event to the UI touch handler.
	 */
	@Override
	public void setSeeThrough(boolean isSeeThrough){ mIsSeeThrough = isSeeThrough; }
	
	// thread assisting methods 
	@Override
	public void addViewOnUIThread(View view) { ScreenManager.getInstance().addViewOnUIThread(view); }
	
	@Override
	public void runOnUIThread(Runnable runnable) { ScreenManager.getInstance().runOnUIThread(runnable); }
	
	@Override
	public void removeViewOnUIThread(View view) { ScreenManager.getInstance().removeViewOnUIThread(view);; }
	
	// orientation methods
	@Override
	public boolean lockOrientation(){
		
		// if this worked
		if(ScreenOrientation.lock(ScreenManager.getInstance().getActivity())){
			
			// Records the orientation in effect after the change so focus handling in update can
			// restore it.
			setScreenOrientation();
			return true;
		} 
		return false;
	}
	
	@Override
	public boolean unlockOrientation(){
		
		// if this worked
		if(ScreenOrientation.unlock(ScreenManager.getInstance().getActivity())){
			
			setScreenOrientation();
			return true;
		}
		return false;
	}
	
	@Override
	public boolean setOrientation(ScreenOrientation orientation){
		
		// if this worked
		if(ScreenOrientation.rotate(ScreenManager.getInstance().getActivity(), orientation)){
			
			setScreenOrientation();
			return true;
		}
		// On failure the recorded orientation is left unchanged.
		return false;
	}
	
	/**
	 * Updates the screen orientation with the current one
	 */
	private void setScreenOrientation() { mScreenOrientation = ScreenOrientation.getCurrent(ScreenManager.getInstance().getActivity()); }

	@Override
	public ScreenOrientation getScreenOrientation() { return mScreenOrientation; }

	// key listener methods
	@Override
	public void addKeyListener(IKeyListener listener){
		
		// add the listener only if valid
		if(listener != null)
			mKeyListenerManager.add(listener);
	}
	
	/**
	 * Null listeners are ignored, here and in the motion listener methods below.
	 */
	@Override
	public void removeKeyListener(IKeyListener listener){
		
		// remove the listener only if valid
		if(listener != null)
			mKeyListenerManager.remove(listener);
	}
	
	@Override
	public void addMotionListener(IMotionListener listener){
		
		// add the listener only if valid
		if(listener != null)
			mMotionListenerManager.add(listener);
	}
	
	@Override
	public void removeMotionListener(IMotionListener listener){
		
		// remove the listener only if valid
		if(listener != null)
			mMotionListenerManager.remove(listener);
	}
	
	/**
	 * Returns a string representation of the entire class
	 * 
	 * @return String
	 */
	@Override
	public String toString(){ return ClassHelper.getName(this); }
}
