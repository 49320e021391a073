/*
 * Keeps settings as strings in a private map backed by the Settings database table. read()
 * replaces the map with every row selected from the table. The set() overloads turn ints, floats
 * and booleans into text, and save() writes the whole map back one row at a time. Unlike
 * SettingsFileManager, nothing here touches GlobalSettings, and changes stay in memory until
 * save() is called.
 */
package astro.engine.core.settings;

import android.content.ContentValues;

import astro.engine.databases.DataRow;
import astro.engine.databases.DataTable;
import astro.engine.databases.DatabaseManager;
import astro.engine.utils.extensions.CSString;

import java.util.HashMap;

public abstract class SettingsTableManager {

    private static HashMap<String, String> settings = new HashMap<>();

    public static boolean read() {
        boolean success = true;
        settings = new HashMap<>();
        try {
            String query = CSString.sqlFormat("SELECT * FROM {0}", SettingsTable.TABLE_NAME);
            DataTable table = DatabaseManager.select(query);
            // A table with no rows counts as a failed read. A first run with no saved settings
            // therefore returns false and leaves an empty map.
            if (table != null && table.hasRows()) {
                for (DataRow row : table) {
                    // If two rows share a name, the value of the last row returned wins.
                    settings.put(row.getString(SettingsTable.COLUMN_NAME), row.getString(SettingsTable.COLUMN_VALUE));
                }
            }
            else {
                success = false;
            }
        }
        catch (Exception ex) {
            // Any exception returns false and keeps the rows read before it.
            success = false;
        }

        return success;
    }

    private static void check() {
        if (settings == null) {
            settings = new HashMap<>();
        }
    }

    public static void set(String variable, String value) {
        check();
        settings.put(variable, value);
    }

    /**
     * Values are stored as text, and the getters parse them back. For example,
     * Float.toString(0.1f) gives "0.1", which getFloat turns back into 0.1f.
     */
    public static void set(String variable, int value) {
        check();
        settings.put(variable, Integer.toString(value));
    }

    public static void set(String variable, float value) {
        check();
        settings.put(variable, Float.toString(value));
    }

    public static void set(String variable, boolean value) {
        check();
        settings.put(variable, Boolean.toString(value));
    }

    public static String getString(String variable) {
        String value = "";
        if (settings == null) {
            value = "";
        }
        else {
            String obj = settings.get(variable);
            if (obj == null) {
                value = "";
            }
            else {
                value = obj;
            }
        }

        return value;
    }

    /**
     * A missing key gives 0. Text stored by the float setter, such as "2.5", or any non-numeric
     * text makes parseInt throw NumberFormatException.
     */
    public static int getInt(String variable) {
        int value = 0;
        if (settings != null) {
            String obj = settings.get(variable);
            if (obj != null) {
                value = Integer.parseInt(obj);
            }
        }
        return value;
    }

    public static float getFloat(String variable) {
        float value = 0f;
        if (settings != null) {
            String obj = settings.get(variable);
            if (obj != null) {
                value = Float.parseFloat(obj);
            }
        }
        return value;
    }

    public static boolean getBool(String variable) {
        boolean value = false;
        if (settings != null) {
            String obj = settings.get(variable);
            if (obj != null) {
                value = Boolean.parseBoolean(obj);
            }
        }

        return value;
    }

    /**
     * Writes every setting held here into the Settings table: a row of the same name is
     * updated, otherwise a row is added.
     */
    public static void save() {
        check();
        for (String variable : settings.keySet()) {
            ContentValues values = new ContentValues();
            values.put(SettingsTable.COLUMN_NAME, variable);
            values.put(SettingsTable.COLUMN_VALUE, settings.get(variable));
            // update returns the number of rows it changed. A result of 0 means no row has this
            // name, so the values are inserted as a new row instead.
            if (DatabaseManager.update(SettingsTable.TABLE_NAME, values, SettingsTable.COLUMN_NAME + "=?", new String[]{variable}) == 0) {
                DatabaseManager.insert(SettingsTable.TABLE_NAME, values);
            }
        }
    }
}
