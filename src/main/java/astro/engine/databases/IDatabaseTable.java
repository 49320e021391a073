package astro.engine.databases;

import java.util.List;

/**
 * <b>IDatabaseTable</b> represents the framework for a database table.
 */
public interface IDatabaseTable {
    /**
     * Called when the table is prepared for creation.
     */
    void onCreate();

    /**
     * Get the primary key column.
     *
     * @return DatabaseColumn
     */
    DatabaseColumn getPrimaryKey();

    /**
     * Retrieve a list of columns in this table.
     *
     * @return List of DatabaseColumns.
     */
    List<DatabaseColumn> getColumns();

    /**
     * Get the SQLite table name.
     *
     * @return String
     */
    String getTableName();

    /**
     * Sets the name of the table.
     *
     * @param tableName Name for the table.
     */
    void setTableName(String tableName);

    /**
     * Add a DatabaseColumn to the table.
     *
     * @param column DatabaseColumn to add.
     */
    void add(DatabaseColumn column);

    /**
     * Add a DatabaseColumn to the table at the specified position.
     *
     * @param index  DatabaseColumn position.
     * @param column DatabaseColumn to add.
     */
    void add(int index, DatabaseColumn column);

    /**
     * Remove a DatabaseColumn from the table.
     *
     * @param column DatabaseColumn to remove.
     */
    void remove(DatabaseColumn column);

    /**
     * Remove a DatabaseColumn at the specified position.
     *
     * @param index DatabaseColumn position to remove.
     */
    void remove(int index);

    /**
     * Get a DatabaseColumn at a specified position.
     *
     * @param index DatabaseColumn position.
     * @return DatabaseColumn
     */
    DatabaseColumn get(int index);

    /**
     * Get the SQL command to create this table.
     *
     * @return String
     */
    String toCreateString();

    /**
     * Get the SQL command to drop this table.
     *
     * @return String
     */
    String toDropString();
}
