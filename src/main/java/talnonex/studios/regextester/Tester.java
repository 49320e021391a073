/*
 * An activity for trying a regex against sample text as the user types. Each text change, focus
 * change, textbox click, screen touch, soft-keyboard change and case-checkbox toggle calls
 * checkRegex. checkRegex clears the sample text's highlights and then colours every non-empty
 * match. When the activity is started with a regex under BUNDLE_REGEX_KEY, it treats that regex as
 * already saved, and Save stays disabled until the regex text changes (ignoring case). Save sends
 * the current regex to ModifyRegex under the same key.
 */
package talnonex.studios.regextester;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import astro.engine.components.activities.CSActivity;
import astro.engine.graphics.widgets.LabelledTextbox;
import astro.engine.graphics.widgets.Textbox;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.regex.Regex;
import astro.engine.utils.regex.RegexHelper;

import java.util.ArrayList;

public class Tester extends CSActivity implements Textbox.OnTextChangeListener,
												  View.OnFocusChangeListener,
												  View.OnClickListener,
												  CheckBox.OnCheckedChangeListener,
												  CSActivity.OnSoftKeyboardVisibilityChangeListener
{

	/**
	 * Extras key for the regex: onCreate reads it from the launching intent, and the Save click
	 * writes it for ModifyRegex.
	 */
	public static final String BUNDLE_REGEX_KEY = "Regex";

	
	private LabelledTextbox mRegex = null;
	private Textbox mText = null;
	private Button mBack = null;
	private Button mSave = null;
	private CheckBox mCaseInsensitive = null;
	
	/**
	 * True unless the case checkbox is checked; checkRegex passes it to RegexHelper.getAll on
	 * every run.
	 */
	private boolean mIsCaseSensitive = true;
	/**
	 * Set only when a regex arrived through the extras; it makes Save stay disabled while the text
	 * still equals mOldRegex.
	 */
	private boolean mIsSavedRegex = false;
	private String mOldRegex = "";
	
	



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tester_activity);
		setOnSoftKeyboardVisibilityChangeListener(this);
		
		mRegex = (LabelledTextbox) findViewById(R.id.enter_regex);
		if (hasExtras() && Extras.containsKey(BUNDLE_REGEX_KEY))
		{
			mIsSavedRegex = true;
			mOldRegex = CSString.toLowerCase(Extras.getString(BUNDLE_REGEX_KEY));
			// The text is set before the listener is attached on the next lines, so this initial
			// text produces no onTextChanged call.
			mRegex.getTextbox().setText(Extras.getString(BUNDLE_REGEX_KEY));
		}
		mRegex.setOnTextChangedListener(this);
		mRegex.getTextbox().setOnFocusChangeListener(this);
		mRegex.getTextbox().setOnClickListener(this);
		
		mText = (Textbox) findViewById(R.id.enter_text);
		mText.setOnTextChangedListener(this);
		mText.setOnFocusChangeListener(this);
		mText.setOnClickListener(this);
		
		// With a regex already filled in, focus moves straight to the sample text.
		if (!mRegex.getTextbox().isEmpty())
			mText.setFocus(true);
		
		mCaseInsensitive = (CheckBox) findViewById(R.id.case_sen_chk);
		mCaseInsensitive.setOnCheckedChangeListener(this);
	
		mSave = (Button) findViewById(R.id.save_btn);
		mSave.setOnClickListener(this);
		
		mSave.setEnabled(!mRegex.getTextbox().isEmpty());
		// A regex opened from the extras is unchanged at this point, so Save starts disabled even
		// though the regex is not empty.
		if (mIsSavedRegex)
			mSave.setEnabled(false);
		
		mBack = (Button) findViewById(R.id.back_btn);
		mBack.setOnClickListener(this);
		
	}
	
	
	
	
	@Override
	public void onSoftKeyboardVisibilityChange(boolean isOpen)
	{
		//
		// Re-draw the highlights
		checkRegex();
	}


	
	
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		
		// Any touch on the activity refreshes the highlights before the event goes on to the base
		// class.
		checkRegex();
		return super.onTouchEvent(event);	
	
	}
	
	
	
	
	@Override
	public void onTextChanged(View view, String text)
	{
		if (view.equals(mRegex.getTextbox()))
		{
			// mSave is assigned later in onCreate than this listener is registered, so text
			// callbacks that arrive before then skip the button update.
			if (mSave != null)
			{
				final String regex = mRegex.getTextbox().getTextContent();
				// Example: opened with "Abc", then edited to "ABC", lower-cases to "abc" and
				// equals mOldRegex, so Save stays off. Edited to "Abd", it falls to the else
				// branch and is enabled because it is not empty.
				if (mIsSavedRegex && CSString.toLowerCase(regex).equals(mOldRegex))
				{
					mSave.setEnabled(false);
					
				}
				else
				{
					mSave.setEnabled(!CSString.isNullOrEmpty(regex));
				}
			
			}
			
			
		}
		
		checkRegex();
		
		
	}
	
	


	 
	

	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
	
		checkRegex();
		
	}
	
	


		
	
	
	@Override
	public void onClick(View view)
	{
		// Clicks on either textbox only refresh the highlights; Save and Back are handled below.
		if (view.equals(mRegex.getTextbox()) || view.equals(mText))
		{
			checkRegex();
		}
		
		
		else if (view.equals(mSave))
		{

			
			//
			// Let's modify the regex as the user may want to save details
			// for this regex
			Bundle b = new Bundle();
			b.putString(BUNDLE_REGEX_KEY, mRegex.getTextbox().getTextContent());
			startActivity(ModifyRegex.class, b);

		}
		
		
		else if (view.equals(mBack))
		{
			finish();
		}
	
	}
	


	
	
	
	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked)
	{

		if (view.equals(mCaseInsensitive))
		{
			// The checkbox means case-insensitive, so checking it turns the sensitive flag off.
			mIsCaseSensitive = !isChecked;
			checkRegex();
		}

	}
	
	
	
	
	
	/**
	 * Rebuilds all highlights from scratch, so it can be called any number of times without piling
	 * up colours.
	 */
	private void checkRegex()
	{
		// Clearing comes first, so old highlights disappear even when the early return below fires
		// for an empty regex or empty text.
		mText.unHighlight();
		if (mRegex.getTextbox().isEmpty() || mText.isEmpty())
		{
			return;
		}
		else
		{
			
			
			// Searches the sample text with the regex text, passing the case flag; a null result
			// means no highlights are added.
			ArrayList<Regex> regexes = RegexHelper.getAll(mText.getTextContent(),
														  mRegex.getTextbox().getTextContent(),
														  false, mIsCaseSensitive, 0);
				
			if (regexes != null)
			{
					
				// i % 2 alternates the two colours by match index: matches 0, 2, 4 get the first
				// and 1, 3 the second, so adjacent matches stay distinguishable.
				final int[] BG_COLOURS = new int[] { 0xffffa500, 0xff6495ed };
					
				for (int i = 0; i < regexes.size(); i++)
				{
						
					Regex r = regexes.get(i);
					// Matches with empty text are not highlighted but still take an index, so they
					// still shift the colour alternation.
					if (!CSString.isNullOrEmpty(r.getMatch()))
					{
						mText.highlight(r.getStart(), r.getEnd(), BG_COLOURS[i % 2]);
					}
						
				}
				
				
					
			}
				
		}
		
	}
	

	
	
	
	
	
	
	

}
