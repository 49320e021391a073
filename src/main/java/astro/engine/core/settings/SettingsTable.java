/*
 * Describes the Settings database table as two columns, Name and Value. onCreate registers them in
 * that order, passing the true flag only for Name.
 */
package astro.engine.core.settings;

import astro.engine.databases.DatabaseColumn;
import astro.engine.databases.DatabaseTable;

public class SettingsTable extends DatabaseTable {

    public static final String TABLE_NAME = "Settings";
    public static final String COLUMN_NAME = "Name";
    public static final String COLUMN_VALUE = "Value";

    public SettingsTable() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate() {
        add(new DatabaseColumn(COLUMN_NAME, true));
        add(new DatabaseColumn(COLUMN_VALUE, false));
    }
}
