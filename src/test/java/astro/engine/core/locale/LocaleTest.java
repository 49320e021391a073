/*
 * Checks how GlobalLocale picks its language and how LocaleFactory resolves keys through a game's
 * own tables, with English as the fallback. setUp and tearDown dispose the GlobalLocale singleton.
 * Each test's first getInstance therefore starts from the device qualifier set by @Config and from
 * whatever locale file exists.
 */
package astro.engine.core.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.FileManager;
import astro.engine.files.FileMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocaleTest
{
	/** A game's own tables: French for one key */
	static class GameStrings implements ILocale
	{
		/**
		 * Holds the only language table this class supplies.
		 */
		private final Map<String, String> mFrench = new HashMap<String, String>();

		@Override
		public Map<String, String> get(Language language)
		{
			// Returns null for every language except French, so only French lookups reach this
			// table.
			return language == Language.FRENCH ? mFrench : null;
		}

		@Override
		public void initialise()
		{
			// Fills the table; the test calls this before registering the object with
			// LocaleFactory.
			mFrench.put(DefaultLocaleStrings.PLAY, "Jouer");
		}
	}

	private Context mContext;

	@Before
	public void setUp()
	{
		mContext = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(mContext);
		// another test may have left one from its own start
		GlobalLocale.getInstance().dispose();
	}

	@After
	public void tearDown()
	{
		GlobalLocale.getInstance().dispose();
	}

	@Test
	@Config(qualifiers = "de")
	public void givesEachKeysStringAndKeepsTheLanguageForTheNextStart()
	{
		// With no saved locale file, the "de" qualifier is expected to give GERMAN.
		assertEquals(Language.GERMAN, GlobalLocale.getInstance().getLanguage());

		GameStrings strings = new GameStrings();
		strings.initialise();
		LocaleFactory.add(strings);
		// The table is removed in finally, so a failed assertion cannot leave it registered in the
		// static factory for later tests.
		try
		{
			GlobalLocale.getInstance().setLanguage(Language.FRENCH);
			assertEquals("Jouer", LocaleFactory.get(DefaultLocaleStrings.PLAY));
			// keys the French table lacks fall back to English
			assertEquals("Cancel", LocaleFactory.get(DefaultLocaleStrings.CANCEL));
			// A key that no table holds resolves to null.
			assertNull(LocaleFactory.get("No such key"));

			// the next start reads the saved language
			GlobalLocale.getInstance().dispose();
			// The new instance reads FRENCH rather than the device's German, so setLanguage must
			// have saved the choice.
			assertEquals(Language.FRENCH, GlobalLocale.getInstance().getLanguage());
			assertEquals("Jouer", LocaleFactory.get(DefaultLocaleStrings.PLAY));
		}
		finally
		{
			LocaleFactory.remove(strings);
		}
		// Once the game's table is removed, PLAY resolves to the English "Play" even though the
		// language is still French.
		assertEquals("Play", LocaleFactory.get(DefaultLocaleStrings.PLAY));
	}

	@Test
	@Config(qualifiers = "es")
	public void localeFileWithoutLanguageFallsBackToTheDevice()
	{
		// Writes a locale file holding only an unrelated key, so no language can be read from it.
		FileManager.write(mContext, GlobalLocale.LOCALE_FILE, "Other=1", FileMode.OVERWRITE);
		assertEquals(Language.SPANISH, GlobalLocale.getInstance().getLanguage());
		// The test expects the English text for this key while the language is Spanish.
		assertEquals("Loading Music", LocaleFactory.get(DefaultLocaleStrings.LOADING_MUSIC));
	}
}
