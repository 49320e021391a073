package astro.engine.graphics.dialogs;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog listing items to pick one from. A pick dismisses the dialog and is then reported to
 * the OnClickListener as ITEM with the item's index.
 */
public class ListDialog extends AlertDialog
{
	public ListDialog(Context context, String title, String[] items, DialogTheme theme)
	{
		super(context, title, theme);
		getBuilder().setItems(items, this);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (getOnClickListener() != null)
			getOnClickListener().onClick(this, DialogButton.ITEM, which);
	}
}
