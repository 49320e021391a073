/*
 * Checks achievements in three ways: progress, completion and the xml round trip; the
 * AchievementsManager saving to a file and reading it back on the next getInstance; and the views
 * built from it. The manager is a singleton disposed before and after each test, so achievements
 * added in one test do not appear in the next. The drawing test loads the ScreenManager at 800 by
 * 480 and registers a texture under the icon id.
 */
package astro.engine.core.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import astro.engine.components.Size;
import astro.engine.components.context.GlobalContext;
import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ui.BaseUserInterface;
import astro.engine.utils.tools.xml.XmlParseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class AchievementsTest
{
	/**
	 * This id is also the key the icon texture is registered under in the grid test.
	 */
	private static final int ICON = 42;

	private Context mContext;

	@Before
	public void setUp()
	{
		mContext = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(mContext);
		AchievementsManager.getInstance().dispose();
	}

	@After
	public void tearDown()
	{
		AchievementsManager.getInstance().dispose();
	}

	private static Achievement incremental(int id, int condition)
	{
		// Each id gets its own play services id and title, such as "gsp1" and "Collector 1", which
		// the later checks read back.
		return new Achievement(id, "gsp" + id, "Collector " + id, AchievementType.INCREMENTAL, false,
				"Collect things", ICON, condition, 0, null, false, false, 1);
	}

	@Test
	public void achievementGainsProgressCompletesAndIsSavedAndReadBack()
	{
		Achievement started = incremental(1, 10);
		// Progress is capped at the condition, so 15 on a goal of 10 gives 10.
		assertEquals(10, started.incrementProgress(15));
		started.setProgress(4);
		// an achievement not yet completed has no date, and still reads back
		Achievement copy = new Achievement(XmlParseHelper.parseForNode("Achievement", started.toXml()));
		assertEquals(4, copy.getProgress());
		assertEquals(AchievementType.INCREMENTAL, copy.getType());
		assertNull(copy.getDateCompleted());
		assertFalse(copy.isCompleted());

		AchievementsManager manager = AchievementsManager.getInstance();
		manager.add(started);
		manager.add(incremental(2, 3));
		// Progress goes 4 + 5 = 9, then 10 completes it and returns true. A further increment
		// returns false because the achievement is already complete.
		assertFalse(manager.incrementProgress(1, 5));
		assertTrue(manager.incrementProgress(1, 1));
		assertFalse(manager.incrementProgress(1, 1));
		assertTrue(started.getDateCompleted() != null);
		assertEquals(1f, started.getPercentageProgress(), 0f);
		assertEquals(1, manager.getList(true, false, false).size());
		// Before saving, this filter returns 0 achievements; after the reload it returns both.
		assertEquals(0, manager.getList(false, false, true).size());

		// The save must come before dispose, because the next getInstance reads the file.
		manager.save();
		manager.dispose();

		// the next start reads them back from the file
		manager = AchievementsManager.getInstance();
		assertEquals(2, manager.getList(false, false, true).size());
		IAchievement read = manager.get(1);
		assertTrue(read.isCompleted());
		assertEquals("gsp1", read.getGspId());
		assertEquals(10, read.getProgress());
		// The incomplete achievement still has no completion date after the reload.
		assertNull(manager.get(2).getDateCompleted());
	}

	private static void tap(BaseUserInterface ui, float x, float y)
	{
		long t = SystemClock.uptimeMillis();
		// Taps go straight to the interface, not through an activity, with both flags false.
		ui.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0), false, false);
		ui.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0), false, false);
	}

	@Test
	public void gridBadgesAndNotificationDrawTheAchievements()
	{
		ScreenManager.getInstance().load(null, new Size(800, 480));
		// The badges draw the icon from this texture, which is 64 pixels square.
		TextureManager.getInstance().add(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), ICON);
		AchievementsManager manager = AchievementsManager.getInstance();
		for (int i = 1; i <= 4; i++)
		{
			manager.add(incremental(i, 5));
		}
		manager.complete(2);
		// Achievement 2 is complete and 3 is hidden, so the grid has both states to show.
		manager.get(3).setHidden(true);

		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		// three columns need two rows for four achievements
		BaseUserInterface ui = new BaseUserInterface();
		AchievementGrid grid = AchievementGrid.create(ui, 3, null);
		assertEquals(4, grid.getAchievements().size());
		assertTrue(ui.getDrawablesSize() > 0);
		ui.draw(canvas);
		// a tap on the hidden third badge, at the top right, shows nothing; one on the second, at
		// the top middle, shows its dialog
		ui.load();
		// 800 / 3 ≈ 266.7 per column, so x 667 and x 400 are the middles of the third and second
		// columns.
		tap(ui, 667, 144);
		// A hidden badge opens no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		tap(ui, 400, 144);
		assertEquals("Collector 2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		// one achievement and three columns still make a row
		manager.dispose();
		manager = AchievementsManager.getInstance();
		manager.add(incremental(9, 5));
		// The check is that this call succeeds for a single achievement.
		AchievementGrid.create(new BaseUserInterface(), 3, null);

		BaseUserInterface display = new BaseUserInterface();
		AchievementNotification notification = new AchievementNotification(new Vector2d(400, 40),
				manager.get(9), 300, 60, StyleFactory.getInstance().getBlackWhiteStyle());
		notification.setDisplay(display);
		display.addDrawable(notification);
		notification.draw(canvas);
		// it fades in, then out, then removes itself
		for (int i = 0; i < 40 && display.getDrawablesSize() > 0; i++)
		{
			// Each update passes one second of game time.
			notification.update(new GameTime(1000f));
		}
		assertEquals(0, display.getDrawablesSize());
	}
}
