package astro.engine.threads;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import astro.engine.components.time.GameTime;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.screens.ScreenManager;

/**
 * The game loop. Each frame it updates the screens with the time since the previous frame, then
 * draws them on the surface, and sleeps for what is left of the frame. While paused it waits
 * without using the processor, and the paused time is not counted as game time.
 */
public class LogicThread extends Thread implements IThread
{
	private static final String TAG = LogicThread.class.getSimpleName();
	
	/**
	 * Target length of one frame (60 frames a second), in whole milliseconds.
	 */
	private static final long FRAME_TIME = (long) GameTime.TARGET_FRAME_TIME;
	/**
	 * Longest step one frame may take, so a stall does not make the game jump.
	 */
	public static final float MAX_ELAPSED_TIME = 100.0f;
	
	private final SurfaceHolder mSurfaceHolder;
	private final Object mPauseLock = new Object();
	private final GameTime mGameTime = new GameTime();
	
	private volatile boolean mRunning = false;
	private volatile boolean mPaused = false;
	private volatile boolean mSurfaceReady = false;
	private volatile long mLastFrameTime = 0;
	
	/**
	 * @param holder the surface to draw on; may be null for a loop that only updates.
	 */
	public LogicThread(SurfaceHolder holder)
	{
		super(TAG);
		mSurfaceHolder = holder;
	}
	
	/**
	 * Sleeps for the given milliseconds. An interruption ends the sleep early and is passed on
	 * through the interrupt flag.
	 */
	public static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
	
	@Override
	public synchronized void start()
	{
		mRunning = true;
		super.start();
	}
	
	@Override
	public void run()
	{
		LogCat.ilog(TAG, "Game loop started");
		mLastFrameTime = System.nanoTime();
		
		while (mRunning)
		{
			synchronized (mPauseLock)
			{
				while (mPaused && mRunning)
				{
					try
					{
						mPauseLock.wait();
					}
					catch (InterruptedException e)
					{
						// woken to check the flags again
					}
				}
			}
			
			if (!mRunning)
				break;
			
			long start = System.nanoTime();
			frame(Math.min((start - mLastFrameTime) / 1000000.0f, MAX_ELAPSED_TIME));
			mLastFrameTime = start;
			
			long used = (System.nanoTime() - start) / 1000000;
			if (used < FRAME_TIME && mRunning && !mPaused)
				sleep(FRAME_TIME - used);
		}
		
		LogCat.ilog(TAG, "Game loop stopped");
	}
	
	/**
	 * Runs one frame: updates the screens with the elapsed milliseconds, then draws them if the
	 * surface is ready.
	 */
	public void frame(float elapsedMilliseconds)
	{
		ScreenManager manager = ScreenManager.getInstance();
		
		mGameTime.update(elapsedMilliseconds);
		manager.update(mGameTime);
		
		if (mSurfaceHolder == null || !mSurfaceReady)
			return;
		
		// Held while drawing so the surface cannot be destroyed half way through a frame.
		synchronized (mSurfaceHolder)
		{
			if (!mSurfaceReady)
				return;
			
			Canvas canvas = mSurfaceHolder.lockCanvas();
			if (canvas != null)
			{
				try
				{
					// The manager's lock keeps the stack from changing while it is drawn.
					synchronized (manager)
					{
						manager.draw(canvas);
					}
				}
				finally
				{
					mSurfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
	
	/**
	 * Tells the thread whether the surface can be drawn on. It waits for a frame being drawn to
	 * finish before it reports the surface gone.
	 */
	public void setSurfaceReady(boolean ready)
	{
		if (mSurfaceHolder == null)
		{
			mSurfaceReady = ready;
			return;
		}
		
		synchronized (mSurfaceHolder)
		{
			mSurfaceReady = ready;
		}
	}
	
	public void pauseThread()
	{
		mPaused = true;
	}
	
	public void resumeThread()
	{
		synchronized (mPauseLock)
		{
			// The paused time is not game time: the next frame starts counting from now.
			mLastFrameTime = System.nanoTime();
			mPaused = false;
			mPauseLock.notifyAll();
		}
	}
	
	@Override
	public boolean isPaused()
	{
		return mPaused;
	}
	
	/**
	 * Ends the loop after the frame in progress. It does not wait for the thread.
	 */
	public void quit()
	{
		synchronized (mPauseLock)
		{
			mRunning = false;
			mPauseLock.notifyAll();
		}
	}
}
