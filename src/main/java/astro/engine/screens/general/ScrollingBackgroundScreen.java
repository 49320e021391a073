/*
 * Scrolls three full-screen tiles endlessly along one axis. load lays the tiles end to end behind
 * the first, on the side they move away from. update moves each tile by its velocity and jumps any
 * tile that has fully left the screen three screen lengths back, behind the others. stop and start
 * only gate that movement, and update must not run before load because the tile array is created
 * there.
 */
package astro.engine.screens.general;

import android.view.KeyEvent;

import astro.engine.components.enums.Layer;
import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Background;
import astro.engine.handlers.keys.general.KeyHelper;
import astro.engine.screens.GameScreen;
import astro.engine.screens.ScreenManager;

public class ScrollingBackgroundScreen extends GameScreen
{
	private Background[] mBackgrounds = null;
	private Background mCurrentBackground = null;
	private int[] mTextureIds = null;
	private boolean mVertically = false;
	private float mVelocity = 1.0f;
	/**
	 * The sign of the velocity: -1 for negative, otherwise 1, so a zero velocity counts as
	 * forward.
	 */
	private int mDirection = 1;
	private boolean mStopped = false;
	
	public ScrollingBackgroundScreen(int textureId, float velocity, boolean vertically)
	{
		super(false, null, false);
		
		// The same texture is used for all three tiles.
		initialise(textureId, textureId, textureId, velocity, vertically);
	}
	
	public ScrollingBackgroundScreen(int textureId1, int textureId2, int textureId3, float velocity, boolean vertically)
	{
		super(false, null, false);
		
		initialise(textureId1, textureId2, textureId3, velocity, vertically);
	}
	
	private void initialise(int textureId1, int textureId2, int textureId3, float velocity, boolean vertically)
	{
		mTextureIds = new int[3];
		
		mTextureIds[0] = textureId1;
		mTextureIds[1] = textureId2;
		mTextureIds[2] = textureId3;
		
		mVertically = vertically;
		mVelocity = velocity;
		mDirection = mVelocity < 0 ? -1 : 1;
	}
	
	public void stop()
	{
		mStopped = true;
	}
	
	public void start()
	{
		mStopped = false;
	}
	
	@Override
	public void load()
	{
		mBackgrounds = new Background[3];
		
		Vector2d position = Vector2d.zeros();
		
		for(int i = 0; i < 3; i++)
		{
			if(mVertically)
			{	
				// Places tile i one screen length further against the motion. For example, with
				// height 480 and positive velocity the tiles start at Y 0, -480 and -960; with
				// negative velocity they start at 0, 480 and 960.
				position.Y = i * ScreenManager.getInstance().getHeight() * mDirection * -1;
			}
			else
			{				
				position.X = i * ScreenManager.getInstance().getWidth() * mDirection * -1;
			}
			
			// The same position vector is reused in every pass of the loop, and only the scrolling
			// axis is updated, so the other coordinate stays 0.
			Background background = new Background(position, mTextureIds[i]);
			
			if(mVertically)
			{
				background.Velocity.set(0, mVelocity);
			}
			else
			{
				background.Velocity.set(mVelocity, 0);
			}
			
			mBackgrounds[i] = background;
			addDrawable(Layer.BACKGROUND, background);
		}
		
		addKeyListener(KeyHelper.getQuitOnBackHandler(this, true));
		
		super.load();
	}
	
	@Override
	public void unload()
	{
		// Guards against unload before load, when the array is still null.
		if(mBackgrounds != null)
		{
			for(int i = 0; i < mBackgrounds.length; i++)
			{
				mBackgrounds[i].recycle();
			}
		}
		
		super.unload();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		//not needed as already handled above
		
		return false;
	}
	
	@Override
	public int update(GameTime gameTime, boolean otherScreenHasFocus, boolean coveredByOtherScreen)
	{
		if(!mStopped)
		{		
			for(int i = 0; i < mBackgrounds.length; i++)
			{
				// mCurrentBackground is only scratch for this loop and holds no state between
				// frames.
				mCurrentBackground = mBackgrounds[i];
						
				mCurrentBackground.update(gameTime);
				
				if(mVertically)
				{
					if(mDirection == 1)
					{
						// A tile has fully left the screen once its offset reaches one screen
						// length. Subtracting three lengths puts it behind the other two tiles:
						// with height 480, a tile at 480 moves to -960.
						if(mCurrentBackground.getYPosition() >= ScreenManager.getInstance().getHeight())
						{
							mCurrentBackground.setPosition(0, mCurrentBackground.getYPosition() - ScreenManager.getInstance().getHeight() * 3);
						}
					}
					else
					{						
						// The mirror case for negative motion: a tile at -480 moves to 960.
						if(mCurrentBackground.getYPosition() <= -ScreenManager.getInstance().getHeight())
						{
							mCurrentBackground.setPosition(0, mCurrentBackground.getYPosition() + ScreenManager.getInstance().getHeight() * 3);
						}
					}
				}
				else
				{				
					if(mDirection == 1)
					{					
						if(mCurrentBackground.getXPosition() >= ScreenManager.getInstance().getWidth())
						{
							mCurrentBackground.setPosition(mCurrentBackground.getXPosition() - ScreenManager.getInstance().getWidth() * 3, 0);
						}
					}
					else
					{						
						if(mCurrentBackground.getXPosition() <= -ScreenManager.getInstance().getWidth())
						{
							mCurrentBackground.setPosition(mCurrentBackground.getXPosition() + ScreenManager.getInstance().getWidth() * 3, 0);
						}
					}
				}
			}
			
			// Both paths make the same base call, so a stopped screen still updates the base
			// screen, and in both the covered flag is forced to false.
			return super.update(gameTime, otherScreenHasFocus, false);
		}
		
		return super.update(gameTime, otherScreenHasFocus, false);
	}
}
