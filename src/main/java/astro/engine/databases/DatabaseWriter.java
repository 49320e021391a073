package astro.engine.databases;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import astro.engine.files.IDisposable;
import astro.engine.utils.extensions.CSString;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/***
 * <p><b>DatabaseWriter</b> allows for database transactions to be performed in a controlled manner and providing cursor-functionality
 * to various database functions.</p>
 */
public class DatabaseWriter implements IDisposable
{
    /**
     * One writable connection held for this writer's whole lifetime. The caller must call close or
     * dispose.
     */
    private SQLiteDatabase sqlDB = null;
    private boolean mDisposed = false;

    /***
     * Construct a DatabaseWriter using a SQLDatabase reference.
     *
     * @param database
     */
    public DatabaseWriter(SQLDatabase database) {
        sqlDB = database.getWritableDatabase();
        mDisposed = false;
    }

    /**
     * Update a row in the specified table.
     *
     * @param tableName  Table name
     * @param values     ContentValues
     * @param whereClause Where conditions (e.g. "Id = ?")
     * @param whereArgs   Where arguments (e.g. String{"20"})
     * @return Number of affected rows
     */
    public int update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = sqlDB;
        // db is typed as SQLiteDatabase, so for any non-null db the SQLiteInstrumentation branch
        // runs.
        return (!(db instanceof SQLiteDatabase)) ? db.update(tableName, values, whereClause, whereArgs) : SQLiteInstrumentation.update(db, tableName, values, whereClause, whereArgs);
    }

    /**
     * Update a row in the specified table.
     *
     * @param dbObject  IDatabaseObject to update.
     * @return Number of affected rows
     */
    public int update(IDatabaseObject dbObject) {
        // Calls the object's own no-argument update, so this writer's connection is not passed
        // along.
        return dbObject.update();
    }

    /**
     * Insert a new row into the specified table.
     *
     * @param tableName Table name
     * @param values    ContentValues
     * @return Row ID
     */
    public long insert(String tableName, ContentValues values) {
        SQLiteDatabase db = sqlDB;
        // The null column hack means an empty ContentValues is not turned into a row of nulls.
        return (!(db instanceof SQLiteDatabase)) ? db.insert(tableName, null, values) : SQLiteInstrumentation.insert(db, tableName, null, values);
    }

    /**
     * Insert a new row into the specified table.
     * @param dbObject IDatabaseObject to insert
     * @return Row ID
     */
    public long insert(IDatabaseObject dbObject) {
        // Calls the object's own no-argument insert, so this writer's connection is not passed
        // along.
        return dbObject.insert();
    }

    /**
     * Delete a row from the specified table.
     *
     * @param tableName  Table name
     * @param whereClause Where conditions (e.g. "Id = ?")
     * @param whereArgs   Where arguments (e.g. String{"20"})
     */
    public void delete(String tableName, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = sqlDB;
        if (!(db instanceof SQLiteDatabase))
            db.delete(tableName, whereClause, whereArgs);
        else
            SQLiteInstrumentation.delete(db, tableName, whereClause, whereArgs);
    }

    /**
     * Delete a row from the specified table.
     *
     * @param dbObject  IDatabaseObject to delete
     */
    public void delete(IDatabaseObject dbObject) {
        // Calls the object's own no-argument delete, so this writer's connection is not passed
        // along.
        dbObject.delete();
    }

    /**
     * Execute SQL against a database object.
     *
     * @param sql String
     */
    public void execute(String sql) {
        SQLiteDatabase db = sqlDB;
        if (!(db instanceof SQLiteDatabase))
            db.execSQL(sql);
        else
            SQLiteInstrumentation.execSQL(db, sql);
    }

    /***
     * Drop a table from the active databases.
     * @param tableName Table name to remove from the database.
     */
    public void dropTable(String tableName) {
        // The table name is formatted into the SQL, not bound as a parameter.
        execute(CSString.sqlFormat("DROP TABLE IF EXISTS {0}", tableName));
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
        close();
    }

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }
}
