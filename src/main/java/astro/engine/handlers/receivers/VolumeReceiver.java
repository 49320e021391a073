package astro.engine.handlers.receivers;

import android.net.Uri;
import android.provider.Settings;

import astro.engine.audio.GlobalSound;
import astro.engine.components.enums.VolumeDirection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Watches the system settings and reports each change of the stream volume to its listeners.
 */
public class VolumeReceiver extends ContentReceiver
{
	private static VolumeReceiver mInstance = null;

	/**
	 * Listeners are held weakly, so a closed activity that listened is not kept alive.
	 */
	private final Set<OnVolumeChangeListener> mListeners = Collections.newSetFromMap(new WeakHashMap<OnVolumeChangeListener, Boolean>());
	private float mVolume = -1f;

	private VolumeReceiver()
	{
		super();
	}

	public static VolumeReceiver getInstance()
	{
		if (mInstance == null)
			mInstance = new VolumeReceiver();
		return mInstance;
	}

	/**
	 * Adds a listener for volume changes.
	 */
	public void listen(OnVolumeChangeListener listener)
	{
		if (listener != null)
			mListeners.add(listener);
		if (mVolume < 0)
			mVolume = GlobalSound.getInstance().getVolume();
	}

	@Override
	public Uri getUri()
	{
		return Settings.System.CONTENT_URI;
	}

	@Override
	public void onChange(boolean selfChange)
	{
		super.onChange(selfChange);

		float previous = mVolume;
		float current = GlobalSound.getInstance().getVolume();
		if (current == previous)
			return;

		mVolume = current;
		VolumeDirection direction = current > previous ? VolumeDirection.UP : VolumeDirection.DOWN;
		for (OnVolumeChangeListener listener : new ArrayList<OnVolumeChangeListener>(mListeners))
			listener.onVolumeChanged(direction, previous, current, current - previous);
	}

	/**
	 * Receives volume changes.
	 */
	public interface OnVolumeChangeListener
	{
		/**
		 * @param change the new volume minus the previous one
		 */
		public void onVolumeChanged(VolumeDirection direction, float previousVolume, float newVolume, float change);
	}
}
