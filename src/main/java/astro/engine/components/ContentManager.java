package astro.engine.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;

import astro.engine.components.context.GlobalContext;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.IOException;
import java.io.InputStream;

/**
 * The ContentManager Class.
 * This class represents the content manager which manages all the content in the engine/game
 */
public abstract class ContentManager {
	/**
	 * Gets the bitmap at the given resource.
	 * @param resId The resource id
	 * @return The bitmap
	 */
	public static Bitmap loadBitmap(int resId) {
		// The stream from openRawResource is decoded through the instrumentation wrapper rather
		// than BitmapFactory directly. Like BitmapFactory.decodeStream, it gives null when the
		// data cannot be decoded. The stream is closed once decoded.
		try (InputStream stream = GlobalContext.getInstance().getResources().openRawResource(resId)) {
			return BitmapFactoryInstrumentation.decodeStream(stream);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Gets the shader at the given resource.
	 * @param resId The resource id
	 * @return The shader
	 */
	public static BitmapShader loadShader(int resId, Shader.TileMode tileMode) {
		// The same tile mode is used for both the X and Y axes, so the bitmap repeats, mirrors or
		// clamps identically in each direction.
		return new BitmapShader(ContentManager.loadBitmap(resId), tileMode, tileMode);
	}

	/**
	 * Gets the font at the given location.
	 * @param location The fonts location
	 * @return The font
	 */
	public static Typeface loadFont(String location) {
		return Typeface.createFromAsset(GlobalContext.getInstance().getResources().getAssets(), location);
	}

	/**
	 * Load the string.
	 * @param resId The resource id
	 * @return The resulting string
	 */
	public static String loadString(int resId) {
		// Any failure, including an unknown id, is swallowed, so callers get an empty string
		// instead of an exception.
		String r = "";
		try {
			r = GlobalContext.getInstance().getResources().getString(resId);
		} catch(Exception e) { }
		return r;
	}

	/**
	 * Gets the resource id from the given android variable in the context
	 * @param container The container
	 * @param variableName The value's name
	 * @param context The context where getPackageName() will be run
	 * @return The resource id
	 */
	public static int getResId(String container, String variableName, Context context) {
		// The name is built as "type/entry", for example "drawable" and "icon" give
		// "drawable/icon", so no separate type is passed. The package comes from the given context
		// but the lookup uses the global resources. Android returns 0 when nothing matches.
		return GlobalContext.getInstance().getResources().getIdentifier(container + "/" + variableName, null, context.getPackageName());
	}
}
