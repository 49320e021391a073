/*
 * Shows a list of SavedRegex objects in a list view, each row a TwoLineListItem with the name on
 * the first line and the regex on the second. The count and the row contents come from the list
 * given to the constructor.
 */
package talnonex.studios.regextester.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import astro.engine.graphics.widgets.TwoLineListItem;

import java.util.ArrayList;

public class RegexAdapter extends BaseAdapter
{

	
	
	
	private Context mContext = null;
	private ArrayList<SavedRegex> mSavedRegexes = null;
	
	
	
	
	public RegexAdapter(Context context, ArrayList<SavedRegex> savedRegexes)
	{
		mContext = context;
		// The list is stored by reference, so later changes to it show up the next time the list
		// view asks for its count or rows.
		mSavedRegexes = savedRegexes;
	}

	
	
	
	@Override
	public int getCount() {
		return mSavedRegexes.size();
	}

	
	
	
	
	@Override
	public Object getItem(int position) {
		return mSavedRegexes.get(position);
	}

	
	
	
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		//
		// Let's create our view we're going to display
		TwoLineListItem item = new TwoLineListItem(mContext);
		item.setPadding(2, 12, 2, 12);

		TextView text1 = item.getText1();
		TextView text2 = item.getText2();
		
		text1.setTextColor(0xffa9a9a9);
		text2.setTextColor(0xffa9a9a9);
		
		//
		// Set the user details saved
		text1.setText(mSavedRegexes.get(position).getName());
		text2.setText(mSavedRegexes.get(position).getRegex());
		
	
		return item;
		
		
	}

	
	
	
	
	
	
	
	
	
	
	

}
