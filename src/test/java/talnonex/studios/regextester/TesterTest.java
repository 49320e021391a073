/*
 * Robolectric tests of the live tester. Each opens the Tester screen, with or without a "Regex"
 * extra, types into its pattern and text boxes, and reads back the BackgroundColorSpans on the
 * text as "start-end:colour". These strings check matches, case handling and half-typed patterns.
 * Other tests check when the Save button is enabled and that it starts ModifyRegex with the
 * pattern.
 */
package talnonex.studios.regextester;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.style.BackgroundColorSpan;
import android.widget.Button;
import android.widget.CheckBox;

import astro.engine.graphics.widgets.LabelledTextbox;
import astro.engine.graphics.widgets.Textbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4: the live tester.
 */
@RunWith(RobolectricTestRunner.class)
public class TesterTest extends ScreenTestBase
{
	private Tester mTester;
	private Textbox mPattern;
	private Textbox mText;

	/**
	 * Null extras open an empty tester; open must run before the other helpers, since it sets the
	 * fields they read.
	 */
	private void open(Bundle extras)
	{
		mTester = start(Tester.class, extras);
		mPattern = ((LabelledTextbox) mTester.findViewById(R.id.enter_regex)).getTextbox();
		mText = (Textbox) mTester.findViewById(R.id.enter_text);
	}

	/**
	 * The highlighted ranges and colours, as "start-end:colour" in order.
	 */
	private String highlights()
	{
		Editable text = mText.getText();
		StringBuilder out = new StringBuilder();
		// Colours print as 8-digit ARGB hex, such as ffffa500, and trim drops the space after the
		// last entry.
		for (BackgroundColorSpan span : text.getSpans(0, text.length(), BackgroundColorSpan.class))
			out.append(text.getSpanStart(span)).append('-').append(text.getSpanEnd(span)).append(':')
					.append(Integer.toHexString(span.getBackgroundColor())).append(' ');
		return out.toString().trim();
	}

	@Test
	public void typingAPatternAndTextHighlightsEveryMatchInAlternatingColours()
	{
		open(null);
		mPattern.setText("\\d+");
		mText.setText("a1 b22 c333");
		// In "a1 b22 c333", \d+ matches 1 at 1-2, 22 at 4-6 and 333 at 8-11, and the colours
		// alternate starting from the first match.
		assertEquals("1-2:ffffa500 4-6:ff6495ed 8-11:ffffa500", highlights());

		// A new pattern replaces the old highlights.
		mPattern.setText("b");
		// "b" sits at index 3 of the text, giving the single span 3-4.
		assertEquals("3-4:ffffa500", highlights());

		// An empty pattern leaves no highlights behind; typing one again highlights as before.
		mPattern.setText("");
		assertEquals("", highlights());
		mPattern.setText("b");
		assertEquals("3-4:ffffa500", highlights());
	}

	@Test
	public void caseInsensitiveMakesUpperCaseMatch()
	{
		open(null);
		mPattern.setText("abc");
		mText.setText("ABC abc");
		// By default only the lower-case abc at 4-7 matches; clicking the checkbox lets ABC at 0-3
		// match too, and it takes the first colour.
		assertEquals("4-7:ffffa500", highlights());

		((CheckBox) mTester.findViewById(R.id.case_sen_chk)).performClick();
		assertEquals("0-3:ffffa500 4-7:ff6495ed", highlights());
	}

	@Test
	public void aHalfTypedPatternHighlightsNothingAndCrashesNothing()
	{
		open(null);
		mText.setText("a(b)");
		mPattern.setText("(");
		// "(" and "(b" are not valid patterns, so no span may appear and nothing may throw; "(b)"
		// then matches b at 2-3.
		assertEquals("", highlights());
		mPattern.setText("(b");
		assertEquals("", highlights());
		mPattern.setText("(b)");
		assertEquals("2-3:ffffa500", highlights());
	}

	@Test
	public void saveIsEnabledOnlyWithAPatternAndOpensTheSaveScreenWithIt()
	{
		open(null);
		Button save = (Button) mTester.findViewById(R.id.save_btn);
		assertFalse(save.isEnabled());
		mPattern.setText("\\w+");
		assertTrue(save.isEnabled());
		mPattern.setText("");
		assertFalse(save.isEnabled());

		mPattern.setText("\\w+");
		save.performClick();
		Intent next = shadowOf(mTester).getNextStartedActivity();
		assertEquals(ModifyRegex.class.getName(), next.getComponent().getClassName());
		assertEquals("\\w+", next.getStringExtra("Regex"));
	}

	@Test
	public void aGivenPatternIsFilledInAndSaveWaitsForAChange()
	{
		Bundle extras = new Bundle();
		extras.putString("Regex", "[a-z]+");
		open(extras);
		assertEquals("[a-z]+", mPattern.getTextContent());
		Button save = (Button) mTester.findViewById(R.id.save_btn);
		assertFalse(save.isEnabled());
		mPattern.setText("[A-Z]+");
		// A pattern that differs from the given one only in case, [A-Z]+ against [a-z]+, must
		// leave Save disabled; [a-z]* differs and enables it.
		assertFalse("same pattern in another case", save.isEnabled());
		mPattern.setText("[a-z]*");
		assertTrue(save.isEnabled());
	}
}
