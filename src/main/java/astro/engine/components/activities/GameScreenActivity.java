package astro.engine.components.activities;

import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import astro.engine.components.Size;
import astro.engine.screens.ScreenManager;
import astro.engine.threads.LogicThread;
import astro.engine.utils.extensions.CSArrayList;

/**
 * The activity a game extends. It hosts the drawing surface and the game loop, sets up the
 * ScreenManager once the surface size is known, and hands it the touches, keys, sensor events
 * and lifecycle changes. Screens added before the size is known load when it is (see onLoad).
 */
public class GameScreenActivity extends CSActivity implements SurfaceHolder.Callback, View.OnSystemUiVisibilityChangeListener, SensorEventListener {

	private FrameLayout mLayout = null;
	private SurfaceView mSurface = null;
	private LogicThread mThread = null;
	private boolean mLoaded = false;
	private CSArrayList<Sensor> mSensors = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ScreenManager.getInstance().setActivity(this);

		// the surface fills the layout; Android views are overlaid on it in the same layout
		mLayout = new FrameLayout(this);
		mSurface = new SurfaceView(this);
		mSurface.getHolder().addCallback(this);
		mSurface.setOnSystemUiVisibilityChangeListener(this);
		mLayout.addView(mSurface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(mLayout);

		mThread = new LogicThread(mSurface.getHolder());
		mSensors = new CSArrayList<Sensor>();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	/**
	 * The first size known loads the ScreenManager, and with it the screens added so far, then
	 * starts the game loop.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (!mLoaded) {
			mLoaded = true;
			ScreenManager.getInstance().load(mThread, new Size(width, height));
			onLoad();
		}

		mThread.setSurfaceReady(true);

		if (mThread.getState() == Thread.State.NEW && !isFinishing()) {
			mThread.start();
		}
	}

	/**
	 * Runs once, when the screen size is known and the ScreenManager is loaded, before the game
	 * loop starts. Override it to add the first screens: screens with a UI, dialogs and
	 * backgrounds read the screen size when they are built, so they are built here.
	 */
	protected void onLoad() {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mThread.setSurfaceReady(false);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The loop is paused first, so no frame can resume the screens the game pauses here.
		mThread.pauseThread();
		ScreenManager.getInstance().pause(false);

		SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		for (int i = 0; i < mSensors.size(); i++) {
			listen(mSensors.get(i));
		}

		mThread.resumeThread();
		ScreenManager.getInstance().resume();
	}

	/**
	 * When the activity finishes without ScreenManager.quit (for example through Android's own
	 * back handling), the screens are unloaded and the loop stopped here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (isFinishing() && ScreenManager.getInstance().getActivity() == this) {
			ScreenManager.getInstance().quit();
		}

		mThread.quit();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		ScreenManager.getInstance().reload(this, newConfig);
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		ScreenManager.getInstance().onSystemUiVisibilityChange(visibility);
	}

	/**
	 * Touches arrive in window coordinates; the screens get them in surface coordinates.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int[] location = new int[2];
		mSurface.getLocationInWindow(location);

		event.offsetLocation(-location[0], -location[1]);
		boolean handled = ScreenManager.getInstance().onTouchEvent(event);
		event.offsetLocation(location[0], location[1]);

		return handled || super.onTouchEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return ScreenManager.getInstance().onGenericMotionEvent(event) || super.onGenericMotionEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return ScreenManager.getInstance().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return ScreenManager.getInstance().onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return ScreenManager.getInstance().onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}

	/**
	 * Sends the events of the device's sensor of this type (a Sensor.TYPE_* value) to the
	 * screens while the activity runs. Returns false when the device has no such sensor.
	 */
	public boolean addSensor(int sensorType) {
		SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(sensorType);

		if (sensor == null) {
			return false;
		}

		if (!mSensors.contains(sensor)) {
			mSensors.add(sensor);
			listen(sensor);
		}
		return true;
	}

	private void listen(Sensor sensor) {
		SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (sensorManager != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		ScreenManager.getInstance().onSensorEvent(event);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Overlays an Android view on the game surface.
	 */
	public void addViewOnUIThread(final View view) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mLayout.addView(view);
			}
		});
	}

	public void removeViewOnUIThread(final View view) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mLayout.removeView(view);
			}
		});
	}

	/**
	 * Removes every overlaid view; the game surface stays.
	 */
	public void removeAllViewsOnUIThread() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mLayout.getChildCount() > 1) {
					mLayout.removeViews(1, mLayout.getChildCount() - 1);
				}
			}
		});
	}

	/**
	 * Stops the game loop and finishes the activity.
	 */
	public void quit() {
		mThread.quit();

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing()) {
					finish();
				}
			}
		});
	}
}
