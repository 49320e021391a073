/*
 * Robolectric tests of the saved-regex list. Before each test one user entry, "Mine" with pattern
 * x+y, is stored through UserRegexManager, so the list opens with it above the bundled entries.
 * The helpers open the screen, read rows from the list adapter, long-press a row to get its menu
 * dialog, pick a menu item and press a button on the latest dialog. The tests then check the
 * intents started, the toasts shown and the rows left after Use, Share, Modify, Delete and Clear.
 */
package talnonex.studios.regextester;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import talnonex.studios.regextester.misc.UserRegexManager;
import talnonex.studios.regextester.models.SavedRegex;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4: the saved list, its long-press menu, and Clear.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedRegexesTest extends ScreenTestBase
{
	/**
	 * Both fields are set by open(), so any helper that reads them needs open() called first in
	 * the test.
	 */
	private SavedRegexes mScreen;
	private ListView mList;

	@Before
	public void seed()
	{
		// save is handed a plain Activity built here, because the screen under test is not started
		// until open().
		Activity any = Robolectric.buildActivity(Activity.class).get();
		UserRegexManager.save(any, "Mine", "x+y");
	}

	private void open()
	{
		mScreen = start(SavedRegexes.class, (Bundle) null);
		mList = (ListView) mScreen.findViewById(R.id.saved_regexes_list);
	}

	private SavedRegex row(int position)
	{
		// Rows are read from the adapter, not from child views, so a position counts from the top
		// of the data.
		return (SavedRegex) mList.getAdapter().getItem(position);
	}

	/**
	 * Long-presses a row and gives the menu dialog it opens.
	 */
	private AlertDialog longPress(int position)
	{
		// getChildAt indexes the laid-out children, so it matches the adapter position only while
		// the list is not scrolled.
		mList.showContextMenuForChild(mList.getChildAt(position));
		idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String titles(AlertDialog menu)
	{
		// The menu dialog's list adapter holds MenuItem objects; their titles are joined by
		// Arrays.toString into a string such as "[Use, Share]".
		android.widget.ListAdapter items = menu.getListView().getAdapter();
		String[] titles = new String[items.getCount()];
		for (int i = 0; i < titles.length; i++)
			titles[i] = ((MenuItem) items.getItem(i)).getTitle().toString();
		return Arrays.toString(titles);
	}

	private void choose(int position, int item)
	{
		// item indexes the menu in the order titles() reports it: 0 Use, 1 Share, 2 Modify, 3
		// Delete, the last two only for user rows.
		shadowOf(longPress(position)).clickOnItem(item);
		idle();
	}

	private void answer(int button)
	{
		AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog must be showing before the click and gone after it, so a button that leaves
		// the question open fails the test.
		assertTrue(question.isShowing());
		question.getButton(button).performClick();
		idle();
		assertFalse(question.isShowing());
	}

	@Test
	public void userEntriesComeFirstThenTheBundledOnesAndATapOpensTheTester()
	{
		open();
		assertEquals("Mine", row(0).getName());
		assertFalse(row(0).isInternal());
		assertEquals("Digits", row(1).getName());
		assertTrue(row(1).isInternal());
		// The count above 5 only shows that bundled entries follow the one user row; it does not
		// fix how many there are.
		assertTrue(mList.getAdapter().getCount() > 5);
		assertTrue(mScreen.findViewById(R.id.clear_btn).isEnabled());

		shadowOf(mList).performItemClick(1);
		Intent next = shadowOf(mScreen).getNextStartedActivity();
		assertEquals(Tester.class.getName(), next.getComponent().getClassName());
		// Row 1 is the first bundled entry, Digits, and its pattern \d+ is passed on as the
		// "Regex" extra.
		assertEquals("\\d+", next.getStringExtra("Regex"));
	}

	@Test
	public void theMenuOffersUseAndShareForBundledEntriesAndAllFourForTheUsers()
	{
		open();
		assertEquals("[Use, Share]", titles(longPress(1)));
		ShadowDialog.getLatestDialog().dismiss();
		assertEquals("[Use, Share, Modify, Delete]", titles(longPress(0)));
		ShadowDialog.getLatestDialog().dismiss();

		choose(1, 0);
		assertEquals("\\d+", shadowOf(mScreen).getNextStartedActivity().getStringExtra("Regex"));

		choose(1, 1);
		Intent chooser = shadowOf(mScreen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text doubles the backslash: the Java literal "\\\\d+" is the text \\d+, while
		// the stored pattern is \d+.
		assertEquals("Regex for Digits: \\\\d+", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void modifySavesTheChangeAndTheListShowsIt()
	{
		open();
		choose(0, 2);
		// Modify is started for a result, so the request is read with
		// getNextStartedActivityForResult, and its intent carries the row's name.
		ShadowActivity.IntentForResult request = shadowOf(mScreen).getNextStartedActivityForResult();
		assertEquals("Mine", request.intent.getStringExtra("Name"));

		// Robolectric records a started activity without launching it, so ModifyRegex is started
		// by hand with the same intent.
		ModifyRegex modify = start(ModifyRegex.class, request.intent);
		astro.engine.graphics.widgets.LabelledTextbox name = (astro.engine.graphics.widgets.LabelledTextbox) modify.findViewById(R.id.regex_name);
		name.getTextbox().setText("Mine changed");
		modify.findViewById(R.id.save).performClick();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		// The result code ModifyRegex set is fed back by hand; the row checks below need the
		// screen to rebuild its list on this result.
		shadowOf(mScreen).receiveResult(request.intent, shadowOf(modify).getResultCode(), null);

		assertEquals("Mine changed", row(0).getName());
		assertEquals("x+y", row(0).getRegex());
		// Row 1 is still bundled, so the change renamed the user entry in place instead of adding
		// a second one.
		assertTrue(row(1).isInternal());
	}

	@Test
	public void deleteAsksThenRemovesTheEntry()
	{
		open();
		choose(0, 3);
		// Negative must leave the entry. Positive deletes it, after which the first row is
		// bundled, because "Mine" was the only user entry.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Mine", row(0).getName());

		choose(0, 3);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Regex deleted", ShadowToast.getTextOfLatestToast());
		assertTrue(row(0).isInternal());
	}

	@Test
	public void clearAsksThenRemovesEveryUserEntryAndKeepsTheBundledOnes()
	{
		// A second user entry is saved so that the count minus 2 gives the number of bundled rows.
		UserRegexManager.save(Robolectric.buildActivity(Activity.class).get(), "Also mine", "z");
		open();
		int bundled = mList.getAdapter().getCount() - 2;

		mScreen.findViewById(R.id.clear_btn).performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		// Negative cancels, so the count stays at the bundled rows plus the two user rows.
		assertEquals(bundled + 2, mList.getAdapter().getCount());

		mScreen.findViewById(R.id.clear_btn).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Regexes Cleared", ShadowToast.getTextOfLatestToast());
		assertEquals(bundled, mList.getAdapter().getCount());
		assertTrue(row(0).isInternal());
	}
}
