package astro.engine.files;

import android.content.Context;
import android.graphics.Bitmap;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Helper class to allow for the easy reading and writing of bitmaps images.
 */
public abstract class ImageFileManager 
{
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 			  _____
    //			 |  __ \
    //			 | |__) | ___   __ _  ___
    //			 |  _  / / _ \ / _` |/ __|
    //			 | | \ \|  __/| (_| |\__ \
    //			 |_|  \_\\___| \__,_||___/
    //
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Reads a image from the applications default file directory.
     * <p/>
     * Parameter filename: The name of the file to read. @return Bitmap: the image as a bitmap.
     */
    public static Bitmap read(Context context, String filename) 
    {
        // Any failure, including a missing file, is rethrown unchecked, so this overload never
        // returns null for a missing file. Call exists(context, filename) first when absence is
        // expected.
        try (FileInputStream fis = context.openFileInput( filename))
        {
            return BitmapFactoryInstrumentation.decodeStream( fis); // loaded the image from internal storage
        } 
        catch(Exception ex) 
        {
            throw new RuntimeException(ex); 
        }
    }
    /** 
     * Reads a image from the specified directory.
     * <p/>
     * Parameter directory: the specified directory. <p></p> Parameter filename: The name of the file to read. <p></p> @return Bitmap: the image as a bitmap, or null if it does not exist.
     */
    public static Bitmap read(File directory, String filename) 
    {
        // Stays null when either the directory or the file is missing, so callers must null-check
        // instead of catching.
        Bitmap bitmap = null;
        if( directory.exists())
        {
            File file = new File( directory, filename); // open file if it exists.
            if(file.exists()) 
            { 
                try (FileInputStream fis = new FileInputStream( file))
                {
                    // Only a file that exists but cannot be opened or read reaches the catch
                    // below.
                    bitmap = BitmapFactoryInstrumentation.decodeStream( fis); // loaded the image from the directory
                } 
                catch(Exception ex) 
                {
                    throw new RuntimeException(ex);
                }
            }
        }
        return bitmap;
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 			__          __  _  _
    //			\ \        / / (_)| |
    //			 \ \  /\  / /  _ | |_  ___
    //			  \ \/  \/ /  | || __|/ _ \
    //			   \  /\  /   | || |_|  __/
    //			    \/  \/    |_| \__|\___|
    //
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    /** 
     * Writes a image to the applications default file directory.
     * <p/>
     * Parameter filename: The file name which the data is to be saved under. <p></p> Parameter bitmap: The image to save.
     */
    public static void write(Context context, String filename, Bitmap bitmap) 
    {
        // MODE_PRIVATE replaces any earlier file with this name in the app's private files
        // directory.
        try (FileOutputStream fos = context.openFileOutput( filename, Context.MODE_PRIVATE))
        {
            // PNG is lossless, so Android ignores the quality value 90 for this format.
            bitmap.compress( Bitmap.CompressFormat.PNG, 90, fos); // save the image to internal storage.
        } 
        catch(Exception ex) 
        {
            throw new RuntimeException(ex); 
        }
    }
    /** 
     * Writes a image to the specified directory.
     * <p/>
     * Parameter directory: the specified directory. <p></p> Parameter filename: The file name which the data is to be saved under. <p></p> Parameter bitmap: The image to save.
     */
    public static void write( File directory, String filename, Bitmap bitmap) 
    {
        // The result of mkdirs is not checked. If the directory still cannot be made, the
        // FileOutputStream below throws and the error is rethrown unchecked.
        if( !directory.exists()) directory.mkdirs(); // create directory if it doesnt exist
        File file = new File( directory, filename);  
        // Any older image under the same name is removed before the new PNG is written.
        if( file.exists()) file.delete();     // delete if it already exists
        try (FileOutputStream fos = new FileOutputStream(file))
        {
            // As above, the quality argument has no effect for PNG.
            bitmap.compress( Bitmap.CompressFormat.PNG, 90, fos); // save the image to the file.
        } 
        catch(Exception ex)
        { 
            throw new RuntimeException(ex); 
        }
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 	       ______   ____   _____  _                    ______  _  _            
    //			 |  ____| / __ \ |  __ \| |                  |  ____|(_)| |           
    //			 | |__   | |  | || |__) || |  ___   ___  ___ | |__    _ | |  ___  ___ 
    //			 |  __|  | |  | ||  ___/ | | / _ \ / __|/ _ \|  __|  | || | / _ \/ __|
    //			 | |     | |__| || |     | || (_) |\__ \|  __/| |     | || ||  __/\__ \
    //			 |_|      \____/ |_|     |_| \___/ |___/\___||_|     |_||_| \___||___/
    //
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    /** 
     * Checks if a file exists in the applications default file directory. 
     * <p/>
     * Parameter filename: The name of the file to check. <p></p> @return Boolean: Does the file exist.
     */
    public static boolean exists(Context context, String filename) 
    {
        boolean exists = false;
        try
        {
            // Existence is tested by opening the file, so any failure to open it, not only
            // absence, reports false.
            context.openFileInput(filename).close(); // try to open the file
            exists = true; // success therefore it exists
        }
        catch(Exception e) { }
        
        return exists;    
    }
    /** 
     * Checks if a file exists in the specified directory.
     * <p/>
     * Parameter directory: the specified directory. <p></p> Parameter filename: The name of the file to check. <p></p> @return Boolean: Does the file exist.
     */
    public static boolean exists( File directory, String filename) 
    {
        // A missing directory also yields false here. Nothing throws.
        File file = new File( directory, filename); // find file if it exists
        return file.exists();
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 				   _____           _          _____  _  _            
    //			 |  __ \         | |        |  ____|(_)| |           
    //			 | |  | |  ___  _ | |  ___   | |__    _ | |  ___  ___ 
    //			 | |  | | / _ \| || | / _ \  |  __|  | || | / _ \/ __|
    //			 | |__| ||  __/| || ||  __/  | |     | || ||  __/\__ \
    //			 |_____/  \___||_||_| \___|  |_|     |_||_| \___||___/
    //
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    /** 
     * Deletes a image from the applications default file directory. 
     * <p/>
     * Parameter filename: The name of the file to delete. <p></p> @return Boolean: Has the file been successfully removed.
     */
    public static boolean delete( Context context, String filename) {
        // Returns false when nothing was removed, including when the file never existed.
        return context.deleteFile( filename); // deletes the specified file
    }
    /** 
     * Deletes a image from the the specified directory.
     * <p/>
     * Parameter directory: the specified directory. <p></p> Parameter filename: The name of the file to delete. <p></p> @return Boolean: Has the file been successfully removed.
     */
    public static boolean delete( File directory, String filename) 
    {
      // File.delete reports failure as false rather than throwing. A missing file or directory
      // gives false.
      File file = new File( directory, filename); // find file if it exists
      return file.delete();
    }
}
