package astro.engine.audio;

import android.media.AudioAttributes;
import android.media.SoundPool;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.IDisposable;

import java.util.HashMap;

/**
 * Singleton cache of short sound effects, played through a SoundPool.
 * Each sound is loaded under a sound id chosen by the game.
 */
public class SoundManager implements IDisposable
{
	private static final int MAX_STREAMS = 8;
	private static SoundManager mInstance = null;
	
	private SoundPool mSoundPool;
	// sound id to the pool's sample id
	private HashMap<Integer, Integer> mSounds;
	// sound id to the stream last started for it
	private HashMap<Integer, Integer> mStreams;
	private boolean mDisposed;
	
	private SoundManager()
	{
		mSoundPool = new SoundPool.Builder()
				.setMaxStreams(MAX_STREAMS)
				.setAudioAttributes(new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_GAME)
						.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
						.build())
				.build();
		mSounds = new HashMap<Integer, Integer>();
		mStreams = new HashMap<Integer, Integer>();
		mDisposed = false;
	}
	
	public static SoundManager getInstance()
	{
		if(mInstance == null)
			mInstance = new SoundManager();
		return mInstance;
	}
	
	/**
	 * Loads the sound resource under the given sound id, through the global context.
	 * A sound already held under that id is unloaded first.
	 */
	public boolean load(int resourceId, int soundId)
	{
		if(mSoundPool == null || GlobalContext.getInstance().isDisposed())
			return false;
		
		int sample = mSoundPool.load(GlobalContext.getInstance().getContext(), resourceId, 1);
		if(sample == 0)
			return false;
		
		Integer old = mSounds.put(soundId, sample);
		if(old != null)
			mSoundPool.unload(old);
		return true;
	}
	
	/**
	 * Plays the sound once at the volume (0 to 1), scaled by the system volume
	 * 
	 * @return the stream id, or 0 when nothing plays
	 */
	public int play(int soundId, float volume)
	{
		Integer sample = mSounds.get(soundId);
		if(mSoundPool == null || sample == null)
			return 0;
		
		float v = volumeRatio(volume);
		int stream = mSoundPool.play(sample, v, v, 1, 0, 1f);
		if(stream != 0)
			mStreams.put(soundId, stream);
		return stream;
	}
	
	public void pause(int soundId)
	{
		Integer stream = mStreams.get(soundId);
		if(stream != null && mSoundPool != null)
			mSoundPool.pause(stream);
	}
	
	public void stop(int soundId)
	{
		Integer stream = mStreams.remove(soundId);
		if(stream != null && mSoundPool != null)
			mSoundPool.stop(stream);
	}
	
	/**
	 * Sets the volume (0 to 1) of the sound's playing stream
	 */
	public void setVolume(int soundId, float volume)
	{
		Integer stream = mStreams.get(soundId);
		if(stream != null && mSoundPool != null)
		{
			float v = volumeRatio(volume);
			mSoundPool.setVolume(stream, v, v);
		}
	}
	
	/**
	 * The volume (clamped to 0 to 1 there) scaled by the system volume, 0 when that is unknown
	 */
	private static float volumeRatio(float volume)
	{
		float v = GlobalSound.getInstance().getVolumeRatio(volume);
		return Float.isNaN(v) ? 0 : v;
	}
	
	@Override
	public void dispose()
	{
		if(mSoundPool != null)
		{
			mSoundPool.release();
			mSoundPool = null;
		}
		mSounds.clear();
		mStreams.clear();
		mDisposed = true;
		mInstance = null;
	}
	
	@Override
	public boolean isDisposed()
	{
		return mDisposed;
	}
}
