package astro.engine.databases;

import android.database.sqlite.SQLiteDatabase;

/**
 * <b>IDatabase</b> represents an interface for SQLite database creation.
 */
public interface IDatabase {
    /**
     * Called when the database is created for the first time.
     *
     * @param db The database.
     */
    void onCreate(SQLiteDatabase db);

    /**
     * Called when the database needs to be upgraded.
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Add a DatabaseTable to the creation list.
     * This method is auto-called on table creation.
     *
     * @param table The IDatabaseTable to add.
     */
    void addTableToCreate(IDatabaseTable table);

    /**
     * Add a DatabaseTable to the drop list.
     * This method is called to remove legacy or unused tables during upgrades.
     *
     * @param table The IDatabaseTable to remove.
     */
    void addTableToDrop(IDatabaseTable table);
}
