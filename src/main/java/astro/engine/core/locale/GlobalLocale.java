package astro.engine.core.locale;

import android.content.Context;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.FileManager;
import astro.engine.files.FileMode;
import astro.engine.files.IDisposable;
import astro.engine.utils.extensions.CSString;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Singleton that picks the game language once. A saved 'Locale' file takes priority over the
 * device locale, and the result is passed to LocaleFactory.build.
 */
public class GlobalLocale implements IDisposable {

	public static final String LOCALE_FILE = "Locale";
	private static GlobalLocale mInstance = null;
	private Locale mLocale = null;
	private boolean mDisposed = false;
	private Language mLanguage = null;

	private GlobalLocale() {
		// Must initialise GlobalContext with a valid context reference before
		// attempting to use it
		if (GlobalContext.getInstance().isDisposed()) {
			// With no usable context, mLocale and mLanguage stay null. getCountry and
			// getCountryCode then return "" and getLocale returns Locale.UK.
			mDisposed = true;
		} else {
			mLocale = GlobalContext.getInstance().getContext().getResources().getConfiguration().locale;

			if (FileManager.exists(GlobalContext.getInstance().getContext(),
					LOCALE_FILE)) {
				parseFile(GlobalContext.getInstance().getContext());
			}
			// With no file, or a file with no language line, the device locale is used:
			// getISO3Language gives a three-letter code such as "fra", which is matched
			// against Language codes. An unknown code becomes ENGLISH.
			if (mLanguage == null) {
				mLanguage = Language.MapOnCode(mLocale.getISO3Language());
			}

			LocaleFactory.build(mLanguage);

			mDisposed = false;
		}
	}

	public static GlobalLocale getInstance() {
		if (mInstance == null) {
			mInstance = new GlobalLocale();
		}

		return mInstance;
	}

	@Override
	public void dispose() {
		mDisposed = true;
		// Clearing mInstance makes the next getInstance build a new instance, which rereads the
		// device locale and the file.
		mInstance = null;
		mLocale = null;
	}

	@Override
	public boolean isDisposed() {
		return mDisposed;
	}

	private void parseFile(Context context) {
		ArrayList<String> lines = FileManager.read(context, LOCALE_FILE);

		for (int i = 0; i < lines.size(); i++) {
			// Lines are read as key=value, with the key lowercased. For example,
			// "Language=Deutsch" gives GERMAN. The loop does not stop at a match, so the last
			// language line wins.
			String[] parts = lines.get(i).split("=");

			parts[0] = CSString.toLowerCase(parts[0]);

			if (parts[0].equals("language")) {
				mLanguage = Language.MapOnName(parts[1]);
			}
		}
	}

	/**
	 * Gets the country name in UK English.
	 * 
	 * @return The country name
	 */
	public String getCountry() {
		return mLocale == null ? "" : mLocale.getDisplayCountry(Locale.UK);
	}

	/**
	 * Gets the ISO Country Code. (ISO 3166)
	 * 
	 * @return The country code
	 */
	public String getCountryCode() {
		return mLocale == null ? "" : mLocale.getCountry();
	}

	/**
	 * Gets the currently specified language.
	 * 
	 * @return The specified language
	 */
	public Language getLanguage() {
		return mLanguage;
	}

	/**
	 * Sets the current locale. This will be stored into the 'Locale' file.
	 * 
	 * @param language
	 *            The name of the language
	 */
	public void setLanguage(String language) {
		setLanguage(Language.MapOnName(language));
	}

	/**
	 * Sets the current locale. This will be stored into the 'Locale' file.
	 * 
	 * @param language
	 *            The language
	 */
	public void setLanguage(Language language) {
		mLanguage = language;
		LocaleFactory.build(mLanguage);

		// Writes the same key=value form that parseFile reads. FRENCH is saved as
		// "Language=français", and OVERWRITE replaces any earlier contents.
		String data = CSString.format("Language={0}", mLanguage.Name());
		FileManager.write(GlobalContext.getInstance().getContext(),
				LOCALE_FILE, data, FileMode.OVERWRITE);
	}

	public Locale getLocale() {
		return mLocale == null ? Locale.UK : mLocale;
	}
}
