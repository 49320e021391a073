package astro.engine.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import astro.engine.utils.extensions.CSCollection;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;

/**
 * <b>SQLDatabase</b> represents an active SQLite database.
 */
public class SQLDatabase extends SQLiteOpenHelper implements IDatabase {
    private ArrayList<IDatabaseTable> tablesToCreate = null;
    private ArrayList<IDatabaseTable> tablesToDrop = null;

    /**
     * Construct a new SQLDatabase object.
     *
     * @param context     The application context.
     * @param name        The database name.
     * @param factory     Cursor Factory.
     * @param version     Database version code.
     */
    public SQLDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // Registers this instance as DatabaseManager's active database, replacing any earlier one.
        super(context, name, factory, version);
        // Tables must be queued before the first getReadableDatabase or getWritableDatabase call,
        // which is what runs onCreate.
        tablesToCreate = new ArrayList<IDatabaseTable>();
        tablesToDrop = new ArrayList<IDatabaseTable>();
        DatabaseManager.setSQLDatabase(this);
    }

    @Override
    public void addTableToCreate(IDatabaseTable table) { tablesToCreate.add(table); }

    @Override
    public void addTableToDrop(IDatabaseTable table) { tablesToDrop.add(table); }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (CSCollection.isNullOrEmpty(tablesToCreate) == false) {
            for (int i = 0; i < tablesToCreate.size(); i++) {
                IDatabaseTable table = tablesToCreate.get(i);
                // Each table's onCreate runs before its SQL is built, so it can fill in its
                // columns first.
                table.onCreate();
                // Tables are created in the order they were queued.
                String s = table.toCreateString();
                if (!(db instanceof SQLiteDatabase))
                    db.execSQL(s);
                else
                    SQLiteInstrumentation.execSQL(db, s);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With an empty drop list an upgrade changes nothing, and oldVersion and newVersion are
        // never read.
        if (CSCollection.isNullOrEmpty(tablesToDrop) == false) {
            for (int i = 0; i < tablesToDrop.size(); i++) {
                IDatabaseTable table = tablesToDrop.get(i);
                // Lets the table set its name before toDropString is built. A table queued for
                // creation too gets its onCreate there, so its columns are added only once.
                if (!tablesToCreate.contains(table))
                    table.onCreate();
                String s = table.toDropString();
                if (!(db instanceof SQLiteDatabase))
                    db.execSQL(s);
                else
                    SQLiteInstrumentation.execSQL(db, s);
            }
            // Recreates every queued table after the drops. Tables not dropped must be absent, or
            // CREATE TABLE fails.
            onCreate(db);
        }
    }
}
