package astro.engine.files;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** 
 * Helper class to allow access to the different types
 * of storage directories available.
 * <p/>
 * <b><u>Note: Require permission of android.permission.WRITE_EXTERNAL_STORAGE to write to external folders.</u></b>
 */
public abstract class StorageManager 
{  
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 			 ______           _                        _         ____   _      _                          
    //			|  ____|         | |                      | |       |  _ \ (_)    | |                         
    //			| |__    ___    __| |  ___  _ __  __ _   | |  ___  | |_) | _   __| |  ___  _ __    ___  _ __
    //			|  __|  / _ \  / _` | / _ \| '__|/ _` |  | | / __| |  _ < | | / _` | / _ \| '_ \  / __|| '__|
    //			| |____|  __/ | (_| ||  __/| |  | (_| |  | || (__  | |_) || || (_| ||  __/| | | || (__ | |   
    //			|______|\___|  \__,_| \___||_|   \__,_|  |_| \___| |____/ |_| \__,_| \___||_| |_| \___||_|   
    //
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    /** 
     * Checks whether the external storage is currently mounted.
     * <p/>
     * Returns true if the external storage is available.
     */
    public static boolean externalExists() {
        // Only a fully mounted, writable state counts. A read-only mount returns false.
        return Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED);
    }
    
    /** 
     * Returns a directory for storing data that is shared between applications and accessible to the user via USB.
     * <p/>
     * This location is not guaranteed to be available.
     * <p/>
     * Returns the default external storage directory on this device.
     */
    public static File getExternalDirectory() {
        // The returned path may not be usable; check externalExists() before reading or writing
        // here.
        return Environment.getExternalStorageDirectory(); 
    }
    
    /** 
     * Returns a directory for storing data that is shared between applications and accessible to the user via USB.
     * <p/>
     * This location is not guaranteed to be available.
     * <p/>
     * Returns the specific external directory called.
     */
    public static File getExternalDirectory(String subdir) {
        // Only builds the path. The subdirectory is not created, so call makeDirectorys before
        // writing into it.
        return new File(Environment.getExternalStorageDirectory(), subdir); 
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 				  _____            _               ____   _      _    
    //				 / ____|          | |             |  _ \ (_)    | |   
    //				| |       __ _   __| |  ___        | |_) | _   __| |  
    //				| |      / _` | / _` | / _ \       |  _ < | | / _` |  
    //				| |____ | (_| || (_| ||  __/ _     | |_) || || (_| |_ 
    //				 \_____| \__,_| \__,_| \___|(_)    |____/ |_| \__,_(_)
    //
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    /** 
     * A directory for storing cached data.
     * <p/>
     * It is important that files in this directory
     * are not used as an application evolves and 
     * your responsibility to keep the cache at a 
     * reasonable limit of a few megabytes.
     * <p/>
     * When the device is low on disk space, 
     * cache files may be deleted less they are 
     * continually updated.
     * <p/>
     * Returns the specified cache directory stored on the applications storage device. 
     */
    public static File getCacheDirectory(Context context) {
        // The app's private cache directory. Writing here needs no storage permission.
        return context.getCacheDir();
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 						 _____  _               _
    //						|  __ \(_)             | |
    //						| |  | | _  _ __  ___  | |_  ___   _ __  _   _
    //						| |  | || || '__|/ _ \ | __|/ _ \ | '__|| | | |
    //						| |__| || || |  |  __/ | |_| (_) || |   | |_| |
    //						|_____/ |_||_|   \___|  \__|\___/ |_|    \__, |
    //																	 __/ |
    //																	|___/ 
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    /** 
     * <b>Returns Boolean:</b> Does the directory exist.
     */
    public static boolean directoryExists(File directory) {
        // File.exists is also true for a plain file, so true does not prove the path is a
        // directory.
        return directory.exists(); 
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 				   __  __           _               _____  _               _
    //				  |  \/  |         | |             |  __ \(_)             | |
    //				  | \  / |  __ _  | | __ ___      | |  | | _  _ __  ___  | |_  ___   _ __  _   _ 
    //				  | |\/| | / _` | | |/ // _ \ (_) | |  | || || '__|/ _ \ | __|/ _ \ | '__|| | | |
    //				  | |  | || (_| | |   <|  __/  _  | |__| || || |  |  __/ | |_| (_) || |   | |_| |
    //				  |_|  |_| \__,_| |_|\_\\___| (_) |_____/ |_||_|   \___|  \__|\___/ |_|    \__, |
    //                                                                               __/ |
    //                                                                              |___/ 
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    /** 
     * Creates a directory at the specified location.
     * <p/>
     * If the directory already exists nothing will happen.
     * <p/>
     * <b>Returns Boolean:</b> If the directory was created.
     */
    public static boolean makeDirectorys(File directory) {
        // Creates any missing parent directories too. Returns false when the directory already
        // exists, so false alone does not mean failure.
        return directory.mkdirs();
    }
}
