package astro.engine.core.sensors;

import android.Manifest;
import android.content.Context;
import android.os.Vibrator;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.enums.VibrateRepeatType;
import astro.engine.files.IDisposable;
import astro.engine.handlers.loggers.ErrorLogger;
import astro.engine.utils.helpers.PackageHelper;

/**
 * Wrapper class for the Vibrator to make it easier to use
 * @see Vibrator
 */
public class VibratorHelper implements IDisposable {
	/**
	 * Built on first getInstance. dispose clears it, so the next call builds a new helper.
	 */
	private static VibratorHelper mInstance=null;
	private Vibrator mVibrator=null;
	private boolean mInternalCanVibrate=true;
	private boolean mDisposed=false;
	
	/**
	 * Boolean to supress vibrations so that Vibrate can be
	 * sent to the Vibrator without worrying about checking if
	 * the option is selected. Good use for when the settings
	 * contain a 'Vibrate' option.
	 */
	public boolean CanVibrate=true;
	
	/**
	 * Private constructor
	 */
	private VibratorHelper() {
		// With a disposed context the vibrator stays null, so every vibrate and stop call does
		// nothing.
		if(GlobalContext.getInstance().isDisposed()){
			mDisposed=true;
		}
		else {
			// check that the manifest contains the vibrate permission
			if(!PackageHelper.getInstance().checkPermission(Manifest.permission.VIBRATE)){
				// A missing permission is only logged. Construction goes on, and hasVibrator below
				// decides.
				ErrorLogger.warn("Vibrate permission missing from Android Manifest.");
			}
			
			// vibrator
			mVibrator=(Vibrator)GlobalContext.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);
			
			// check whether the device can vibrate
			mInternalCanVibrate=hasVibrator();
			
			mDisposed=false;
		}
	}
	
	public static VibratorHelper getInstance() {
		if(mInstance==null){
			mInstance=new VibratorHelper();
		}
		
		return mInstance;
	}
	
	/**
	 * Clean up
	 */
	@Override
	public void dispose() {
		mDisposed=true;
		// References already held keep a null vibrator, so their calls do nothing.
		mInstance=null;
		mVibrator=null;
	}
	
	@Override
	public boolean isDisposed() {
		return mDisposed;
	}

	/**
	 * Checks whether the device can vibrate by trying a short vibration
	 */
	public boolean hasVibrator() {
		boolean ret=false;
		if(mVibrator!=null) {
			
			// Vibrate for 1 millisecond
			try {
				// Any exception here counts as no vibrator. Android throws one when the VIBRATE
				// permission is missing.
				mVibrator.vibrate(1);
				ret=true;
			}
			catch(Exception e) { }
		}
		
		return ret;
	}
	
	/**
	 * @see Vibrator#cancel()
	 */
	public void stop() {
		// CanVibrate only keeps new vibrations from starting, so a running pattern still stops
		// after the user switches it off.
		if(mInternalCanVibrate && mVibrator!=null){
			mVibrator.cancel();
		}
	}
	
	/**
	 * Vibrate for a default number of milliseconds which is 100
	 */
	public void vibrate() {
		vibrate(100);
	}
	
	/**
	 * @see Vibrator#vibrate(long)
	 * 
	 * @param milliseconds Number of milliseconds to vibrate
	 */
	public void vibrate(int milliseconds) {
		if(mInternalCanVibrate && CanVibrate && mVibrator!=null){
			mVibrator.vibrate(milliseconds);
		}
	}
	
	/**
	 * Vibrate on and off following a pattern
	 * 
	 * @see Vibrator#vibrate(long[], int)
	 * 
	 * @param patterns The on and off durations in milliseconds e.g. { time on, time off, time on, time off}
	 * @param repeat Whether to loop infinitely or not
	 */
	public void vibrate(long[] patterns, VibrateRepeatType repeat) {
		if(mInternalCanVibrate && CanVibrate && mVibrator!=null){
			// repeat.value() is passed as Android's repeat index into the pattern.
			mVibrator.vibrate(patterns, repeat.value());
		}
	}
}
