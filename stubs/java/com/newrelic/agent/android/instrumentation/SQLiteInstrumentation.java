// Stand-in for the New Relic agent's SQLite instrumentation: each call hands on to SQLiteDatabase.
package com.newrelic.agent.android.instrumentation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Records nothing, unlike the New Relic agent, which also traces each database call; results and
 * exceptions come straight from SQLiteDatabase.
 */
public final class SQLiteInstrumentation
{
	private SQLiteInstrumentation()
	{
	}

	public static int update(SQLiteDatabase db, String table, ContentValues values, String whereClause, String[] whereArgs)
	{
		return db.update(table, values, whereClause, whereArgs);
	}

	public static long insert(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values)
	{
		return db.insert(table, nullColumnHack, values);
	}

	public static int delete(SQLiteDatabase db, String table, String whereClause, String[] whereArgs)
	{
		return db.delete(table, whereClause, whereArgs);
	}

	public static void execSQL(SQLiteDatabase db, String sql) throws SQLException
	{
		db.execSQL(sql);
	}

	public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs)
	{
		return db.rawQuery(sql, selectionArgs);
	}

	public static Cursor query(SQLiteDatabase db, boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit)
	{
		return db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}
}
