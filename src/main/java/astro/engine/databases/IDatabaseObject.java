package astro.engine.databases;

import android.database.sqlite.SQLiteDatabase;

/**
 * <b>IDatabaseObject</b> represents a single row within a SQLite database.
 */
public interface IDatabaseObject {
    /**
     * Perform an insert operation.
     *
     * @param db SQLiteDatabase
     * @return Row ID
     */
    long insert(SQLiteDatabase db);

    /**
     * Perform an insert operation.
     *
     * @return Row ID
     */
    long insert();

    /**
     * Perform an update operation.
     *
     * @param db SQLiteDatabase
     * @return Number of affected rows
     */
    int update(SQLiteDatabase db);

    /**
     * Perform an update operation.
     *
     * @return Number of affected rows
     */
    int update();

    /**
     * Perform a delete operation.
     *
     * @param db SQLiteDatabase
     */
    void delete(SQLiteDatabase db);

    /**
     * Perform a delete operation.
     */
    void delete();

    /**
     * Refresh the current object through a SELECT query.
     *
     * @param db SQLiteDatabase
     */
    void refresh(SQLiteDatabase db);

    /**
     * Refresh the current object through a SELECT query.
     */
    void refresh();

    /**
     * Set the current values of the database object.
     *
     * @param data DataRow
     */
    void set(DataRow data);
}
