/*
 * Android button with enable and disable calls, each only a shorthand for setEnabled with true or
 * false; the three constructors pass their arguments straight to the platform button.
 */
package astro.engine.graphics.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A button with enable and disable shorthands.
 */
public class Button extends android.widget.Button
{
	public Button(Context context)
	{
		super(context);
	}

	public Button(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public Button(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void enable()
	{
		setEnabled(true);
	}

	public void disable()
	{
		setEnabled(false);
	}
}
