package astro.engine.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import astro.engine.utils.extensions.CSString;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/***
 * <p><b>DatabaseManager</b> maintains an instance of the application databases and providing interfaces
 * that apply to these databases.</p>
 */
public abstract class DatabaseManager {
    /**
     * Set by each SQLDatabase constructor, so the last one built is used. Every static method
     * throws NullPointerException before one exists.
     */
    private static SQLDatabase sqlDB = null;

    /***
     * Set the reference to the active SQLDatabase (used internally for automated behaviour)
     * @param db
     */
    public static void setSQLDatabase(SQLDatabase db) {
        sqlDB = db;
    }

    /***
     * Get the reference to the active SQLDatabase (used internally for automated behaviour)
     * @return SQLDatabase
     */
    public static SQLDatabase getSQLDatabase() {
        return sqlDB;
    }

    /**
     * Update a row in the specified table.
     *
     * @param tableName   Table name
     * @param values      ContentValues
     * @param whereClause Where conditions (e.g. "Id = ?")
     * @param whereArgs   Where arguments (e.g. String{"20"})
     * @return Number of affected rows
     */
    public static int update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        // db is typed as SQLiteDatabase, so for any non-null db the SQLiteInstrumentation branch
        // is the one that runs.
        SQLiteDatabase db = sqlDB.getWritableDatabase();
        return (!(db instanceof SQLiteDatabase)) ? db.update(tableName, values, whereClause, whereArgs) : SQLiteInstrumentation.update(db, tableName, values, whereClause, whereArgs);
    }

    /**
     * Insert a new row into the specified table.
     *
     * @param tableName Table name
     * @param values    ContentValues
     * @return Row ID
     */
    public static long insert(String tableName, ContentValues values) {
        SQLiteDatabase db = sqlDB.getWritableDatabase();
        return (!(db instanceof SQLiteDatabase)) ? db.insert(tableName, null, values) : SQLiteInstrumentation.insert(db, tableName, null, values);
    }

    /**
     * Delete a row from the specified table.
     *
     * @param tableName   Table name
     * @param whereClause Where conditions (e.g. "Id = ?")
     * @param whereArgs   Where arguments (e.g. String{"20"})
     */
    public static void delete(String tableName, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = sqlDB.getWritableDatabase();
        if (!(db instanceof SQLiteDatabase))
            db.delete(tableName, whereClause, whereArgs);
        else
            SQLiteInstrumentation.delete(db, tableName, whereClause, whereArgs);
    }

    /**
     * Execute SQL against a database object.
     *
     * @param sql String
     */
    public static void execute(String sql) {
        SQLiteDatabase db = sqlDB.getWritableDatabase();
        if (!(db instanceof SQLiteDatabase))
            db.execSQL(sql);
        else
            SQLiteInstrumentation.execSQL(db, sql);
    }

    /**
     * Raw SELECT query.
     *
     * @param query SQL query
     * @return DataTable
     */
    public static DataTable select(SQLiteDatabase db, String query) {
        // Uses the caller's db and leaves it open. DataTable closes only the cursor.
        return new DataTable((!(db instanceof SQLiteDatabase)) ? db.rawQuery(query, null) : SQLiteInstrumentation.rawQuery(db, query, null));
    }

    /**
     * Raw SELECT Query
     *
     * @param query SQL query
     * @return DataTable
     */
    public static DataTable select(String query) {
        return select(query, null);
    }

    /**
     * Raw SELECT query with parameters.
     *
     * @param query      SQL query
     * @param parameters Where arguments (e.g. String{"20"})
     * @return DataTable
     */
    public static DataTable select(String query, String[] parameters) {
        SQLiteDatabase db = sqlDB.getReadableDatabase();
        Cursor cursor = (!(db instanceof SQLiteDatabase)) ? db.rawQuery(query, parameters) : SQLiteInstrumentation.rawQuery(db, query, parameters);
        return new DataTable(cursor);
    }

    /***
     * SQL query helper method.
     *
     * @param tableName
     * @param columnNames
     * @param whereClause
     * @param whereArgs
     * @param groupByClause
     * @param havingClause
     * @param orderByClause
     * @return
     */
    public static DataTable select(String tableName, String[] columnNames, String whereClause,
                                   String[] whereArgs, String groupByClause, String havingClause, String orderByClause) {
        // Not distinct and no limit. Null clauses are left out of the generated query.
        return select(false, tableName, columnNames, whereClause, whereArgs, groupByClause, havingClause, orderByClause, null);
    }

    /***
     * SQL query helper method.
     *
     * @param distinct
     * @param tableName
     * @param columnNames
     * @param whereClause
     * @param whereArgs
     * @param groupByClause
     * @param havingClause
     * @param orderByClause
     * @param limit
     * @return
     */
    public static DataTable select(boolean distinct, String tableName, String[] columnNames, String whereClause,
                                   String[] whereArgs, String groupByClause, String havingClause, String orderByClause, String limit) {
        SQLiteDatabase db = sqlDB.getReadableDatabase();
        Cursor cursor = (!(db instanceof SQLiteDatabase)) ? db.query(distinct, tableName, columnNames, whereClause, whereArgs, groupByClause, havingClause, orderByClause, limit) : SQLiteInstrumentation.query(db, distinct, tableName, columnNames, whereClause, whereArgs, groupByClause, havingClause, orderByClause, limit);
        return new DataTable(cursor);
    }

    /***
     * Drop a table from the active databases.
     * @param tableName Table name to remove from the database.
     */
    public static void dropTable(String tableName) {
        // The table name is formatted into the SQL, not bound as a parameter.
        execute(CSString.sqlFormat("DROP TABLE IF EXISTS {0}", tableName));
    }

    /***
     * Deletes the entire database.
     * @param context
     * @param databaseName
     * @return
     */
    public static boolean dropDatabase(Context context, String databaseName) {
        // Returns false when there was no database of that name to delete.
        return context.deleteDatabase(databaseName);
    }

    /***
     * Check whether a query returns at least one row.
     *
     * @param query SQL query
     * @return true if any rows were returned
     */
    public static boolean rowExists(String query) {
        // Loads every row the query returns, only to test whether there are any.
        DataTable dt = DatabaseManager.select(query, null);
        return (dt.size() != 0);
    }
}
