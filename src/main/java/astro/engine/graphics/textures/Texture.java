package astro.engine.graphics.textures;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import astro.engine.components.ContentManager;
import astro.engine.components.Size;
import astro.engine.components.context.GlobalContext;

/**
 * Owns one bitmap, loaded from a resource or wrapped, and makes drawables from it.
 */
public class Texture
{
	private Bitmap mBitmap = null;

	private Texture(final Bitmap bitmap)
	{
		mBitmap = bitmap;
	}

	/**
	 * Wraps a bitmap.
	 */
	public static Texture create(final Bitmap bitmap)
	{
		return new Texture(bitmap);
	}

	/**
	 * Loads the bitmap from a resource id.
	 */
	public static Texture create(final int resId)
	{
		return new Texture(ContentManager.loadBitmap(resId));
	}

	public Bitmap bitmap()
	{
		return mBitmap;
	}

	/**
	 * @return a new drawable of the bitmap, so that a caller's alpha changes no other's.
	 */
	public BitmapDrawable getBitmapDrawable()
	{
		BitmapDrawable drawable = new BitmapDrawable(GlobalContext.getInstance().getResources(), mBitmap);
		drawable.setBounds(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
		return drawable;
	}

	public float getHeight()
	{
		return mBitmap.getHeight();
	}

	/**
	 * Replaces the bitmap with a copy scaled to the size.
	 */
	public void scale(final Size size)
	{
		final Bitmap scaled = Bitmap.createScaledBitmap(mBitmap, (int) size.Width, (int) size.Height, true);
		if (scaled != mBitmap)
		{
			mBitmap.recycle();
			mBitmap = scaled;
		}
	}

	/**
	 * Frees the bitmap.
	 */
	public void recycle()
	{
		if (mBitmap != null && !mBitmap.isRecycled())
		{
			mBitmap.recycle();
		}
	}

	/**
	 * @return a texture holding a copy of the bitmap.
	 */
	@Override
	public Texture clone()
	{
		return new Texture(mBitmap.copy(mBitmap.getConfig(), true));
	}

	/**
	 * Draws the bitmap with its top-left at the canvas origin.
	 */
	public void draw(final Canvas canvas)
	{
		canvas.drawBitmap(mBitmap, 0f, 0f, null);
	}
}
