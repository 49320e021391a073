/*
 * Checks that music tracks and sound effects are played at their own volume scaled by the system
 * music volume. Robolectric shadows replace MediaPlayer and SoundPool, and the main looper is
 * advanced by hand so that prepare and completion callbacks run. setUp fixes the system volume at
 * half, and tearDown disposes the three audio singletons so their state does not reach the next
 * test.
 */
package astro.engine.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import astro.engine.components.context.GlobalContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioTest
{
	/**
	 * These are only ids handed to load; Robolectric plays any resource through the media info
	 * provider set up in setUp.
	 */
	private static final int TRACK = 0x7f0a0001;
	private static final int EFFECT = 0x7f0a0002;

	private Context mContext;

	@Before
	public void setUp()
	{
		mContext = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(mContext);
		// an earlier test may have left a disposed instance behind
		GlobalSound.getInstance().dispose();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider()
		{
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source)
			{
				// Every data source reports a 1000 ms duration with no preparation delay, so a
				// started track ends once the looper passes one second.
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		// half the system music volume
		AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		// Integer division can put this below half; for a maximum of 15 it gives 7, a ratio of
		// about 0.467, which is why the ratio check allows 0.07.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
	}

	@After
	public void tearDown()
	{
		MusicManager.getInstance().dispose();
		SoundManager.getInstance().dispose();
		GlobalSound.getInstance().dispose();
	}

	private static void idle(long millis)
	{
		// Runs the main looper tasks that fall due within the given time, which is how the shadow
		// player's prepare and completion steps happen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void musicLoadsPlaysPausesStopsAndPlaysAgainAfterEnding()
	{
		float ratio = GlobalSound.getInstance().getVolumeRatio();
		assertEquals(0.5f, ratio, 0.07f);

		MusicPlayer player = MusicManager.getInstance().load(TRACK, 1);
		MediaPlayer media = ReflectionHelpers.getField(player, "mMediaPlayer");

		MusicManager.getInstance().play(1, 0.8f, false);
		assertEquals(MusicPlayer.State.PLAYING_ONCE, player.getState());
		assertTrue(media.isPlaying());
		// The player's own volume of 0.8 is multiplied by the system ratio before it reaches
		// MediaPlayer.
		assertEquals(0.8f * ratio, shadowOf(media).getLeftVolume(), 0.001f);

		MusicManager.getInstance().pause(1);
		assertEquals(MusicPlayer.State.PAUSED, player.getState());
		MusicManager.getInstance().stop(1);
		assertEquals(MusicPlayer.State.STOPPED, player.getState());

		// a stopped track is prepared again, then plays to its end
		MusicManager.getInstance().play(1, -1, false);
		// A short idle is enough to run the prepare step, because the preparation delay is 0.
		idle(10);
		assertEquals(MusicPlayer.State.PLAYING_ONCE, player.getState());
		// 1500 ms passes the 1000 ms duration, so playback has finished.
		idle(1500);
		assertFalse(media.isPlaying());
		// once ended it can be played again
		player.play(-1, false);
		assertTrue(media.isPlaying());

		// the system volume changing reaches each track
		AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		GlobalSound.getInstance().resetVolume();
		// At full system volume the ratio is 1, so the track's 0.8 is passed through unscaled.
		// This also shows that the two plays with -1 kept the 0.8 given earlier.
		assertEquals(0.8f, shadowOf(media).getLeftVolume(), 0.001f);

		MusicManager.getInstance().dispose();
		assertTrue(player.isDisposed());
	}

	@Test
	public void soundsLoadAndPlayAtTheSystemVolume()
	{
		SoundManager sounds = SoundManager.getInstance();
		assertTrue(sounds.load(EFFECT, 5));
		// A loaded id returns a nonzero stream id, while id 6 was never loaded and returns 0.
		assertTrue(sounds.play(5, 1f) != 0);
		assertEquals(0, sounds.play(6, 1f));

		ShadowSoundPool pool = shadowOf((android.media.SoundPool) ReflectionHelpers.getField(sounds, "mSoundPool"));
		assertTrue(pool.wasResourcePlayed(EFFECT));
		// An effect played at volume 1 should reach the pool at exactly the system ratio.
		assertEquals(GlobalSound.getInstance().getVolumeRatio(), pool.getResourcePlaybacks(EFFECT).get(0).leftVolume, 0.001f);
	}
}
