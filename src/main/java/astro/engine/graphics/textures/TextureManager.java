/*
 * Keeps one shared registry that maps integer IDs to Texture objects, created lazily by
 * getInstance and torn down by dispose. The add overloads keep the first Texture stored under an
 * ID and never replace it. dispose recycles every stored texture and sets the map to null, so
 * callers must call getInstance again rather than keep the old reference.
 */
package astro.engine.graphics.textures;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import astro.engine.files.IDisposable;

import java.util.HashMap;
import java.util.Set;

public class TextureManager implements IDisposable
{
	private boolean mDisposed = false;
	private static TextureManager mInstance = null;
	private HashMap<Integer, Texture> mTextures = null;
	
	private TextureManager()
	{
		mTextures = new HashMap<Integer, Texture>();
		mDisposed = false;
	}
	
	public static TextureManager getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new TextureManager();
		}
		return mInstance;
	}
	
	/**
	 * When tID is already taken, t is ignored and the stored Texture is returned, so
	 * Texture.create only runs for new IDs.
	 */
	public Texture add(Bitmap t, int tID)
	{
		Texture tex = null;
		
		if(mTextures.containsKey(tID))
		{
			tex = mTextures.get(tID);
		}
		else
		{
			mTextures.put(tID, Texture.create(t));
			tex = mTextures.get(tID);
		}
		
		return tex;
	}
	
	public void add(Texture t, int tID)
	{
		if(mTextures.containsKey(tID) == false)
		{
			mTextures.put(tID, t);
		}
	}
	
	public Texture add(int resId, int tID)
	{
		Texture tex = null;
		
		if(mTextures.containsKey(tID))
		{
			tex = mTextures.get(tID);
		}
		else
		{
			mTextures.put(tID, Texture.create(resId));
			tex = mTextures.get(tID);
		}
		
		return tex;
	}
	
	/**
	 * Builds a Texture without registering it.
	 */
	public Texture load(int resId)
	{
		return Texture.create(resId);
	}
	
	@Override
    public void dispose()
    {
		mDisposed = true;
		mInstance = null;
		Set<Integer> ids = mTextures.keySet();
		
		// A recycle that throws is skipped, so the remaining textures are still recycled.
		for(int id : ids)
		{
			try
			{
				mTextures.get(id).recycle();
			}
			catch(Exception e)
			{
				continue;
			}
		}
		
		mTextures.clear();
		mTextures = null;
    }

	@Override
	public boolean isDisposed()
	{
		return mDisposed;
	}
	
	public int size()
	{
		return mTextures.size();
	}

	public Texture get(int tID)
	{
		return mTextures.get(tID);
	}
	
	public Bitmap getBitmap(int tID)
	{
		// An unknown ID throws NullPointerException here and in getBitmapDrawable and draw,
		// whereas get returns null.
		return mTextures.get(tID).bitmap();
	}
	
	public BitmapDrawable getBitmapDrawable(int tID)
	{
		return mTextures.get(tID).getBitmapDrawable();
	}
	
	/**
	 * Moves only when fromID exists and toID is free: with {1}, move(1, 2) leaves {2} with a
	 * clone; with {1, 2} it returns false and changes nothing.
	 */
	public boolean move(int fromID, int toID)
	{
		boolean moved = false;
		
		if(mTextures.containsKey(fromID) && !mTextures.containsKey(toID))
		{
			Texture t = mTextures.get(fromID).clone();
			mTextures.remove(fromID);
			mTextures.put(toID, t);
			moved = true;
		}
		
		return moved;
	}
	
	public Texture remove(int tID)
	{
		return mTextures.remove(tID);
	}
	
	public Set<Integer> getTextureIDs()
	{
		// The key set is a live view of the map, so later adds and removes show up in it.
		return mTextures.keySet();
	}
	
	public boolean exists(int tID)
	{
		return mTextures.containsKey(tID);
	}
	
	public void draw(Canvas canvas, int textureID)
	{
		mTextures.get(textureID).draw(canvas);
	}
}
