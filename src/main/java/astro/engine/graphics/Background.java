package astro.engine.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.screens.ScreenManager;

/**
 * A screen-sized background: either a plain colour, or a texture stretched over one screen with
 * its top-left corner at the position. It moves by its Velocity on update.
 */
public class Background extends Drawable
{
	private Bitmap mBitmap = null;
	private int mColour = 0;
	private RectF mDestination = new RectF();

	/**
	 * A background filled with the colour.
	 *
	 * @param colour ARGB colour.
	 */
	public Background(final int colour)
	{
		super(Vector2d.zeros(), ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getHeight());
		mColour = colour;
	}

	/**
	 * A background showing a texture held by the {@link TextureManager}.
	 *
	 * @param position  top-left corner.
	 * @param textureId texture id.
	 */
	public Background(final Vector2d position, final int textureId)
	{
		super(position, ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getHeight());
		mBitmap = TextureManager.getInstance().getBitmap(textureId);
	}

	/**
	 * Lets go of the texture. The bitmap itself stays with the TextureManager, which recycles it
	 * when disposed.
	 */
	public void recycle()
	{
		mBitmap = null;
	}

	@Override
	public void draw(final Canvas canvas)
	{
		if (!isVisible())
		{
			return;
		}

		if (mBitmap == null)
		{
			canvas.drawColor(mColour);
		}
		else if (!mBitmap.isRecycled())
		{
			mDestination.set(getXPosition(), getYPosition(), getXPosition() + getWidth(), getYPosition() + getHeight());
			canvas.drawBitmap(mBitmap, null, mDestination, null);
		}
	}
}
