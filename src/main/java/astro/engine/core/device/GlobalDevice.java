package astro.engine.core.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.IDisposable;
import astro.engine.utils.extensions.CSString;

/**
 * Singleton holding facts about the device the game runs on:
 * its API level, the current configuration, whether it has
 * a navigation bar and whether it is an OUYA or another TV console.
 */
public class GlobalDevice implements IDisposable
{
	private static GlobalDevice mInstance = null;
	
	private Configuration mConfiguration;
	private boolean mNavigationBar;
	private boolean mOuya;
	private boolean mConsole;
	private boolean mDisposed;
	
	private GlobalDevice()
	{
		mConfiguration = null;
		mNavigationBar = false;
		mOuya = CSString.toLowerCase(Build.MANUFACTURER).contains("ouya")
				|| CSString.toLowerCase(Build.MODEL).contains("ouya");
		mConsole = mOuya;
		mDisposed = false;
		
		// With no usable context only the build facts are known
		if(GlobalContext.getInstance().isDisposed())
		{
			mDisposed = true;
		}
		else
		{
			Context context = GlobalContext.getInstance().getContext();
			
			// a device with no menu key and no back key shows its buttons on screen
			mNavigationBar = !ViewConfiguration.get(context).hasPermanentMenuKey()
					&& !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
			
			PackageManager pm = context.getPackageManager();
			if(pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
					|| pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION))
				mConsole = true;
			
			onConfigurationChange(context.getResources().getConfiguration());
		}
	}
	
	public static GlobalDevice getInstance()
	{
		if(mInstance == null)
			mInstance = new GlobalDevice();
		return mInstance;
	}
	
	@Override
	public void dispose()
	{
		mDisposed = true;
		mConfiguration = null;
		mInstance = null;
	}
	
	@Override
	public boolean isDisposed()
	{
		return mDisposed;
	}
	
	/**
	 * Stores the configuration the activity now runs with
	 */
	public void onConfigurationChange(Configuration configuration)
	{
		mConfiguration = configuration == null ? null : new Configuration(configuration);
		
		// a television ui mode marks a console too
		if(mConfiguration != null
				&& (mConfiguration.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION)
			mConsole = true;
	}
	
	public Configuration getConfiguration()
	{
		return mConfiguration;
	}
	
	/**
	 * Gets the API level of the device
	 */
	public int getApiVersion()
	{
		return Build.VERSION.SDK_INT;
	}
	
	/**
	 * Whether the device shows an on-screen navigation bar
	 */
	public boolean hasNavigationBar()
	{
		return mNavigationBar;
	}
	
	/**
	 * Whether the game runs on an OUYA
	 */
	public boolean isOuyaEnabled()
	{
		return mOuya;
	}
	
	/**
	 * Whether the game runs on a TV console (an OUYA included)
	 */
	public boolean isConsole()
	{
		return mConsole;
	}
}
