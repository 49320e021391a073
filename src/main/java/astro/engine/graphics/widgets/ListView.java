package astro.engine.graphics.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Menu;

/**
 * A list view that can offer a long-press context menu.
 */
public class ListView extends android.widget.ListView
{
	public ListView(Context context)
	{
		super(context);
	}

	public ListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Lets a long press on a row open the activity's context menu.
	 */
	public void setContextMenu(Activity activity)
	{
		activity.registerForContextMenu(this);
	}

	/**
	 * Fills a context menu: item i gets the id i.
	 */
	public void showContextMenu(ContextMenu menu, String headerTitle, String[] items)
	{
		menu.setHeaderTitle(headerTitle);

		for (int i = 0; i < items.length; ++i)
		{
			menu.add(Menu.NONE, i, i, items[i]);
		}
	}
}
