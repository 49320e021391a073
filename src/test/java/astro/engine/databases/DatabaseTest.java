/*
 * Exercises the SQLite layer under Robolectric. Each test builds a SQLDatabase and queues a
 * ScoreTable on it, then moves rows in, changes them and reads them back through the static
 * DatabaseManager calls and through a DatabaseReader and DatabaseWriter built on the same
 * database. No other set-up step appears, so each test relies on the database it just constructed
 * being the one the manager's calls reach. The last test opens the same file again at a higher
 * version to check that queued tables are dropped and recreated.
 */
package astro.engine.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.enums.DBDataType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest
{
	/**
	 * Table named Scores whose onCreate fills in its two columns; the row helper below must use
	 * exactly these column names.
	 */
	static class ScoreTable extends DatabaseTable
	{
		ScoreTable()
		{
			super("Scores");
		}

		@Override
		public void onCreate()
		{
			add(new DatabaseColumn("Name", true));
			// Points is declared INTEGER so getInt can read back the numeric score in the first
			// test.
			add(new DatabaseColumn("Points", false, DBDataType.INTEGER));
		}
	}

	private Context mContext;

	@Before
	public void setUp()
	{
		// Runs before every test, so GlobalContext holds the Robolectric application before any
		// engine class is touched.
		mContext = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(mContext);
	}

	/**
	 * Builds one Scores row as ContentValues keyed by the column names "Name" and "Points".
	 */
	private static ContentValues row(String name, int points)
	{
		ContentValues values = new ContentValues();
		values.put("Name", name);
		values.put("Points", points);
		return values;
	}

	@Test
	public void createsTableAndKeepsRowsThroughManagerReaderAndWriter()
	{
		// Constructing the database and queuing the table is the whole set-up; the manager calls
		// that follow are expected to act on this scores.db.
		SQLDatabase db = new SQLDatabase(mContext, "scores.db", null, 1);
		db.addTableToCreate(new ScoreTable());

		// insert returns the new row's id, which is expected to be positive for the first row.
		assertTrue(DatabaseManager.insert("Scores", row("ann", 10)) > 0);
		DatabaseManager.insert("Scores", row("bob", 20));
		// update returns the number of rows changed; only bob matches "Name = ?", so the count is
		// 1 and bob's points become 25.
		assertEquals(1, DatabaseManager.update("Scores", row("bob", 25), "Name = ?", new String[] { "bob" }));

		// Both rows pass Points > 5 (10 and 25), and ORDER BY Points puts ann first and the
		// updated bob second; the bound value is passed as the string "5".
		DataTable table = DatabaseManager.select("SELECT * FROM Scores WHERE Points > ? ORDER BY Points", new String[] { "5" });
		assertEquals(2, table.size());
		assertEquals("ann", table.get(0).getString("Name"));
		assertEquals(25, table.get(1).getInt("Points"));

		DatabaseManager.delete("Scores", "Name = ?", new String[] { "ann" });
		// rowExists takes a whole SELECT statement; after the delete only bob is left, so no ann
		// row is found.
		assertFalse(DatabaseManager.rowExists("SELECT * FROM Scores WHERE Name = 'ann'"));

		// Here the writer and the reader are each closed right after use, unlike in the next test,
		// which keeps both open.
		DatabaseWriter writer = new DatabaseWriter(db);
		writer.insert("Scores", row("cat", 30));
		writer.close();
		DatabaseReader reader = new DatabaseReader(db);
		// Reads only the Name column, ordered by Name, so the loop below expects bob and then cat,
		// and the count of 2 shows that no other rows remain.
		DataTable all = reader.select("Scores", new String[] { "Name" }, null, null, null, null, "Name");
		reader.close();
		int n = 0;
		for (DataRow r : all)
		{
			assertEquals(n == 0 ? "bob" : "cat", r.getString("Name"));
			n++;
		}
		assertEquals(2, n);
	}

	@Test
	public void managerCallsLeaveAnOpenReaderAndWriterWorking()
	{
		// Reader and writer stay open while the manager runs its own insert and select; the reader
		// must then see 2 rows, ann from the manager and bob from the writer.
		SQLDatabase db = new SQLDatabase(mContext, "shared.db", null, 1);
		db.addTableToCreate(new ScoreTable());
		DatabaseReader reader = new DatabaseReader(db);
		DatabaseWriter writer = new DatabaseWriter(db);
		DatabaseManager.insert("Scores", row("ann", 10));
		DatabaseManager.select("SELECT * FROM Scores");
		writer.insert("Scores", row("bob", 20));
		assertEquals(2, reader.select("SELECT * FROM Scores").size());
		writer.close();
		reader.close();
	}

	@Test
	public void upgradeDropsAndRecreatesQueuedTables()
	{
		// Version 1 creates Scores and stores ann, so the upgrade below has data to drop.
		SQLDatabase v1 = new SQLDatabase(mContext, "upgrade.db", null, 1);
		v1.addTableToCreate(new ScoreTable());
		DatabaseManager.insert("Scores", row("ann", 10));

		// The usual upgrade: the same table queued to drop and to create
		SQLDatabase v2 = new SQLDatabase(mContext, "upgrade.db", null, 2);
		// A second SQLDatabase on the same file at version 2 triggers the upgrade; the empty
		// select shows that ann was dropped along with the old table.
		ScoreTable table = new ScoreTable();
		v2.addTableToDrop(table);
		v2.addTableToCreate(table);
		assertEquals(0, DatabaseManager.select("SELECT * FROM Scores").size());
		DatabaseManager.insert("Scores", row("bob", 20));
		// The one instance was queued both to drop and to create, and it still reports two columns
		// rather than four.
		assertEquals(2, table.getColumns().size());
		assertTrue(DatabaseManager.rowExists("SELECT * FROM Scores WHERE Name = 'bob'"));
	}
}
