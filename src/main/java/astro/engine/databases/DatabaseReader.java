package astro.engine.databases;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import astro.engine.files.IDisposable;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/***
 * <p><b>DatabaseReader</b> allows for database transactions to be performed in a controlled manner and providing cursor-functionality
 * to various database functions.</p>
 */
public class DatabaseReader implements IDisposable
{
    /**
     * One readable connection held for this reader's whole lifetime. The caller must call close or
     * dispose.
     */
    private SQLiteDatabase sqlDB = null;
    private boolean mDisposed = false;

    /***
     * Construct a DatabaseReader using a SQLDatabase reference.
     *
     * @param database
     */
    public DatabaseReader(SQLDatabase database) {
        sqlDB = database.getReadableDatabase();
        mDisposed = false;
    }

    /***
     * Raw SELECT Query
     *
     * @param query SQL query
     * @return DataTable
     */
    public DataTable select(String query) {
        return select(query, null);
    }

    /**
     * Raw SELECT query with parameters.
     *
     * @param query    SQL query
     * @param parameters Where arguments (e.g. String{"20"})
     * @return DataTable
     */
    public DataTable select(String query, String[] parameters) {
        SQLiteDatabase db = sqlDB;
        return new DataTable((!(db instanceof SQLiteDatabase)) ? db.rawQuery(query, parameters) : SQLiteInstrumentation.rawQuery(db, query, parameters));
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
    public DataTable select(String tableName, String[] columnNames, String whereClause,
                                   String[] whereArgs, String groupByClause, String havingClause, String orderByClause) {
        // Not distinct and no limit, matching DatabaseManager's helper of the same shape.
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
    public DataTable select(boolean distinct, String tableName, String[] columnNames, String whereClause,
                                   String[] whereArgs, String groupByClause, String havingClause, String orderByClause, String limit) {
        SQLiteDatabase db = sqlDB;
        Cursor cursor = (!(db instanceof SQLiteDatabase)) ? db.query(distinct, tableName, columnNames, whereClause, whereArgs, groupByClause, havingClause, orderByClause, limit) : SQLiteInstrumentation.query(db, distinct, tableName, columnNames, whereClause, whereArgs, groupByClause, havingClause, orderByClause, limit);
        // The rows are fully read here and the cursor closed, so the table outlives close.
        return new DataTable(cursor);
    }

    /***
     * Closes the connection to the database.
     */
    public void close() {
        // Marked disposed before closing, so isDisposed is true even if close throws.
        mDisposed = true;
        sqlDB.close();
    }

    @Override
    public void dispose() {
        // Same as close, so a reader can be released through IDisposable.
        close();
    }

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }
}
