package astro.engine.audio;

import android.content.Context;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.IDisposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Singleton that owns the game's music, one {@link MusicPlayer} for each music id.
 */
public class MusicManager implements IDisposable
{
	private static MusicManager mInstance = null;
	
	private LinkedHashMap<Integer, MusicPlayer> mPlayers;
	private boolean mMuted;
	private boolean mDisposed;
	
	private MusicManager()
	{
		mPlayers = new LinkedHashMap<Integer, MusicPlayer>();
		mMuted = false;
		mDisposed = false;
	}
	
	public static MusicManager getInstance()
	{
		if(mInstance == null)
			mInstance = new MusicManager();
		return mInstance;
	}
	
	/**
	 * Loads the music resource under the given music id, through the global context
	 */
	public MusicPlayer load(int resourceId, int musicId)
	{
		if(GlobalContext.getInstance().isDisposed())
			return null;
		return load(GlobalContext.getInstance().getContext(), resourceId, musicId);
	}
	
	/**
	 * Loads the music resource under the given music id.
	 * A player already held under that id is released first.
	 */
	public MusicPlayer load(Context context, int resourceId, int musicId)
	{
		MusicPlayer player = new MusicPlayer(context, resourceId, musicId);
		player.setMuted(mMuted);
		
		MusicPlayer old = mPlayers.put(musicId, player);
		if(old != null)
			old.dispose();
		return player;
	}
	
	public MusicPlayer get(int musicId)
	{
		return mPlayers.get(musicId);
	}
	
	public boolean contains(int musicId)
	{
		return mPlayers.containsKey(musicId);
	}
	
	public int size()
	{
		return mPlayers.size();
	}
	
	/**
	 * Releases and forgets the music under the given id
	 */
	public void remove(int musicId)
	{
		MusicPlayer player = mPlayers.remove(musicId);
		if(player != null)
			player.dispose();
	}
	
	/**
	 * Plays the music at the volume (0 to 1, -1 keeps the current one)
	 */
	public void play(int musicId, float volume, boolean looping)
	{
		MusicPlayer player = mPlayers.get(musicId);
		if(player != null)
			player.play(volume, looping);
	}
	
	public void pause(int musicId)
	{
		MusicPlayer player = mPlayers.get(musicId);
		if(player != null)
			player.pause();
	}
	
	public void stop(int musicId)
	{
		MusicPlayer player = mPlayers.get(musicId);
		if(player != null)
			player.stop();
	}
	
	/**
	 * Resumes the music only when it was paused
	 */
	public void resume(int musicId, boolean looping)
	{
		MusicPlayer player = mPlayers.get(musicId);
		if(player != null)
			player.resume(looping, true);
	}
	
	public void pauseAll()
	{
		for(MusicPlayer player : new ArrayList<MusicPlayer>(mPlayers.values()))
			player.pause();
	}
	
	public void stopAll()
	{
		for(MusicPlayer player : new ArrayList<MusicPlayer>(mPlayers.values()))
			player.stop();
	}
	
	/**
	 * Resumes each paused music
	 */
	public void resumeAll(boolean looping)
	{
		for(MusicPlayer player : new ArrayList<MusicPlayer>(mPlayers.values()))
			player.resume(looping, true);
	}
	
	/**
	 * Mutes (which stops) or unmutes every music
	 */
	public void setMuted(boolean muted)
	{
		mMuted = muted;
		for(MusicPlayer player : mPlayers.values())
			player.setMuted(muted);
	}
	
	public boolean isMuted()
	{
		return mMuted;
	}
	
	/**
	 * Reapplies the system volume ratio to every music
	 */
	public void resetVolume()
	{
		for(MusicPlayer player : mPlayers.values())
			player.resetVolume();
	}
	
	@Override
	public void dispose()
	{
		for(MusicPlayer player : mPlayers.values())
			player.dispose();
		mPlayers.clear();
		mDisposed = true;
		mInstance = null;
	}
	
	@Override
	public boolean isDisposed()
	{
		return mDisposed;
	}
}
