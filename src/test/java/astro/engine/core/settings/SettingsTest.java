/*
 * Round-trips settings through two stores: a file handled by SettingsFileManager and a database
 * table handled by SettingsTableManager. In both, a read replaces values set in memory with the
 * saved ones. setUp clears GlobalSettings before each test.
 */
package astro.engine.core.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import astro.engine.components.context.GlobalContext;
import astro.engine.databases.SQLDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	private Context mContext;

	@Before
	public void setUp()
	{
		mContext = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(mContext);
		GlobalSettings.clear();
	}

	@Test
	public void settingsFileIsSavedAndReadBackWithDefaults()
	{
		// Before anything is saved, read reports false.
		assertFalse(SettingsFileManager.read(mContext, "Settings"));

		SettingsFileManager.set("Volume", 7);
		// A value holding a tab and a newline must come back unchanged through the file.
		SettingsFileManager.set("Name", "tab\there\nnext");
		// loadDefault adds the Sound default and writes the file under "Settings"; the read below
		// returns all three values.
		SettingsFileManager.loadDefault(new IDefaultSettings()
		{
			@Override
			public Map<String, Object> load()
			{
				Map<String, Object> defaults = new HashMap<String, Object>();
				defaults.put("Sound", true);
				return defaults;
			}
		}, mContext, "Settings");
		assertTrue(SettingsFileManager.exists(mContext, "Settings"));

		// Clearing and then setting Volume to 1 proves that the read below overwrites it with the
		// saved 7.
		GlobalSettings.clear();
		SettingsFileManager.set("Volume", 1);
		assertTrue(SettingsFileManager.read(mContext, "Settings"));
		assertEquals(7, SettingsFileManager.getInt("Volume"));
		assertEquals("tab\there\nnext", SettingsFileManager.getString("Name"));
		assertTrue(SettingsFileManager.getBool("Sound"));
		// read mirrors every value into GlobalSettings
		assertEquals(7, GlobalSettings.getInt("Volume"));
		assertTrue(GlobalSettings.getBool("Sound"));
		// A key that was never set reads as the empty string.
		assertEquals("", GlobalSettings.getString("Missing"));
	}

	@Test
	public void settingsTableIsSavedAndReadBack()
	{
		// A version 1 database that registers SettingsTable for creation, for SettingsTableManager
		// to read and write.
		SQLDatabase db = new SQLDatabase(mContext, "settings.db", null, 1);
		db.addTableToCreate(new SettingsTable());

		SettingsTableManager.set("Level", 3);
		SettingsTableManager.set("Speed", 1.5f);
		SettingsTableManager.save();
		// saving again updates the rows instead of adding more
		SettingsTableManager.set("Level", 4);
		SettingsTableManager.save();

		// Level 9 is set but never saved, so read restores the saved 4.
		SettingsTableManager.set("Level", 9);
		assertTrue(SettingsTableManager.read());
		assertEquals(4, SettingsTableManager.getInt("Level"));
		assertEquals(1.5f, SettingsTableManager.getFloat("Speed"), 0f);
		// A missing key reads as false.
		assertFalse(SettingsTableManager.getBool("Missing"));
	}
}
