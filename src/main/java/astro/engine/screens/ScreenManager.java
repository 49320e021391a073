package astro.engine.screens;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import astro.engine.audio.MusicManager;
import astro.engine.audio.SoundManager;
import astro.engine.components.Size;
import astro.engine.components.activities.GameScreenActivity;
import astro.engine.components.context.GlobalContext;
import astro.engine.components.time.GameTime;
import astro.engine.core.device.GlobalDevice;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.threads.IThread;
import astro.engine.utils.ReadOnly;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.primitives.Arrays;

import java.util.ArrayList;

/**
 * Singleton that keeps the stack of screens. The last screen in the list is the top one: it is
 * drawn last and is the only one that gets input.
 */
public class ScreenManager {

	private static final String TAG = ScreenManager.class.getSimpleName();
	/**
	 * Reference resolution that scale factors are measured against. A screen of exactly this size
	 * gets a scale of 1.
	 */
	public static final Size DEFAULT_SIZE = new Size(854.0f, 480.0f);

	private static ScreenManager mInstance = null;
	
	private ReadOnly<Size> mScreenSize;
	private ScreenSize mScreenSizeAsEnum;
	private ReadOnly<Vector2d> mScreenCentre;
	private ReadOnly<Size> mScreenScales;
	private ReadOnly<Float> mScreenScale;

	private CSArrayList<IScreen> mScreens = null;
	private CSArrayList<IScreen> mScreensToUpdate = null;
	private int mScreenCount = 0;
	
	private float mScreenWidth = 0;
	private float mScreenHeight = 0;
	
	private GameScreenActivity mActivity = null;
	private IThread mThread = null;
	
	private IScreen mCurrentScreen = null; 
	private boolean mQuitting = false;
	
	private ScreenManager() {
		mScreens = new CSArrayList<IScreen>();
		mScreensToUpdate = new CSArrayList<IScreen>();
		mScreenCount = 0;
		
	}

	public static ScreenManager getInstance() {
		
		if (mInstance == null) {
			mInstance = new ScreenManager();
		}
		
		return mInstance;
	}
	
	public void setActivity(GameScreenActivity activity) {
		mActivity = activity;
	}

	/**
	 * Must run before any getter that reads the size, centre or scale fields, since they stay null
	 * until this is called.
	 */
	public void load(IThread gameThread, Size screensize) {
		
		mThread = gameThread; 
		mScreenSize = new ReadOnly<Size>(screensize);
		mScreenWidth = screensize.Width;
		mScreenHeight = screensize.Height;
		mScreenSizeAsEnum = ScreenSize.map(screensize, false);
		Vector2d screenCentre = screensize.mulScalar(0.5f).asVector2d(); 
		mScreenCentre = new ReadOnly<Vector2d>(screenCentre);
		
		// Per-axis ratio to the reference size. For example, 1280x720 gives about 1.499 by 1.5.
		Size screenScales = screensize.div(DEFAULT_SIZE);
		mScreenScales = new ReadOnly<Size>(screenScales);
		// Average of the two axis ratios. For 1280x720 this is about 1.4995.
		Float screenScale = ((mScreenScales.get().Width + mScreenScales.get().Height) * 0.5f);
		mScreenScale = new ReadOnly<Float>(screenScale);

		LogCat.ilog(TAG, "Screen Size: " + screensize.toString());

		// Screens added before this call are loaded here, after the size fields are set, so they
		// can read them. Screens already loaded (a second call) are left as they are.
		for (int i = 0; i < mScreenCount; i++) {
			if (!mScreens.get(i).isContentLoaded())
				mScreens.get(i).load();
		}
	}

	/**
	 * Screen system visibility handler.
	 */
	public synchronized boolean onSystemUiVisibilityChange(int visibility) {
		// Get the last screen of the screen array (last drawn). Call the
		// isActive method incase the last screen does not accept player
		// interaction.
		if (mScreens == null || mScreens.isEmpty()) {
			return false;
		}

		// Only the top screen is told, and only while it is active. The result is always false.
		if (mScreens.getLast().isActive()) {
			mScreens.getLast().onSystemUiVisibilityChange(visibility);
		}
		
		return false;
	}

	/**
	 * Touch events.
	 */
	public synchronized boolean onTouchEvent(MotionEvent event) {
		if (mScreens == null || mScreens.isEmpty()) {
			return false;
		}

		// Only an active top screen can consume touches. Otherwise the touch is reported as not
		// handled.
		return mScreens.getLast().isActive() ? mScreens.getLast().onTouchEvent(event) : false;
	}

