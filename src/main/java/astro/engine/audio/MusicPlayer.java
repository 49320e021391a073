package astro.engine.audio;

import android.content.Context;
import android.media.MediaPlayer;

import astro.engine.files.IDisposable;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.math.MathHelper;

/**
 *	
 * This class provides the music player which is driven to play musics for the whole game
 * akin to MediaPlayer 
 * 
 */


public class MusicPlayer implements IDisposable, 
									MediaPlayer.OnPreparedListener, 
									MediaPlayer.OnErrorListener,
									MediaPlayer.OnCompletionListener
{
	//Log TAG
	private static final String TAG = "MusicPlayer";
	//The MediaPlayer instance of the Android Framework to drive the MusicPlayer
	private MediaPlayer mMediaPlayer;
	//Identifier of the music
	private int mMusicId;
	//The current state of the player
	private State mCurrentState;
	//Tells us if the music loops or not
	private boolean mLoopFlag;
	//Tells us if the music will be played when prepaired.
	private boolean mPlayOnPrepare;
	//Tells us if the music is muted or not.
	private boolean mIsMuted;
	//Tells us if this player is disposed or not.
	private boolean mReleased;
	//Keeps track of the volume requested by the user
	private float mOriginalVolume;
	
	public MusicPlayer(Context context, int resourceId, int musicId)
	{
		// Fields are reset first, then set for this resource.
		mMediaPlayer = null;
		mMusicId = 0;
		mCurrentState = State.PREPARED;
		mLoopFlag = false;
		mPlayOnPrepare = false;
		mIsMuted = false;
		mReleased = false;
		mOriginalVolume = 0;
			
		// Keeps the prepared listener from starting playback on its own.
		setPlayOnPrepare(false);
		mMusicId = musicId;
		// create() returns a player that is already prepared, so the state starts at PREPARED.
		mMediaPlayer = MediaPlayer.create(context, resourceId);
		mReleased = false;
		mMediaPlayer.setOnPreparedListener(this);
		mMediaPlayer.setOnErrorListener(this);
		mMediaPlayer.setOnCompletionListener(this);
		mCurrentState = State.PREPARED;
	}
	
	/**
	 * Also called directly by play() and resume() to start an already prepared or paused player.
	 * The guard ignores callbacks after dispose().
	 */
	@Override
	public void onPrepared(MediaPlayer mp)
	{
		if(mMediaPlayer != null && mReleased == false)
		{
			mCurrentState = State.PREPARED;
			if(mPlayOnPrepare == true)
			{
				mMediaPlayer.start();
				mMediaPlayer.setLooping(mLoopFlag);
				mCurrentState = (mLoopFlag == true) ? State.PLAYING_LOOP : State.PLAYING_ONCE;
			}
			
			LogCat.ilog(
					TAG, 
					"Method: onPrepared" + 
					"   --  Current State: " + getState() +
					"   --  PlayOnPrepare: " + mPlayOnPrepare + 
					" - " + getMusicId()
					);
		}
	}
	
	/**
	 * A track that has played once can be started again from the start.
	 */
	@Override
	public void onCompletion(MediaPlayer mp)
	{
		if(mCurrentState == State.PLAYING_ONCE)
			mCurrentState = State.PREPARED;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		LogCat.ilog(TAG, "ERROR: What: " + what + "  --  Extra: " + extra + "   --  " + getMusicId());
		// Returning false means the error is not reported as handled.
		return false;
	}
	
	/**
	 * 
	 * Sets the volume for the media player instance by the given operand
	 * 
	 * 
	 * @param volume volume value of both speakers
	 */
	public void setVolume(float volume)
	{
		setVolume(volume, volume);
	}
	
	/**
	 * 
	 * Sets the volume for the media player instance by the given operand
	 * 
	 * 
	 * @param leftVolume volume value of the left speaker
	 * @param rightVolume volume value of the right speaker
	 */
	public void setVolume(float leftVolume, float rightVolume)
	{
		if(mMediaPlayer != null)
			mMediaPlayer.setVolume(leftVolume, rightVolume);
	}
	
	/**
	 * Returns the requested clamped volume, not the system-scaled one. It is 0 until play() gets a
	 * volume other than -1.
	 */
	public float getVolume()
	{
		return mOriginalVolume;
	}
	
	/**
	 * Reapplies the requested volume scaled by the current system volume ratio.
	 */
	public void resetVolume()
	{
		setVolume(GlobalSound.getInstance().getVolumeRatio(mOriginalVolume));
	}
	
	/**
	 * 
	 * Mutes or unmutes the music player resource.
	 * 
	 * 
	 * @param muteFlag the flag to set the muted state
	 */
	public void setMuted(boolean muteFlag)
	{
		// Acts only on a change. Muting stops playback; unmuting does not restart it.
		if(mIsMuted != muteFlag)
		{
			mIsMuted = muteFlag;
			//Stop the player if muted
			if(mIsMuted == true)
				stop();
		}
	}
	
	public boolean isMuted()
	{
		return mIsMuted;
	}
	
	public void setLooping(boolean looping)
	{
		mLoopFlag = looping;
	}
	
	public void setPlayOnPrepare(boolean playOnPrepare)
	{
		mPlayOnPrepare = playOnPrepare;
	}
	
	public State getState()
	{
		return mCurrentState;
	}
	
	public int getMusicId()
	{
		return mMusicId;
	}
	
	@Override
	public void dispose()
	{
		if(mMediaPlayer != null)
		{
			// Set before release so that a late onPrepared does nothing. A second call is a no-op.
			mReleased = true;
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
	
	@Override
	public boolean isDisposed()
	{
		return mReleased;
	}
	
	public void play(float volume, boolean looping)
	{
		if(mMediaPlayer == null || isMuted() == true)
			return;
		
		LogCat.ilog(
					TAG,
					"Method: Play" + 
					"   --  Current State: " + getState() +  
					"  --  Volume: " + volume +
					" - " + getMusicId()
					);
		
		// -1 keeps the current volume. Other values are clamped to [0, 1], stored, then scaled by
		// the system ratio, e.g. 0.8 at half system volume gives 0.4.
		if(volume != -1)
		{
			mOriginalVolume = MathHelper.clamp(volume,  0, 1);
			volume = GlobalSound.getInstance().getVolumeRatio(mOriginalVolume);
		}
		
		try
		{
			if(volume != -1)
			{
				LogCat.ilog(TAG, "Volume: " + volume + "  - " + getMusicId());
				setVolume(volume);
			}
			setLooping(looping);
			setPlayOnPrepare(true);
			switch(mCurrentState)
			{
			// A stopped MediaPlayer must be prepared again. onPrepared then starts it, because
			// play-on-prepare is set.
			case STOPPED:
				mMediaPlayer.prepareAsync();
				break;
			// A paused player is stopped and re-prepared rather than continued; resume() continues
			// in place.
			case PAUSED:
				stop();
				mMediaPlayer.prepareAsync();
				break;
			case PREPARED:
				// Falls through into the playing cases, which only break.
				if(!mMediaPlayer.isPlaying())
					onPrepared(mMediaPlayer);
			case PLAYING_ONCE:
			case PLAYING_LOOP:
				break;
			}
		}
		catch(Exception ex)
		{
			// The error is logged and the state is left unchanged.
			LogCat.ilog(ex.getMessage());
		}
		
		LogCat.ilog(
					TAG, 
					"Close Method: Play" + 
					"   --  Current State: " + getState() + 
					" - " + getMusicId()
					);
	}
	
	public void pause()
	{
		if(mMediaPlayer != null)
		{
			LogCat.ilog(
					TAG, 
					"Method: Pause" + 
					"  --  Current State: " + getState() + 
					" - " + getMusicId()
					);
			
			try
			{
				// Only the playing states can pause.
				switch(mCurrentState)
				{
				case PLAYING_ONCE:
				case PLAYING_LOOP:
					mMediaPlayer.pause();
					mCurrentState = State.PAUSED;
					break;
				case PAUSED:
				case PREPARED:
				case STOPPED:
					break;
				}
			}
			catch(Exception ex)
			{
				LogCat.ilog(ex.getMessage());
			}
			
			LogCat.ilog(
					TAG,
					"Close Method: Pause" + 
					"  --  Current State: " + getState() + 
					" - " + getMusicId()
					);
		}
	}
	
	public void stop()
	{
		if(mMediaPlayer != null)
		{
			LogCat.ilog(
					TAG, 
					"Method: Stop" + 
					"   --  Current State: " + getState() + 
					" - " + getMusicId()
					);
			
			try
			{
				switch(mCurrentState)
				{
				case PLAYING_ONCE:
				case PLAYING_LOOP:
				case PAUSED:
				// PREPARED is stopped too. After this, only prepareAsync can bring the player
				// back.
				case PREPARED:
					mMediaPlayer.stop();
					mCurrentState = State.STOPPED;
					break;
				case STOPPED:
					break;
				}
			}
			catch(Exception ex)
			{
				LogCat.ilog(ex.getMessage());
			}
			
			LogCat.ilog(
					TAG, 
					"Close Method: Stop" + 
					"   --  Current State: " + getState() + 
					" - " + getMusicId()
					);
		}
	}
	
	public void resume(boolean looping, boolean onlyIfPaused)
	{
		if(mMediaPlayer == null || isMuted() == true)
			return;
		
		// If the flag is true, only a PAUSED player resumes. If it is false, any state resumes.
		if(onlyIfPaused == false || mCurrentState == State.PAUSED)
		{
			LogCat.ilog(
					TAG,
					"Method: Resume" + 
					" --  Current State: " + getState() + 
					" - " + getMusicId()
					);
			
			try
			{
				setLooping(looping);
				setPlayOnPrepare(true);
				switch(mCurrentState)
				{
				// onPrepared calls start(), which continues a paused player from its position.
				case PAUSED:
				case PREPARED:
					onPrepared(mMediaPlayer);
					break;
				case STOPPED:
					mMediaPlayer.prepareAsync();
					break;
				case PLAYING_ONCE:
				case PLAYING_LOOP:
					break;
				}
			}
			catch(Exception ex)
			{
				LogCat.ilog(ex.getMessage());
			}
			LogCat.ilog(
					TAG, 
					"Close Method: Resume" + 
					" --  Current State: " + getState() +
					" - " + getMusicId()
					);
		}
	}
	
	/**
	 * The PLAYING_ONCE and PLAYING_LOOP states come from the loop flag when playback starts.
	 */
	public enum State
	{
		STOPPED,
		PLAYING_ONCE,
		PLAYING_LOOP,
		PAUSED,
		PREPARED
	}
}
