package astro.engine.utils.helpers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.IDisposable;
import astro.engine.utils.extensions.CSString;

public class PackageHelper implements IDisposable
{
	private static PackageHelper mInstance = null;
	
	private PackageManager mPackageManager = null;
	private String mPackageName = null;
	private boolean mDisposed = false;
	
	private PackageHelper()
	{
		// If the global context is already disposed, this instance stays disposed and every query
		// returns its fallback until dispose() clears the singleton and a fresh instance is
		// created.
		if (GlobalContext.getInstance().isDisposed())
		{
			mDisposed = true;
		}
		else
		{
			mPackageManager = GlobalContext.getInstance().getContext().getPackageManager();
			mPackageName = GlobalContext.getInstance().getContext().getPackageName();
			mDisposed = false;
		}
	}
	
	/**
	 * Returns the singleton instance of the PackageHelper class.
	 */
	public static PackageHelper getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new PackageHelper();
		}
		return mInstance;
	}

	@Override
	/**
	 * Disposes the internal resources of the PackageHelper class.
	 * Resources can not be accessed after the dispose method has been called.
	 */
	public void dispose()
	{
		mDisposed = true;
		// Clearing the singleton lets the next getInstance() build a new helper, while old
		// references keep mDisposed set and return fallbacks instead of touching the nulled
		// manager.
		mInstance = null;
		mPackageManager = null;
	}

	@Override
	/**
	 * Returns whether or not the internal resources of the PackageHelper class have been disposed or not.
	 * 
	 * @return true if the PackageHelper class resources have been disposed, otherwise false.
	 */
	public boolean isDisposed()
	{
		return mDisposed;
	}
	
	/**
	 * Returns the readable name of the application.
	 * If the name can not be read then 'Not Set' is returned.
	 * 
	 * @return The string containing the readable name of the application.
	 */
	public String getAppName()
	{
		if (mDisposed)
			return "Not Set";
		
		ApplicationInfo ai = null;
		try
		{
			ai = mPackageManager.getApplicationInfo(mPackageName, 0);
		}
		catch(Exception e)  { }
		return (String)(ai != null ? mPackageManager.getApplicationLabel(ai) : "Not Set");
	}
	
	/**
	 * Checks the permission string and returns whether the permission has been granted or not.
	 * 
	 * @param permission The string containing the permission to check.
	 * 
	 * @return true If the permission is available for the application.
	 */
	public boolean checkPermission(String permission)
	{
		if (mDisposed)
			return false;
		
		return mPackageManager.checkPermission(permission, mPackageName) == PackageManager.PERMISSION_GRANTED;
	}
	
	/**
	 * Returns the friendly name (Model) of the device.
	 * 
	 * @return The string containing the friendly device name.
	 */
	public String getDeviceName()
	{
		String manufacturer = android.os.Build.MANUFACTURER;
		String model = android.os.Build.MODEL;
		// This avoids repeating the manufacturer when the model already starts with it. The check
		// is case-sensitive, so a lower-case manufacturer before a capitalized model gives both.
		if (model.startsWith(manufacturer))
		{
			return CSString.capitalize(model);
		}
		else
		{
			return CSString.capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Returns the device manufacturer.
	 * 
	 * @return The string containing the device manufacturer.
	 */
	public String getDeviceManufacturer()
	{
		String man = android.os.Build.MANUFACTURER;
		// Callers never receive null; a missing manufacturer becomes an empty string.
		if (man == null)
			man = "";
		return man;
	}
	
	/**
	 * Checks whether the application defined in the package string is installed.
	 * 
	 * @param context The application context.
	 * @param packageName The string containing the package name of the application to check is installed.
	 * 
	 * @return true If the application is installed, otherwise false.
	 */
	public boolean isAppInstalled(Context context, String packageName)
	{
		if (mDisposed)
			return false;
		
	    try
	    {
	        mPackageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
	        return true;
	    }
	    catch (NameNotFoundException e)
	    {
	        return false;
	    }
	}
	
	/**
	 * Returns the API version number installed on the Android device.
	 * 
	 * @return An integer containing the API version number installed on the device.
	 */
	public int apiVersion()
	{
		// -1 signals that the SDK level could not be read.
		int res = -1;
		try
		{
			res = android.os.Build.VERSION.SDK_INT;
		}
		catch (Exception ex)
		{
		}
		return res;
	}
	
	/**
	 * Returns the API version string installed on the Android device.
	 * e.g. 2.3.3, 3.1 etc.
	 * 
	 * @return A string containing the API version installed on the device.
	 */
	public String apiVersionString()
	{
		// An empty string is returned if the release cannot be read.
		String release = "";
		try
		{
			release = android.os.Build.VERSION.RELEASE;
		}
		catch (Exception ex)
		{
		}
		return release;
	}
}