	/**
	 * Joy stick movement events.
	 */
	public synchronized boolean onGenericMotionEvent(MotionEvent event) {
		if (mScreens == null || mScreens.isEmpty()) {
			return true;
		}

		// Unlike touch, this reports the event as handled (true) when there is no screen or the
		// top screen is inactive.
		return mScreens.getLast().isActive() ? mScreens.getLast().onGenericMotionEvent(event) : true;
	}
	
	/**
	 * Sensor events.
	 */
	public synchronized void onSensorEvent(SensorEvent event) {
		if (mScreens == null || mScreens.isEmpty()) {
			return;
		}
		
		if (mScreens.getLast().isActive()) {
			mScreens.getLast().onSensorEvent(event);
		}
	}

	/**
	 * Key events.
	 */
	public synchronized boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mScreens == null || mScreens.isEmpty()) {
			return false;
		}
		
		if (mScreens.isEmpty()) {
			if (mQuitting) {
				return true;
			}
			
			// Back button was pressed
			if (keyCode == KeyEvent.KEYCODE_BACK || 
					(!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isOuyaEnabled() && keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
				this.quit();
				return false;
			}
		}
		
		// Only an active top screen handles keys. The early return above means this is only
		// reached with a non-empty stack.
		return mScreens.getLast().isActive() ? mScreens.getLast().onKeyDown(keyCode, event) : false;
	}

	/**
	 * Long key events.
	 */
	public synchronized boolean onKeyLongPress(int keyCode, KeyEvent event) {
		if (mScreens == null || mScreens.isEmpty()) {
			return false;
		}
		
		if (mScreens.isEmpty()) {
			if (mQuitting) {
				return true;
			}
			
			// Back button was pressed
			if (keyCode == KeyEvent.KEYCODE_BACK || 
					(!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isOuyaEnabled() && keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
				this.quit();
				return false;
			}
		}
		
		return mScreens.getLast().isActive() ? mScreens.getLast().onKeyLongPress(keyCode, event) : false;
	}

	/**
	 * Key up events.
	 */
	public synchronized boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mScreens == null || mScreens.isEmpty()) {
			return false;
		}
		
		if (mScreens.isEmpty()) {
			if (mQuitting) {
				return true;
			}
			
			// Back button was pressed
			if (keyCode == KeyEvent.KEYCODE_BACK || 
					(!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isOuyaEnabled() && keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
				this.quit();
				return false;
			}
		}
		
		return mScreens.getLast().isActive() ? mScreens.getLast().onKeyUp(keyCode, event) : false;
	}

	/**
	 * Walks the stack from top to bottom. Every screen below the first active non-popup screen is
	 * told it is covered.
	 */
	public synchronized void update(GameTime gameTime) {

		// Copy of screen array. 
		// (screens collection may be modified before end of update)
		mScreensToUpdate.clear();
		// Works from a copy so screens can add or remove screens during their update. The remove
		// methods also drop the screen from this copy, so a screen removed mid-pass is not updated
		// later in that pass.
		mScreensToUpdate.addAll(mScreens);
		
		boolean otherScreenHasFocus = false;
		boolean coveredbyOtherScreen = false;
		
		while (!mScreensToUpdate.isEmpty()) {

			// The screen to update (last screen)
			mCurrentScreen = mScreensToUpdate.getLast();
						

			if (mCurrentScreen != null) {
				// Remove temp
				mScreensToUpdate.removeLast();

				
				// Update the current screen.
				otherScreenHasFocus = mThread.isPaused();
				// Focus is judged only by the game thread's pause state. It is re-read for every
				// screen.
				mCurrentScreen.update(gameTime, otherScreenHasFocus,
						coveredbyOtherScreen);

				
				// If current screen is not active and not yet paused...
				if (!mCurrentScreen.isActive() && !mCurrentScreen.isPaused()) {
					// Pause it and inform the pause was caused by game
					// & not player
					mCurrentScreen.pause(false);
				} else if (mCurrentScreen.isActive() && mCurrentScreen.isPaused() && !mCurrentScreen.isPausedByPlayer()) {
					// Resume an active screen that was paused by the game
					mCurrentScreen.resume();
				}

				// If current Screen is active and is not a popup, it covers
				// the screens below it
				if (mCurrentScreen.isActive() && !mCurrentScreen.isPopup()) {
					// Stays true for the rest of the pass, so every lower screen gets
					// covered=true.
					coveredbyOtherScreen = true;
				}
			}
		}
	}

	/**
	 * Draws the screens running.
	 * 
	 * @param canvas
	 */
	public void draw(Canvas canvas) {
		
		// Clears to black first so hidden screens leave no stale pixels.
		canvas.drawColor(Color.BLACK);
		
		// Draws from bottom to top, so the last screen ends up on top. The UI of each screen is
		// drawn over its own content.
		for (int i = 0; i < mScreenCount; i++) {

			IScreen s = mScreens.get(i);

			if (!s.isHidden()) {
				s.draw(canvas);
				s.drawUI(canvas);
			}
		}
	}
	
	public void drawCentrePoint(Canvas canvas) {
		
		Paint paint = new Paint();
		paint.setColor(Color.RED);
	    canvas.drawCircle(getScreenCentre().X, getScreenCentre().Y, 7 * getScreenScale(), paint);
	}

	/**
	 * Add screen.
	 * 
	 * @param screen
	 */
	public synchronized void add(IScreen screen) {
		
		// Remove focus from the current top screen unless the one being
		// added is a popup
		if (!mScreens.isEmpty() && mScreens.getLast().isActive() && !screen.isPopup()) {
			// The screen that loses focus is the current top, so this must happen before the new
			// screen is appended.
			mScreens.getLast().setFocus(false);
		}
		
		mScreens.add(screen);
		mScreenCount = mScreens.size();
		// Runs after the screen is in the list, so the count and the top of the stack already
		// include it. Before load(IThread, Size) the screen is left for that call to load.
		if (mScreenSize != null) {
			screen.load();
		}
	}

	/**
	 * Brings screen to front.
	 * 
	 * @param screen
	 */
	public synchronized void focus(IScreen screen) {
		// Does nothing for a screen that is not in the stack. It moves the screen to the top
		// without loading it again.
		if (!mScreens.isEmpty() && mScreens.contains(screen)) {

			// Remove screen from collection and then add
			remove(screen);

			// If the new last screen is active, remove its focus unless the
			// screen brought to front is a popup.
			if (!mScreens.isEmpty() && mScreens.getLast().isActive() && !screen.isPopup()) {
				mScreens.getLast().setFocus(false);
			}

			// Add screen
			mScreens.add(screen);
			mScreenCount = mScreens.size();
		}
	}

	/**
	 * Remove Screen
	 * 
	 * @param screen
	 */
	public synchronized void remove(IScreen screen) {

		// If screen exists in the collection, remove it.
		mScreens.removeItem(screen);
		mScreenCount = mScreens.size();
		mScreensToUpdate.removeItem(screen);
	}
	
	/**
	 * Remove screen by index
	 * 
	 * @param index
	 */
	public synchronized void remove(int index) {

		if (index >= 0 && index < mScreens.size()) {
			IScreen s = mScreens.removeAt(index);
			mScreenCount = mScreens.size();
			mScreensToUpdate.removeItem(s);
			return;
		}

		// Thrown for any index outside 0 to size-1.
		throw new IndexOutOfBoundsException();
	}
	
	/**
	 * Remove all screens in specified ArrayList.
	 * 
	 * @param list
	 */
	public synchronized void removeAll(ArrayList<IScreen> list) {

		mScreens.removeAll(list);
		mScreenCount = mScreens.size();
		mScreensToUpdate.removeAll(list);
	}

	/**
	 * Clears the screen collection
	 */	
	public synchronized void clear() {
		mScreens.clear();
		mScreensToUpdate.clear();
		mScreenCount = 0;
	}
	
	/**
	 * Returns the cached count that draw and quit loop over. It is refreshed by add, focus and the
	 * remove methods.
	 */
	public int size() {
		return mScreenCount;
	}

	/**
	 * Pauses the top screen if it is active.
	 */
	public synchronized void pause(boolean causedByPlayer) {
		if (!mScreens.isEmpty() && mScreens.getLast().isActive()) {
			mScreens.getLast().pause(causedByPlayer);
		}
	}

	/**
	 * Resumes the top screen if it is active.
	 */
	public synchronized void resume() {
		if (!mScreens.isEmpty() && mScreens.getLast().isActive()) {
			mScreens.getLast().resume();
		}
	}

	/**
	 * Stores the activity and reloads the active top screen with the
	 * passed configuration.
	 * 
	 * @param configuration
	 */
	public synchronized void reload(GameScreenActivity activity, Configuration configuration) {
		mActivity = activity;
		if (!mScreens.isEmpty() && mScreens.getLast().isActive()) {
			mScreens.getLast().reload(configuration);
		}
	}	
	
	/**
	 * Clean up of game resources.
	 */
	public synchronized void quit() {
		
		// Set first so key events that arrive while quitting can see it.
		mQuitting = true;
		
		LogCat.ilog(TAG, "Screen Manager Quitting");

		// Unload each screen
		for (int i = mScreenCount - 1; i >= 0; i--) {
			mScreens.get(i).unload();
		}
			
		mScreens.clear();
		mScreensToUpdate.clear();

		mActivity.removeAllViewsOnUIThread();
		mActivity.quit();
		
		// Shared audio and texture resources are disposed only after every screen has unloaded.
		SoundManager.getInstance().dispose();
		MusicManager.getInstance().dispose();
		TextureManager.getInstance().dispose();
		
		mActivity = null;
		// Clearing the singleton makes the next getInstance() build a fresh manager. setActivity
		// and load must then be called again.
		mInstance = null;

		LogCat.ilog(TAG, "Screen Manager Quit Successfully");
	}
	
	public void fadeToBlack(int alpha) {
	}

	/**
	 * @return the screens
	 */
	public synchronized IScreen[] getScreens() {
		return mScreens.toArray(new IScreen[mScreens.size()]);
	}
	
	public synchronized String getScreenStack() {
		
		return mScreens != null && !mScreens.isEmpty() ? Arrays.toString(mScreens.toArray()) : "[]";
	}
	
	public synchronized IScreen getCurrentScreen() {
		// Returns null when the stack is empty or the top screen is inactive.
		return !mScreens.isEmpty() && mScreens.getLast().isActive() ?  mScreens.getLast() : null;
	}

	/**
	 * @return the activity
	 */
	public GameScreenActivity getActivity() {
		return mActivity;
	}

	/**
	 * @return the screen height
	 */
	public float getHeight() {
		return mScreenHeight;
	}
	
	/**
	 * @return the screen width
	 */
	public float getWidth() {
		return mScreenWidth;
	}
	
	public Size getScreenSize() {
		return mScreenSize.get();
	}
	
	public ScreenSize getScreenSizeAsEnum() {
		return mScreenSizeAsEnum;
	}

	public Vector2d getScreenCentre() {
		return mScreenCentre.get();
	}
	
	public Size getScreenScales() {
		return mScreenScales.get();
	}

	public float getScreenScale() {
		return mScreenScale.get();
	}

	/**
	 * @return the scaling value for the passed value
	 */
	public float getScaledValue(float value, boolean useSmallWithLarge, boolean useExtraLargeWithExtraLarge, boolean useScreenScaleForPosition) {
		
		switch(this.getScreenSizeAsEnum()) {
		case VERY_SMALL:
		case SMALL:
		case NORMAL:
			if (!useSmallWithLarge) {
				value += (0.15f * value);
			}
			break;
		case EXTRA_LARGE:
		case EXTRA_EXTRA_LARGE:
			if (!useExtraLargeWithExtraLarge) {
				value *= 0.665f;
			}			
			break;
			default:
				break;
		}
		
		if (useScreenScaleForPosition) {
			value *= this.getScreenScale();
		}

		return value;
	}
	
	/**
	 * @return top left coordinates of the screen with the passed border subtracted
	 */
	public Vector2d getTopLeft(float borderSubtract) {
		return mScreenSize.get().getTopLeft(borderSubtract);
	}
	
	/**
	 * @return top right coordinates of the screen with the passed border subtracted
	 */
	public Vector2d getTopRight(float borderSubtract) {
		return mScreenSize.get().getTopRight(borderSubtract);
	}
	
	/**
	 * @return bottom left coordinates of the screen with the passed border subtracted
	 */
	public Vector2d getBottomLeft(float borderSubtract) {
		return mScreenSize.get().getBottomLeft(borderSubtract);
	}
	
	/**
	 * @return bottom right coordinates of the screen with the passed border subtracted
	 */
	public Vector2d getBottomRight(float borderSubtract) {
		return mScreenSize.get().getBottomRight(borderSubtract);
	}
	
	/**
	 * @return top of the screen with the passed border subtracted
	 */
	public float getTop(float borderSubtract) {
		return mScreenSize.get().getTop(borderSubtract);
	}
	
	/**
	 * @return bottom of the screen with the passed border subtracted
	 */
	public float getBottom(float borderSubtract) {
		return mScreenSize.get().getBottom(borderSubtract);
	}
	
	/**
	 * @return left of the screen with the passed border subtracted
	 */
	public float getLeft(float borderSubtract) {
		return mScreenSize.get().getLeft(borderSubtract);
	}
	
	/**
	 * @return right of the screen with the passed border subtracted
	 */
	public float getRight(float borderSubtract) {
		return mScreenSize.get().getRight(borderSubtract);
	}
	
	public synchronized void addViewOnUIThread(View view) {
		mActivity.addViewOnUIThread(view);
	}
	
	public synchronized void runOnUIThread(Runnable r) {
		mActivity.runOnUiThread(r);
	}
	
	
	public synchronized void removeViewOnUIThread(View view) {
		mActivity.removeViewOnUIThread(view);
	}
	
	public synchronized void removeAllViewsOnUIThread() {
		mActivity.removeAllViewsOnUIThread();
	}
}
