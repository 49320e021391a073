/*
 * Drives ModifyRegex, opened with a "Regex" extra, by typing a name and clicking Save, then opens
 * SavedRegexes to see what was stored. open finds the textboxes and buttons on the new screen, and
 * save opens a fresh screen for each entry, so several saves in one test build up the stored list.
 * Outcomes are read from the latest toast, the finishing flag and the activity result.
 */
package talnonex.studios.regextester;

import android.app.Activity;
import android.os.Bundle;

import astro.engine.graphics.widgets.Button;
import astro.engine.graphics.widgets.LabelledTextbox;
import astro.engine.graphics.widgets.Textbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import talnonex.studios.regextester.models.SavedRegex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4: saving a new regex from the tester.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyRegexTest extends ScreenTestBase
{
	/**
	 * Set by open; each call replaces them with the new screen's views.
	 */
	private ModifyRegex mScreen;
	private Textbox mName;
	private Textbox mRegex;
	private Button mSave;

	private void open(String regex)
	{
		Bundle extras = new Bundle();
		extras.putString("Regex", regex);
		mScreen = start(ModifyRegex.class, extras);
		mName = ((LabelledTextbox) mScreen.findViewById(R.id.regex_name)).getTextbox();
		mRegex = ((LabelledTextbox) mScreen.findViewById(R.id.regex)).getTextbox();
		mSave = (Button) mScreen.findViewById(R.id.save);
	}

	private void save(String name, String regex)
	{
		open(regex);
		mName.setText(name);
		mSave.performClick();
	}

	/**
	 * The user's entries as the saved list shows them, "name=regex".
	 */
	private String savedList()
	{
		// A new screen each call, so the list shows what is stored now.
		SavedRegexes list = start(SavedRegexes.class, (Bundle) null);
		android.widget.ListView view = (android.widget.ListView) list.findViewById(R.id.saved_regexes_list);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < view.getAdapter().getCount(); i++)
		{
			SavedRegex r = (SavedRegex) view.getAdapter().getItem(i);
			// Internal entries are skipped, so only the test's own saves are compared.
			if (!r.isInternal())
				out.append(r.getName()).append('=').append(r.getRegex()).append(' ');
		}
		// trim drops the space after the last entry.
		return out.toString().trim();
	}

	@Test
	public void aNameEnablesSaveAndSavingShowsSavedAndCloses()
	{
		open("\\d{3}");
		assertEquals("\\d{3}", mRegex.getTextContent());
		assertFalse(mSave.isEnabled());
		mName.setText("Three digits");
		assertTrue(mSave.isEnabled());
		mName.setText("");
		// Clearing the name disables Save again.
		assertFalse("empty name", mSave.isEnabled());
		// Cancel stays enabled, so its text colour is the enabled look to compare with.
		assertNotEquals("a disabled Save looks disabled", mSave.getCurrentTextColor(),
				((Button) mScreen.findViewById(R.id.cancel)).getCurrentTextColor());

		mName.setText("Three digits");
		mSave.performClick();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		// A good save finishes the screen with RESULT_OK.
		assertTrue(mScreen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(mScreen).getResultCode());
		assertEquals("Three digits=\\d{3}", savedList());
	}

	@Test
	public void theSameNameOrPatternInAnyCaseIsRefused()
	{
		save("Word", "\\w+");
		save("Digits", "\\d+");

		// WORD differs from Word only in case, and the name check refuses it.
		save("WORD", "[a-z]");
		assertEquals("Error: Regex name already exists", ShadowToast.getTextOfLatestToast());
		// A refused save leaves the screen open.
		assertFalse(mScreen.isFinishing());

		// \W+ differs from \w+ only in case, and is refused as an existing pattern.
		save("Other", "\\W+");
		assertEquals("Error: Regex already exists", ShadowToast.getTextOfLatestToast());
		assertFalse(mScreen.isFinishing());
	}

	@Test
	public void markupAndEntitiesComeBackAsTyped()
	{
		// Brackets, ampersands, entity text, $ and braces must all come back exactly as typed.
		save("Tags <b> & co", "<b>&amp;</b>|&lt;|\\$1{0}");
		save("Second", "x");
		String list = savedList();
		assertTrue(list, list.contains("Tags <b> & co=<b>&amp;</b>|&lt;|\\$1{0}"));
	}
}
