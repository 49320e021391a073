/*
 * Supplies rows to an Android list: getView builds each row as a new TwoLineListItem from the
 * adapter's stored direction, text sizes and colours, plus the two texts of the item at that
 * position. The setters only change fields that later getView calls read, so rows already built
 * keep their old look until the list asks for them again.
 */
package astro.engine.graphics.widgets.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import astro.engine.components.enums.Direction;
import astro.engine.graphics.widgets.TwoLineListItem;
import astro.engine.graphics.widgets.misc.TwoLineItem;

import java.util.ArrayList;

public class TwoLineItemAdapter extends BaseAdapter {
	
	private Context mContext = null;
	private ArrayList<TwoLineItem> mItems = null;
	private Direction mDirection = Direction.VERTICAL;
	private float mTextSize1 = 19.0f;
	private float mTextSize2 = 13.0f;
	private int mTextColour1 = Color.WHITE;
	private int mTextColour2 = Color.WHITE;
	
	public TwoLineItemAdapter(Context context, ArrayList<TwoLineItem> items) {
		mContext = context;
		mItems = items;
	}
	public TwoLineItemAdapter(Context context, ArrayList<TwoLineItem> items, Direction direction) {
		mContext = context;
		mItems = items;
		mDirection = direction;
	}
	
	public void setTextSize(float text1, float text2) {
		mTextSize1 = text1;
		mTextSize2 = text2;
	}
	public void setTextColour(int text1Colour, int text2Colour) {
		mTextColour1 = text1Colour;
		mTextColour2 = text2Colour;
	}
	
	@Override
	public int getCount() {
		// A null item list counts as empty, so the list asks for no rows.
		return mItems == null ? 0 : mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems == null ? null : mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so a fresh row view is built on every call.
		TwoLineListItem listItem = new TwoLineListItem(mContext, mDirection);
		listItem.setTextSize(mTextSize1, mTextSize2);
		listItem.setTextColour(mTextColour1, mTextColour2);
		listItem.setText1(mItems == null ? "" : mItems.get(position).getObject1());
		listItem.setText2(mItems == null ? "" : mItems.get(position).getObject2());
		return listItem;
	}

}
