package astro.engine.graphics.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A label above a Textbox. In layout XML, android:text is the label, and android:hint and
 * android:inputType go to the text box.
 */
public class LabelledTextbox extends LinearLayout
{
	/**
	 * Read from the layout; the ids must stay in ascending order.
	 */
	private static final int[] ATTRS = new int[] { android.R.attr.text, android.R.attr.hint, android.R.attr.inputType };

	private TextView mLabel = null;
	private Textbox mTextbox = null;

	public LabelledTextbox(Context context)
	{
		this(context, null);
	}

	public LabelledTextbox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);

		mLabel = new TextView(context);
		mTextbox = new Textbox(context);

		TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		mLabel.setText(a.getText(0));
		mTextbox.setHint(a.getText(1));
		mTextbox.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT));
		a.recycle();

		addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mTextbox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public Textbox getTextbox()
	{
		return mTextbox;
	}

	/**
	 * The listener hears the inner text box, which it is given as the changed view.
	 */
	public void setOnTextChangedListener(Textbox.OnTextChangeListener listener)
	{
		mTextbox.setOnTextChangedListener(listener);
	}
}
