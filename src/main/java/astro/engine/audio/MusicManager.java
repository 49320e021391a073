package astro.engine.audio;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.IDisposable;

import java.util.LinkedHashMap;

/**
 * Singleton that owns the game's music, one {@link MusicPlayer} for each music id.
 */
public class MusicManager implements IDisposable
{
	private static MusicManager mInstance = null;
	
	private LinkedHashMap<Integer, MusicPlayer> mPlayers;
	private boolean mDisposed;
	
	private MusicManager()
	{
		mPlayers = new LinkedHashMap<Integer, MusicPlayer>();
		mDisposed = false;
	}
	
	public static MusicManager getInstance()
	{
		if(mInstance == null)
			mInstance = new MusicManager();
		return mInstance;
	}
	
	/**
	 * Loads the music resource under the given music id, through the global context.
	 * A player already held under that id is released first.
	 */
	public MusicPlayer load(int resourceId, int musicId)
	{
		if(GlobalContext.getInstance().isDisposed())
			return null;
		MusicPlayer player = new MusicPlayer(GlobalContext.getInstance().getContext(), resourceId, musicId);
		
		MusicPlayer old = mPlayers.put(musicId, player);
		if(old != null)
			old.dispose();
		return player;
	}
	
	public MusicPlayer get(int musicId)
	{
		return mPlayers.get(musicId);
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
