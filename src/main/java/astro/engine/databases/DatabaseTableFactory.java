package astro.engine.databases;

import astro.engine.core.settings.SettingsTable;

/***
 * <p><b>DatabaseTableFactory</b> provides an abstract class for creating DatabaseTable objects.</p>
 */
public abstract class DatabaseTableFactory {
    /**
     * Returns a new SettingsTable on each call; no instance is cached.
     */
    public static SettingsTable createSettingsTable() {
        return new SettingsTable();
    }
}
