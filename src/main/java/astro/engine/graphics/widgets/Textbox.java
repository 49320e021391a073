package astro.engine.graphics.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * A text box that reports each change of its text, and can highlight ranges of it.
 */
public class Textbox extends EditText implements TextWatcher
{
	private OnTextChangeListener mOnTextChangeListener = null;

	public Textbox(Context context)
	{
		super(context);
		initialise();
	}

	public Textbox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialise();
	}

	public Textbox(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initialise();
	}

	private void initialise()
	{
		addTextChangedListener(this);
	}

	public void setOnTextChangedListener(OnTextChangeListener listener)
	{
		mOnTextChangeListener = listener;
	}

	/**
	 * @return the plain text, without highlights
	 */
	public String getTextContent()
	{
		return getText().toString();
	}

	public boolean isEmpty()
	{
		return getText().length() == 0;
	}

	/**
	 * Takes or gives up the input focus.
	 */
	public void setFocus(boolean focus)
	{
		if (focus)
			requestFocus();
		else
			clearFocus();
	}

	/**
	 * Colours the background of the characters from start up to (not including) end. The text
	 * itself is not set again, so no change is reported.
	 */
	public void highlight(int start, int end, int argbColour)
	{
		Editable text = getText();
		start = Math.max(0, Math.min(start, text.length()));
		end = Math.max(start, Math.min(end, text.length()));
		text.setSpan(new BackgroundColorSpan(argbColour), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Removes every highlight.
	 */
	public void unHighlight()
	{
		Editable text = getText();
		for (BackgroundColorSpan span : text.getSpans(0, text.length(), BackgroundColorSpan.class))
			text.removeSpan(span);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		if (mOnTextChangeListener != null)
			mOnTextChangeListener.onTextChanged(this, s.toString());
	}

	/**
	 * Receives a text box's new text after each change.
	 */
	public interface OnTextChangeListener
	{
		/**
		 * @param view the text box that changed
		 */
		public void onTextChanged(View view, String text);
	}
}
