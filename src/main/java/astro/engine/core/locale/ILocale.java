package astro.engine.core.locale;

import java.util.Map;

/**
 * A source of localised strings: for each language, a table of
 * the strings under their keys.
 */
public interface ILocale {

	/**
	 * Gets the string table of the language, or null when it has none.
	 */
	public Map<String, String> get(Language language);

	/**
	 * Fills the string tables.
	 */
	public void initialise();
}
