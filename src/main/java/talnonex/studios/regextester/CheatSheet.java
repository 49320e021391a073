/*
 * Shows a read-only regex reference screen. onCreate inflates the layout, fills an in-memory list
 * of pattern and description pairs through loadSheet, then binds that list to the list view with a
 * TwoLineItemAdapter. loadSheet has to run before the adapter is built, because the adapter is
 * constructed over mSheet. The only interaction is the back button, which closes the activity.
 */
package talnonex.studios.regextester;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import astro.engine.components.activities.CSActivity;
import astro.engine.graphics.widgets.ListView;
import astro.engine.graphics.widgets.adapters.TwoLineItemAdapter;
import astro.engine.graphics.widgets.misc.TwoLineItem;
import astro.engine.utils.extensions.CSArrayList;

/**
 * 
 *         Provides a regex cheat sheet for users
 */
public class CheatSheet extends CSActivity implements View.OnClickListener
{
	/**
	 * List view that displays the sheet, bound in onCreate from the cheat_sheet layout.
	 */
	private ListView mCheatSheetList = null;
	/**
	 * Rows of the sheet, each with a pattern on the first line and its meaning on the second; null
	 * until loadSheet runs.
	 */
	private CSArrayList<TwoLineItem> mSheet = null;
	private TwoLineItemAdapter mAdapter = null;
	private Button mBack = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cheat_sheet);

		mCheatSheetList = getViewById(R.id.cheat_sheet_list, ListView.class);

		loadSheet();

		// mSheet is already filled at this point, so the adapter starts with every row, and
		// notifyDataSetChanged then makes the list draw them.
		mAdapter = new TwoLineItemAdapter(this, mSheet);
		mCheatSheetList.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		mBack = getViewById(R.id.back_btn, Button.class);
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View src)
	{
		// Clicks are matched by view identity, so only the back button reacts and any other source
		// is ignored.
		if (src.equals(mBack))
		{
			finish();
		}
	}

	/**
	 * Loads sheet elements in for the user
	 */
	private void loadSheet()
	{
		// A fresh list is created on each call, so rows would not be duplicated if loadSheet ran
		// again.
		mSheet = new CSArrayList<TwoLineItem>();

		// @formatter:off
		// Character classes
		mSheet.add(new TwoLineItem("\\d", "One digit"));
		// Patterns are Java string literals, so a doubled backslash shows as a single one on
		// screen: the literal "\\w" displays as \w.
		mSheet.add(new TwoLineItem("\\w", "One word character"));
		mSheet.add(new TwoLineItem("\\s", "One white space character"));
		mSheet.add(new TwoLineItem("\\D", "One character that is not a digit"));
		mSheet.add(new TwoLineItem("\\W", "One character that is a not a word character"));
		mSheet.add(new TwoLineItem("\\S", "One character that is not a space"));

		// An empty pair renders as a blank row that separates one group of entries from the next;
		// the same pattern follows each group below.
		mSheet.add(new TwoLineItem("", ""));

		// Quantifier
		mSheet.add(new TwoLineItem("+", "One or more"));
		mSheet.add(new TwoLineItem("{2}", "Exactly two times"));
		mSheet.add(new TwoLineItem("{3,6}", "Three to six times"));
		mSheet.add(new TwoLineItem("{2,}", "two or more times"));
		mSheet.add(new TwoLineItem("*", "Zero or more times"));
		mSheet.add(new TwoLineItem("?", "Either once, or none at all"));

		mSheet.add(new TwoLineItem("", ""));

		// Wildcard
		mSheet.add(new TwoLineItem(".", "Any character except a new line"));
		mSheet.add(new TwoLineItem("\\", "Escapes special characters"));
		mSheet.add(new TwoLineItem("\\.", "Represents a simple full-stop"));

		mSheet.add(new TwoLineItem("", ""));

		// Grouping
		mSheet.add(new TwoLineItem("|", "Or operand"));
		mSheet.add(new TwoLineItem("()", "Capturing group"));
		mSheet.add(new TwoLineItem("\\1", "Contents of captured group 1"));
		mSheet.add(new TwoLineItem("(?:", "Non-capturing group"));

		mSheet.add(new TwoLineItem("", ""));

		// Non visible
		mSheet.add(new TwoLineItem("\\t", "Tab character"));
		mSheet.add(new TwoLineItem("\\r", "Return character"));
		mSheet.add(new TwoLineItem("\\n", "New-line character"));
		// Both escapes are doubled here, so the row shows the four characters \r\n as text rather
		// than real control characters.
		mSheet.add(new TwoLineItem("\\r\\n", "New-line character in Windows"));

		mSheet.add(new TwoLineItem("", ""));

		// Target
		mSheet.add(new TwoLineItem("[text]", "Matches one of the characters in the brackets"));
		mSheet.add(new TwoLineItem("-", "Range indicator"));
		mSheet.add(new TwoLineItem("[0-9]", "Matches any digit from 0 to 9"));
		mSheet.add(new TwoLineItem("[a-z]", "Matches any character from 'a' to 'z' (lowercase)"));
		mSheet.add(new TwoLineItem("[^d]", "One character that is not 'd'"));

		mSheet.add(new TwoLineItem("", ""));

		// Boundaries
		mSheet.add(new TwoLineItem("^", "Beginning of a line"));
		mSheet.add(new TwoLineItem("$", "End of a line"));
		mSheet.add(new TwoLineItem("\\A", "Beginning of a string"));
		mSheet.add(new TwoLineItem("\\Z", "End of a string"));
		mSheet.add(new TwoLineItem("\\b", "Word boundary"));
		mSheet.add(new TwoLineItem("\\B", "Not a word boundary"));

		mSheet.add(new TwoLineItem("", ""));

		// Classes
		mSheet.add(new TwoLineItem("\\p{Alpha}", "Letters"));
		mSheet.add(new TwoLineItem("\\p{Alnum}", "Letters and numbers"));
		mSheet.add(new TwoLineItem("\\p{Punct}", "Punctuation characters"));

		mSheet.add(new TwoLineItem("", ""));

		// Inline modifers
		mSheet.add(new TwoLineItem("?i", "Case-insensitive"));
		// The description also contains doubled backslashes, so it shows \r\n literally too.
		mSheet.add(new TwoLineItem("?s", "The dot(.) matching new-line characters (\\r\\n)"));
		mSheet.add(new TwoLineItem("?m", "Treats the string as multiple lins, so ^ and $ can match in several places"));

		mSheet.add(new TwoLineItem("", ""));

		// Lookarounds
		mSheet.add(new TwoLineItem("(?=", "Positive look ahead"));
		mSheet.add(new TwoLineItem("(?<=", "Positive look behind"));
		mSheet.add(new TwoLineItem("(?!", "Negative look ahead"));
		mSheet.add(new TwoLineItem("(?<!", "Negative look behind"));
		// @formatter:on
	}
}
