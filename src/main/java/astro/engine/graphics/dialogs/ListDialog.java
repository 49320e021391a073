package astro.engine.graphics.dialogs;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog listing items to pick one from. A pick dismisses the dialog and is then reported to
 * the OnClickListener as ITEM with the item's index.
 */
public class ListDialog implements IDialog, DialogInterface.OnClickListener
{
	private android.app.AlertDialog.Builder mBuilder = null;
	private android.app.AlertDialog mDialog = null;
	private OnClickListener mListener = null;
	
	public ListDialog(Context context, String title, String[] items, DialogTheme theme)
	{
		mBuilder = theme == null ? new android.app.AlertDialog.Builder(context) : new android.app.AlertDialog.Builder(context, theme.value());
		mBuilder.setTitle(title);
		mBuilder.setItems(items, this);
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
	
	public boolean isShowing()
	{
		return mDialog != null && mDialog.isShowing();
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (mListener != null)
			mListener.onClick(this, DialogButton.ITEM, which);
	}
}
