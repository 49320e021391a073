package astro.engine.graphics.dialogs;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A message dialog with OK and Cancel buttons. A button press dismisses the dialog and is then
 * reported to the OnClickListener.
 */
public class AlertDialog implements IDialog, DialogInterface.OnClickListener
{
	private static final String POSITIVE_TEXT = "OK";
	private static final String NEGATIVE_TEXT = "Cancel";

	private android.app.AlertDialog.Builder mBuilder = null;
	private android.app.AlertDialog mDialog = null;
	private OnClickListener mListener = null;

	/**
	 * @param cancelable whether Back closes the dialog without a button
	 */
	public AlertDialog(Context context, String title, String message, boolean cancelable, DialogTheme theme)
	{
		this(context, title, theme);
		mBuilder.setMessage(message);
		mBuilder.setCancelable(cancelable);
	}

	/**
	 * A dialog with a title only, for subclasses to fill.
	 */
	protected AlertDialog(Context context, String title, DialogTheme theme)
	{
		mBuilder = theme == null ? new android.app.AlertDialog.Builder(context) : new android.app.AlertDialog.Builder(context, theme.value());
		mBuilder.setTitle(title);
	}

	protected android.app.AlertDialog.Builder getBuilder()
	{
		return mBuilder;
	}

	protected OnClickListener getOnClickListener()
	{
		return mListener;
	}

	/**
	 * Adds the OK button. Call before create.
	 */
	public void setPositiveButton()
	{
		mBuilder.setPositiveButton(POSITIVE_TEXT, this);
	}

	/**
	 * Adds the Cancel button. Call before create.
	 */
	public void setNegativeButton()
	{
		mBuilder.setNegativeButton(NEGATIVE_TEXT, this);
	}

	@Override
	public void setOnClickListener(OnClickListener listener)
	{
		mListener = listener;
	}

	@Override
	public void create()
	{
		mDialog = mBuilder.create();
	}

	@Override
	public void show()
	{
		if (mDialog == null)
			create();
		mDialog.show();
	}

	@Override
	public void close()
	{
		if (mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (mListener == null)
			return;

		DialogButton button = which == DialogInterface.BUTTON_POSITIVE ? DialogButton.POSITIVE
				: which == DialogInterface.BUTTON_NEGATIVE ? DialogButton.NEGATIVE : DialogButton.NEUTRAL;
		mListener.onClick(this, button, which);
	}
}
