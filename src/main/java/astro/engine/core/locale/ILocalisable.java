package astro.engine.core.locale;

/**
 * Something whose content depends on a language.
 */
public interface ILocalisable
{
	void setLanguage(Language language);

	Language getLanguage();
}
