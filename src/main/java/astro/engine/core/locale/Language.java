package astro.engine.core.locale;

/**
 * Captures the different languages the game supports.
 */
public enum Language {

	/**
	 * Each name is written in its own language and is the value stored in the Locale file.
	 * Renaming one makes files saved earlier map to ENGLISH.
	 */
	ENGLISH("English", "eng"), FRENCH("français", "fra"), GERMAN("Deutsch",
			"deu"), SPANISH("español", "spa"), JAPANESE("日本語", "jpn");

	private final String name;
	private final String code;

	private Language(String name, String code) {
		this.name = name;
		this.code = code;
	}

	/**
	 * Gets the name of the language.
	 * 
	 * @return The name of the language
	 */
	public String Name() {
		return this.name;
	}

	/**
	 * Gets the language ISO 639-2 code.
	 * 
	 * @return The language ISO 639-2 code
	 */
	public String Code() {
		return this.code;
	}

	/**
	 * Maps the specified <code>name</code> on the correct <code>Language</code>
	 * value.
	 * 
	 * @param name
	 *            The language name to map to a <code>Language</code> value
	 * @return Language value, English by default
	 */
	public static Language MapOnName(String name) {
		Language value = ENGLISH;

		for (Language language : Language.values()) {
			// Matching is exact and case-sensitive, unlike MapOnCode. A null or unknown name
			// leaves the ENGLISH default.
			if (language.name.equals(name)) {
				value = language;
				break;
			}
		}

		return value;
	}

	/**
	 * Maps the specified <code>code</code> on the correct <code>Language</code>
	 * value, ignoring case.
	 * 
	 * @param code
	 *            The language ISO 639-2 code to map to a <code>Language</code>
	 *            value
	 * @return Language value, English by default
	 */
	public static Language MapOnCode(String code) {
		Language value = ENGLISH;

		for (Language language : Language.values()) {
			// equalsIgnoreCase returns false for null, so a null code also gives ENGLISH.
			if (language.code.equalsIgnoreCase(code)) {
				value = language;
				break;
			}
		}

		return value;
	}
}
