/*
 * A full-screen box filled with one colour and given a separate alpha, drawn on the background
 * layer to dim whatever lies beneath. It is built in load from the current screen centre and size,
 * and pressing back quits it through the registered listener.
 */
package astro.engine.screens.general;

import android.graphics.Color;
import android.view.KeyEvent;

import astro.engine.components.enums.Layer;
import astro.engine.components.time.GameTime;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.shapes.DrawableBox;
import astro.engine.handlers.keys.general.KeyHelper;
import astro.engine.screens.GameScreen;
import astro.engine.screens.ScreenManager;

public class TransparentOverlayScreen extends GameScreen
{
	private DrawableBox mTransparentOverlay = null;
	
	// opaque black (ARGB)
	private int mColour = Color.BLACK;
	/**
	 * Default alpha, applied to the box with setAlpha after the fill colour is set.
	 */
	private int mAlpha = 100;
	
	public TransparentOverlayScreen()
	{
		super(false, null, false);
		
		mColour = Color.BLACK;
		mAlpha = 100;
	}
	
	public TransparentOverlayScreen(int colour, int alpha)
	{
		super(false, null, false);
		
		mColour = colour;
		mAlpha = alpha;
	}
	
	@Override
	public void load()
	{
		// Centred on the screen and as large as the screen, so it covers the whole view. The two
		// null arguments are passed unchanged to DrawableBox.
		mTransparentOverlay = new DrawableBox(ScreenManager.getInstance().getScreenCentre(),
											  ScreenManager.getInstance().getWidth(),
											  ScreenManager.getInstance().getHeight(),
											  Fill.create(mColour),
											  null,
											  null);

		mTransparentOverlay.setAlpha(mAlpha);
				
		addDrawable(Layer.BACKGROUND, mTransparentOverlay);
		
		addKeyListener(KeyHelper.getQuitOnBackHandler(this, true));
				
		super.load();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		// Returns false because the back key is handled by the listener added in load.
		return false;
	}
	
	@Override
	public int update(GameTime gameTime, boolean otherScreenHasFocus, boolean coveredByOtherScreen)
	{			
		// Forces the covered flag to false, ignoring the caller's value.
		return super.update(gameTime, otherScreenHasFocus, false);
	}
}
