/*
 * Shows a DropdownList inside a TestGame activity, started fresh for each test through the rule.
 * The dialog is opened with click() instead of a touch. The test checks that the list shows all
 * three items and that clicking the third one selects "Hard" and closes the dialog.
 */
package astro.engine.graphics.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.DropdownList;
import astro.engine.screens.TestGame;
import astro.engine.utils.extensions.CSArrayList;

@RunWith(RobolectricTestRunner.class)
public class ListDialogTest
{
	@Rule
	public TestGame.Fresh mFresh = new TestGame.Fresh();

	@Test
	public void dropdownPicksTheItemClickedInItsList()
	{
		TestGame activity = TestGame.start().get();
		// CSArrayList is built straight from the array, in the same order.
		CSArrayList<String> items = new CSArrayList<String>(new String[] { "Easy", "Normal", "Hard" });
		DropdownList list = new DropdownList(new Vector2d(200, 100), 300, 40, items, 0, activity, "Level", DialogTheme.HOLO_DARK, null);

		// click() opens the dialog without touch coordinates.
		list.click();
		android.app.AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// The list shows one row for each item.
		assertEquals(3, shown.getListView().getCount());
		shadowOf(shown).clickOnItem(2);

		assertEquals("Hard", list.getSelectedItem());
		assertFalse(shown.isShowing());
	}
}
