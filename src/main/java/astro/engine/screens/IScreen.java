/*
 * Declares what a screen offers its manager: loading content, forwarding Android input, a
 * per-frame update that drives on and off transitions, drawing layers and UI, pausing, timers,
 * drawables, listeners and orientation. In GameScreen, load reloads the UI from the activity's
 * configuration, marks content loaded and shows the screen. Update then runs timers and UI only
 * while active and unpaused. Exit either unloads and removes the screen at once or, when the
 * transition-off time is non-zero, sets an exiting flag so later updates finish the transition
 * before removal.
 */
package astro.engine.screens;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import astro.engine.components.enums.Layer;
import astro.engine.components.time.GameTime;
import astro.engine.components.time.Timer;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.controls.Control;
import astro.engine.graphics.controls.IPauseButton;
import astro.engine.handlers.keys.IKeyListener;
import astro.engine.handlers.motions.IMotionListener;
import astro.engine.screens.ui.IUserInterface;

// interface for logic in a screen
public interface IScreen {

	// listener interfaces
	public static interface OnExitListener { public abstract void onExit(); }
	public static interface OnFocusListener { public abstract void onFocus(); }
	public static interface OnLoseFocusListener { public abstract void onLoseFocus(); }
	/**
	 * In GameScreen, hide, show and toggle all report here with the new hidden state and the
	 * passed flag, which their no-argument forms set to true.
	 */
	public static interface OnHideListener { public abstract void onHide(boolean hidden, boolean extraFlag); }
	
	// load / unload screen content
	public abstract void load();
	public abstract void unload();
	/**
	 * GameScreen's reload unloads everything, reloads the drawables and then calls load, so it
	 * also shows the screen again and fires the hide listener.
	 */
	public abstract void reload();
	public abstract void reload(Configuration newConfig);
	public abstract void setOnExitListener(OnExitListener callback);
	public abstract void setOnFocusListener(OnFocusListener callback);
	public abstract void setOnLoseFocusListener(OnLoseFocusListener callback);
	public abstract void setOnHideListener(OnHideListener callback);
	public abstract boolean isPopup();
	
	// android activity handler methods
	public abstract boolean onSystemUiVisibilityChange(int visibility);
	public abstract boolean onTouchEvent(MotionEvent event);
	public abstract boolean onGenericMotionEvent(MotionEvent event);
	public abstract void onSensorEvent(SensorEvent event);
	public abstract boolean onKeyDown(int keyCode, KeyEvent event);
	public abstract boolean onKeyLongPress(int keyCode, KeyEvent event);
	public abstract boolean onKeyUp(int keyCode, KeyEvent event);
	
	// screen activity methods
	public abstract int update(GameTime gameTime, boolean otherScreenHasFocus, boolean coveredByOtherScreen);
	public abstract void setFocus(boolean focus);
	public abstract void hide();
	public abstract void hide(boolean extraFlag);
	public abstract void show();
	public abstract void show(boolean extraFlag);
	public abstract void toggle();
	public abstract void toggle(boolean extraFlag);
	public abstract void draw(Canvas canvas);
	public abstract void drawUI(Canvas canvas);
	public abstract void exit();
	
	// UI screen activity methods
	public abstract boolean isActive();
	/**
	 * This differs from the hide flag: in GameScreen it reports lost focus or a Hidden or
	 * TransitionOff state, while hide() only stops drawing.
	 */
	public abstract boolean isHidden();
	public abstract boolean isPaused();
	public abstract boolean isPausedByPlayer();
	public abstract boolean isContentLoaded();
	public abstract void setPauseButton(IPauseButton pauseButton);
	/**
	 * GameScreen pauses only timers that are started, and resume restarts only those reporting
	 * paused.
	 */
	public abstract void pause(boolean pausedByPlayer);
	public abstract void resume();
	
	// timer methods
	public abstract void addTimer(Timer t);
	public abstract void addTimers(Timer... t);
	public abstract void removeTimer(Timer t);
	public abstract void removeTimers(Timer... t);
	
	// drawable UI elements
	public abstract void addDrawable(Layer layer, IDrawable component);
	public abstract void addDrawables(Layer layer, IDrawable... components);
	public abstract void removeDrawable(Layer layer, IDrawable component);
	public abstract void removeUIControl(Control component);
	
	// UI user interaction methods
	public abstract void setUI(IUserInterface ui);
	public abstract IUserInterface getUI();
	public abstract void loadUI(Object... data);
	
	// multitouch methods
	public abstract boolean isMultitouch();
	public abstract void setMultitouch(boolean isMultitouch);
	
	// see through methods
	public abstract boolean isSeeThrough();
	public abstract void setSeeThrough(boolean isSeeThrough);
	
	// multithreading methods
	public abstract void addViewOnUIThread(View view);
	public abstract void runOnUIThread(Runnable runnable);
	public abstract void removeViewOnUIThread(View view);
	
	// screen orientation methods
	public abstract boolean unlockOrientation();
	public abstract boolean lockOrientation();
	/**
	 * GameScreen stores the resulting orientation only when the platform call succeeds. On
	 * regaining focus, that stored value is reapplied if the current orientation differs.
	 */
	public abstract boolean setOrientation(ScreenOrientation orientation);
	public abstract ScreenOrientation getScreenOrientation();
	
	// key listener methods
	public abstract void addKeyListener(IKeyListener listener);
	public abstract void removeKeyListener(IKeyListener listener);
	
	// MOtion listner methods
	abstract void addMotionListener(IMotionListener listener);
	abstract void removeMotionListener(IMotionListener listener);
	
	public abstract String toString();
}
