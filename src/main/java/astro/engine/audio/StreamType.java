package astro.engine.audio;

import android.media.AudioManager;

/**
 * The audio streams of the system, each with its AudioManager code
 */
public enum StreamType
{
	MUSIC(AudioManager.STREAM_MUSIC),
	ALARM(AudioManager.STREAM_ALARM),
	NOTIFICATION(AudioManager.STREAM_NOTIFICATION),
	RING(AudioManager.STREAM_RING),
	SYSTEM(AudioManager.STREAM_SYSTEM),
	VOICE_CALL(AudioManager.STREAM_VOICE_CALL);
	
	private final int mValue;
	
	private StreamType(int value)
	{
		mValue = value;
	}
	
	public int value()
	{
		return mValue;
	}
}
