/*
 * A full-screen background screen showing either a plain colour or a texture at the origin, chosen
 * by a flag. It builds its drawable in load, frees it in unload, and quits on the back key through
 * a listener instead of onKeyDown.
 */
package astro.engine.screens.general;

import android.view.KeyEvent;

import astro.engine.components.enums.Layer;
import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Background;
import astro.engine.handlers.keys.general.KeyHelper;
import astro.engine.screens.GameScreen;

public class BackgroundScreen extends GameScreen
{	
	private Background mBackground = null;
	/**
	 * Passed straight to the Background constructor and read as a colour or a texture id depending
	 * on mIsColour.
	 */
	private int mTextureColourId = -1;
	private boolean mIsColour = false;
	
	public BackgroundScreen(int textureColourId, boolean isColour)
	{
		super(false, null, false);
		
		mTextureColourId = textureColourId;
		mIsColour = isColour;
	}
	
	@Override
	public void load()
	{
		// The id-only constructor is used for a colour, and the position-and-id constructor for a
		// texture.
		if(mIsColour)
		{
			mBackground = new Background(mTextureColourId);
		}
		else
		{
			mBackground = new Background(Vector2d.zeros(), mTextureColourId);
		}
				
		addDrawable(Layer.BACKGROUND, mBackground);
		
		addKeyListener(KeyHelper.getQuitOnBackHandler(this, true));
		
		super.load();
	}
	
	@Override
	public void unload()
	{
		// Throws NullPointerException if unload runs before load, because mBackground is only
		// created in load.
		mBackground.recycle();
		
		super.unload();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		// Returns false because the back key is handled by the listener registered in load.
		return false;
	}
	
	@Override
	public int update(GameTime gameTime, boolean otherScreenHasFocus, boolean coveredByOtherScreen)
	{	
		
		// Always passes false for the covered flag and ignores the caller's value.
		return super.update(gameTime, otherScreenHasFocus, false);
	}
}
