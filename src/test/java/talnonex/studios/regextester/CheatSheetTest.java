/*
 * Opens the CheatSheet screen with no extras and reads its ListView, where each row is a
 * TwoLineListItem showing a token above its meaning and blank rows divide the groups.
 */
package talnonex.studios.regextester;

import android.os.Bundle;
import android.widget.ListView;

import astro.engine.graphics.widgets.TwoLineListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Issue 4: the cheat sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class CheatSheetTest extends ScreenTestBase
{
	@Test
	public void theListShowsEachTokenWithItsMeaningAndBlankRowsBetweenGroups()
	{
		CheatSheet sheet = start(CheatSheet.class, (Bundle) null);
		ListView list = (ListView) sheet.findViewById(R.id.cheat_sheet_list);

		TwoLineListItem first = (TwoLineListItem) list.getChildAt(0);
		assertEquals("\\d", first.getText1().getText().toString());
		assertEquals("One digit", first.getText2().getText().toString());

		// Rows are taken from the adapter directly; position 6 is a blank spacer and position 7
		// opens the next group with "+".
		TwoLineListItem spacer = (TwoLineListItem) list.getAdapter().getView(6, null, list);
		assertEquals("", spacer.getText1().getText().toString() + spacer.getText2().getText());
		TwoLineListItem quantifier = (TwoLineListItem) list.getAdapter().getView(7, null, list);
		assertEquals("+", quantifier.getText1().getText().toString());
		// 53 rows in all, spacers included.
		assertEquals(53, list.getAdapter().getCount());
	}
}
