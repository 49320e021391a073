package astro.engine.audio;

import android.content.Context;
import android.media.AudioManager;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.IDisposable;
import astro.engine.math.MathHelper;

/**
 * This class provides access to the global audio manager of android system.<br>
 * <br><br>
 * It provides to check the current sound settings of the system.
 * 
 */
public class GlobalSound implements IDisposable
{
	/**
	 * Lazily created. dispose() clears it, so the next getInstance() builds a fresh instance.
	 */
	private static GlobalSound mInstance = null;
	
	private AudioManager mAudioManager;
	private StreamType mStreamType;
	private boolean mDisposed;
	
	private GlobalSound() 
	{
		mAudioManager = null;
		mStreamType = StreamType.MUSIC;
		mDisposed = false;
		// If the global context is already disposed, the instance starts disposed with no
		// AudioManager, and the volume getters return 0.
		if(GlobalContext.getInstance().isDisposed())
			mDisposed = true;
		else
		{
			mAudioManager = (AudioManager)GlobalContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
			mStreamType = StreamType.MUSIC;
			mDisposed = false;
		}
	}
	
	public static GlobalSound getInstance()
	{
		if(mInstance == null)
			mInstance = new GlobalSound();
		return mInstance;
	}
	
	@Override
	public void dispose()
	{
		// This object stays disposed. Only a new getInstance() call reads the audio service again.
		mDisposed = true;
		mInstance = null;
		mAudioManager = null;
	}
	
	@Override
	public boolean isDisposed()
	{
		return mDisposed;
	}
	
	public AudioManager getAudioManager()
	{
		return mAudioManager;
	}
	
	public StreamType getStreamType()
	{
		return mStreamType;
	}
	
	public void setStreamType(StreamType streamType)
	{
		mStreamType = streamType;
	}
	
	/**
	 * 
	 * Gets the current volume value for the given stream type.
	 * 
	 * <br>
	 * <br>
	 * <b>In range of [min, max]</b>
	 * 
	 * 
	 * @return
	 * the current volume index for the stream type.
	 */
	public float getVolume()
	{
		return (mAudioManager == null) ? 0 : mAudioManager.getStreamVolume(mStreamType.value());
	}
	
	/**
	 * 
	 * Gets the maximum volume index for the stream type.
	 * 
	 * <br>
	 * <br>
	 * <b>In range of [min, max]</b>
	 * 
	 * @return
	 * the maximum volume index for the stream type.
	 */
	public float getMaxVolume()
	{
		return (mAudioManager == null) ? 0 : mAudioManager.getStreamMaxVolume(mStreamType.value());
	}
	
	/**
	 * 
	 * Gets the volume ratio which is {@link #getVolume} / {@link #getMaxVolume}
	 * 
	 * 
	 * @return the volume ratio mentioned above
	 */
	public float getVolumeRatio()
	{
		// With no AudioManager both values are 0, so the float division gives NaN.
		return getVolume() / getMaxVolume();
	}
	
	/**
	 * 
	 * Gets the volume ratio which is {@link #getVolume} / {@link #getMaxVolume}.<br>
	 * <br>
	 * This one multiplies the volume ratio with the given in value.
	 * 
	 * @param in the input value to multiply the volume ratio with
	 * @return the multiplied value of the volume ratio
	 */
	public float getVolumeRatio(float in)
	{
		// in is clamped to [0, 1]. Example: volume 5 of max 15 with in 0.6 gives 0.2.
		return getVolumeRatio() * MathHelper.clamp(in, 0, 1);
	}
	
	/**
	 * Resets the volume of {@link MusicManager}
	 */
	public void resetVolume()
	{
		MusicManager.getInstance().resetVolume();
	}
}
