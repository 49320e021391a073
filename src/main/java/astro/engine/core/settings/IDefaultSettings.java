package astro.engine.core.settings;

import java.util.Map;

/**
 * Supplies a game's default settings.
 */
public interface IDefaultSettings {
    /**
     * The default value of each setting, by name. Null or empty changes nothing.
     */
    Map<String, Object> load();
}
