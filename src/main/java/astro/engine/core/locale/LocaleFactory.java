package astro.engine.core.locale;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the table of strings for the current language from the engine's
 * default strings and the tables a game adds, and looks keys up in it.
 * A key a table lacks for the language falls back to its English string.
 */
public abstract class LocaleFactory {

	private static final ArrayList<ILocale> mLocales = new ArrayList<ILocale>();
	private static HashMap<String, String> mStrings = null;
	private static Language mLanguage = Language.ENGLISH;

	/**
	 * Adds a game's string tables. Its strings take the place of the
	 * defaults, and of tables added before it, under the same key.
	 * The current language is built again.
	 */
	public static void add(ILocale locale) {
		if (locale != null && !mLocales.contains(locale)) {
			mLocales.add(locale);
			build(mLanguage);
		}
	}

	/**
	 * Removes a game's string tables. The current language is built again.
	 */
	public static void remove(ILocale locale) {
		if (mLocales.remove(locale)) {
			build(mLanguage);
		}
	}

	/**
	 * Builds the string table of the language. Null builds English.
	 */
	public static void build(Language language) {
		mLanguage = language == null ? Language.ENGLISH : language;

		HashMap<String, String> strings = new HashMap<String, String>();
		put(strings, DefaultLocaleStrings.getInstance());
		for (ILocale locale : mLocales) {
			put(strings, locale);
		}

		mStrings = strings;
	}

	private static void put(HashMap<String, String> strings, ILocale locale) {
		// English first, so that the language's own strings go over it
		Map<String, String> table = locale.get(Language.ENGLISH);
		if (table != null) {
			strings.putAll(table);
		}
		if (mLanguage != Language.ENGLISH) {
			table = locale.get(mLanguage);
			if (table != null) {
				strings.putAll(table);
			}
		}
	}

	/**
	 * Gets the string under the key in the current language, or null
	 * when no table has the key. Builds English if nothing was built.
	 */
	public static String get(String key) {
		if (mStrings == null) {
			build(mLanguage);
		}
		return mStrings.get(key);
	}
}
