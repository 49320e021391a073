/*
 * Holds the engine's built-in English interface text in a single lazily created instance. The
 * public constants serve as lookup keys, initialise fills a map from each key to its display text,
 * and get hands that map back. The constructor runs initialise, so the map is already filled when
 * getInstance first returns the instance.
 */
package astro.engine.core.locale;

import java.util.HashMap;
import java.util.Map;

public class DefaultLocaleStrings implements ILocale {

	/**
	 * Each constant's value is the same as its English text, so looking up a key in the map from
	 * get returns that same string for English.
	 */
	public static final String INITIALISING_LOCALE = "Initialising Locale";
	public static final String LOADING_STATE = "Loading State";
	public static final String INITIALISING_SETTINGS = "Initialising Settings";
	public static final String INITIALISING_LEADERBOARD = "Initialising Leaderboard";
	public static final String LOADING_ACHIEVEMENTS = "Loading Achievements";
	public static final String LOADING_MUSIC = "Loading Music";
	public static final String LOADING_SOUNDS = "Loading Sounds";
	public static final String LOADING_TEXTURES = "Loading Textures";

	public static final String NO = "No";
	public static final String YES = "Yes";
	public static final String CLEAR = "Clear";
	public static final String PAUSE = "Pause";
	public static final String CLOSE = "Close";
	public static final String NEW_HIGH_SCORE = "New High Score!";
	public static final String CONTINUE = "Continue";

	public static final String PLAY = "Play";
	public static final String ACHIEVEMENTS = "Achievements";
	public static final String LEADERBOARDS = "Leaderboards";
	public static final String SETTINGS = "Settings";

	public static final String PAUSED = "Paused";
	public static final String RESUME = "Resume";
	public static final String RESTART = "Restart";
	public static final String SAVE_AND_QUIT = "Save and Quit";
	public static final String SAVE = "Save";
	public static final String QUIT = "Quit";

	public static final String BACK = "Back";
	public static final String SOUND = "Sound";

	public static final String NO_ENTRIES = "No Entries";
	public static final String SHARE = "Share";
	public static final String SUBMIT = "Submit";
	public static final String CANCEL = "Cancel";

	public static final String LIVES = "Lives";
	public static final String SCORE = "Score";
	public static final String GAME_OVER = "Game Over";

	public static final String SIGN_OUT = "Sign Out";

	/**
	 * Created on the first getInstance call and reused after that; the private constructor makes
	 * getInstance the only way to obtain an instance.
	 */
	private static DefaultLocaleStrings mInstance = null;
	private HashMap<String, String> mEnglish = null;

	private DefaultLocaleStrings() {
		initialise();
	}

	public static DefaultLocaleStrings getInstance() {
		if (mInstance == null) {
			mInstance = new DefaultLocaleStrings();
		}

		return mInstance;
	}

	@Override
	public Map<String, String> get(Language language) {
		// Starting from the English map is what makes the fallback work: the switch only needs
		// cases for languages with their own table, so FRENCH matches no case and gets this map
		// unchanged.
		HashMap<String, String> value = mEnglish;

		// Only English strings exist; every language falls back to them
		switch (language) {
		case ENGLISH:
			value = mEnglish;
			break;
		}

		// The internal map itself is returned, not a copy, so a caller that changes it changes
		// what later lookups see.
		return value;
	}

	@Override
	public void initialise() {
		// A new map is built on each call, so calling initialise again replaces the previous map
		// and restores the default entries.
		mEnglish = new HashMap<String, String>();
		mEnglish.put(INITIALISING_LOCALE, "Initialising Locale");
		mEnglish.put(LOADING_STATE, "Loading State");
		mEnglish.put(INITIALISING_SETTINGS, "Initialising Settings");
		mEnglish.put(INITIALISING_LEADERBOARD, "Initialising Leaderboard");
		mEnglish.put(LOADING_ACHIEVEMENTS, "Loading Achievements");
		mEnglish.put(LOADING_MUSIC, "Loading Music");
		mEnglish.put(LOADING_SOUNDS, "Loading Sounds");
		mEnglish.put(LOADING_TEXTURES, "Loading Textures");

		mEnglish.put(NO, "No");
		mEnglish.put(YES, "Yes");
		mEnglish.put(CLEAR, "Clear");
		mEnglish.put(PAUSE, "Pause");
		mEnglish.put(CLOSE, "Close");
		mEnglish.put(NEW_HIGH_SCORE, "New High Score!");
		mEnglish.put(CONTINUE, "Continue");

		mEnglish.put(PLAY, "Play");
		mEnglish.put(ACHIEVEMENTS, "Achievements");
		mEnglish.put(LEADERBOARDS, "Leaderboards");
		mEnglish.put(SETTINGS, "Settings");

		mEnglish.put(PAUSED, "Paused");
		mEnglish.put(RESUME, "Resume");
		mEnglish.put(RESTART, "Restart");
		mEnglish.put(SAVE_AND_QUIT, "Save and Quit");
		mEnglish.put(QUIT, "Quit");

		mEnglish.put(BACK, "Back");
		mEnglish.put(SOUND, "Sound");

		mEnglish.put(NO_ENTRIES, "No Entries");
		mEnglish.put(SHARE, "Share");
		mEnglish.put(SUBMIT, "Submit");
		mEnglish.put(CANCEL, "Cancel");

		mEnglish.put(LIVES, "Lives");
		mEnglish.put(SCORE, "Score");
		mEnglish.put(GAME_OVER, "Game Over");

		mEnglish.put(SIGN_OUT, "Sign Out");

		// SAVE is added after SIGN_OUT, but a HashMap keeps no insertion order, so its position
		// has no effect on lookups.
		mEnglish.put(SAVE, "Save");
	}
}
