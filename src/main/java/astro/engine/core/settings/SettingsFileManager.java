/*
 * Loads, edits and saves name/value settings kept in a two-column tab-separated file, holding them
 * in a private map and copying each value into GlobalSettings. read() replaces the private map
 * with the file's rows but only adds to GlobalSettings, so keys from an earlier load stay there.
 * set() and loadDefault() change values in memory only, and save() writes the whole map back to
 * the file. The getters read the private map, not GlobalSettings.
 */
package astro.engine.core.settings;

import android.content.Context;

import astro.engine.files.FileManager;
import astro.engine.utils.tools.tsv.TSVBuilder;
import astro.engine.utils.tools.tsv.TSVReader;

import java.util.HashMap;
import java.util.Map;

public abstract class SettingsFileManager {
    public static final String COLUMN_NAME = "Name";
    public static final String COLUMN_VALUE = "Value";

    private static HashMap<String, Object> settings = new HashMap<>();

    public static boolean read(Context context, String filename) {
        boolean success = true;
        // A new map is made before reading, so earlier settings are dropped even if the read then
        // fails.
        settings = new HashMap<>();
        TSVReader tsv = null;
        try {
            tsv = new TSVReader(context, filename, true, 2);
            while (true) {
                Map<String, String> row = tsv.readRow();
                if (row == null) {
                    break;
                }

                // Each row is looked up by the Name and Value column keys. A row without one of
                // them stores null in its place.
                String variable = row.get(COLUMN_NAME);
                String value = row.get(COLUMN_VALUE);
                settings.put(variable, value);
                GlobalSettings.set(variable, value);
            }
        }
        catch (Exception ex) {
            // Any exception ends the loop and makes read() return false. Rows parsed before the
            // error stay loaded.
            success = false;
        }
        finally {
            // Runs on success and on failure alike, as long as the reader was created.
            if (tsv != null) {
                tsv.dispose();
            }
        }

        return success;
    }

    public static boolean exists(Context context, String filename) {
        return FileManager.exists(context, filename);
    }

    private static void check() {
        if (settings == null) {
            settings = new HashMap<>();
        }
    }

    public static void clear(Context context, String filename) {
        FileManager.clear(context, filename);
    }

    /**
     * Updates the private map and GlobalSettings together. The file is unchanged until save()
     * runs.
     */
    public static void set(String variable, Object value) {
        check();
        settings.put(variable, value);
        GlobalSettings.set(variable, value);
    }

    public static String getString(String variable) {
        String value = "";
        if (settings == null) {
            value = "";
        }
        else {
            Object obj = settings.get(variable);
            if (obj == null) {
                value = "";
            }
            else {
                value = obj.toString();
            }
        }

        return value;
    }

    public static int getInt(String variable) {
        int value = 0;
        if (settings != null) {
            Object obj = settings.get(variable);
            if (obj != null) {
                value = Integer.parseInt(obj.toString());
            }
        }
        return value;
    }

    public static float getFloat(String variable) {
        float value = 0f;
        if (settings != null) {
            Object obj = settings.get(variable);
            if (obj != null) {
                value = Float.parseFloat(obj.toString());
            }
        }
        return value;
    }

    public static boolean getBool(String variable) {
        boolean value = false;
        if (settings != null) {
            Object obj = settings.get(variable);
            if (obj != null) {
                value = Boolean.parseBoolean(obj.toString());
            }
        }

        return value;
    }

    /**
     * Rebuilds the file from the whole private map under a Name/Value header and pushes every
     * value into GlobalSettings again. A null value throws inside the loop before saveToFile is
     * reached, so no file is written and false is returned.
     */
    public static boolean save(Context context, String filename) {
        boolean success;
        try {
            success = true;
            TSVBuilder tsv = new TSVBuilder(new String[]{COLUMN_NAME, COLUMN_VALUE});
            for (String variable : settings.keySet()) {
                Object value = settings.get(variable);
                tsv.addRow(new String[]{variable, value.toString()});
                GlobalSettings.set(variable, value);
            }
            tsv.saveToFile(context, filename);
        }
        catch (Exception ex) {
            success = false;
        }

        return success;
    }

    /**
     * Defaults overwrite any same-named values already loaded, in memory only. A null or empty map
     * from the provider changes nothing.
     */
    public static void loadDefault(IDefaultSettings settingsProvider) {
        Map<String, Object> defaults = settingsProvider.load();
        if (defaults == null || defaults.size() == 0) {
            return;
        }
        for (String variable : defaults.keySet()) {
            Object obj = defaults.get(variable);
            settings.put(variable, obj);
            GlobalSettings.set(variable, obj);
        }
    }

    /**
     * Writes the file even when the provider returned no defaults, and ignores the result of
     * save().
     */
    public static void loadDefault(IDefaultSettings settingsProvider, Context context, String filename) {
        loadDefault(settingsProvider);
        save(context, filename);
    }
}
