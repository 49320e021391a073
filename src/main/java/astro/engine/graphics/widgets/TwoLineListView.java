/*
 * Shows a list of two-line rows through a TwoLineItemAdapter built over its own list of
 * TwoLineItem. set copies the given items into a new list and builds a new adapter with the chosen
 * direction, text sizes and colours; add, remove, change and clear then edit that list and tell
 * the adapter to redraw. Before the first set there is no list: add creates one through the
 * private set using the stored direction, 19 and 13 text sizes and white text, while remove,
 * change and clear do nothing, size reports 0 and indexOf -1.
 */
package astro.engine.graphics.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import astro.engine.components.enums.Direction;
import astro.engine.graphics.widgets.adapters.TwoLineItemAdapter;
import astro.engine.graphics.widgets.misc.TwoLineItem;
import astro.engine.utils.extensions.CSArrayList;

import java.util.ArrayList;

/**
 * A list view that allows you to display two lines of text per item.
 */
public class TwoLineListView extends ListView {

    private TwoLineItemAdapter mAdapter = null;
    /**
     * The adapter is built over this list, and every edit to it is followed by notifyAdapter so
     * the rows redraw.
     */
    private CSArrayList<TwoLineItem> mItems = null;
    /**
     * Remembered from the last set so that an add on an empty view reuses it; vertical until set
     * says otherwise.
     */
    private Direction mDirection = Direction.VERTICAL;

    public TwoLineListView(Context context) {
        super(context);

        initialise();
    }

    public TwoLineListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialise();
    }

    public TwoLineListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialise();
    }

    private void initialise() {
        // A transparent cache colour hint lets the list's background show through while it
        // scrolls.
        setCacheColorHint(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(true);
    }

    /**
     * Reached only from add before any list exists, with the stored direction and the default
     * sizes and colours.
     */
    private void set(ArrayList<TwoLineItem> items) {
        set(items, mDirection);
    }

    public void set(ArrayList<TwoLineItem> items, Direction direction) {
        set(items, direction, 19f, 13f, Color.WHITE, Color.WHITE);
    }

    @SuppressWarnings("unchecked")
    public void set(ArrayList<TwoLineItem> items, Direction direction, float textSize1, float textSize2, int textColour1, int textColour2) {
        // A new list on every call, so the caller's list is copied and later edits here leave it
        // untouched; null items give an empty list.
        mItems = new CSArrayList<TwoLineItem>();
        mDirection = direction;
        if (items != null) {
            mItems.addAll(items);
        }
        // The old adapter is replaced, so sizes and colours set on it earlier are lost unless
        // passed again.
        mAdapter = new TwoLineItemAdapter(getContext(), mItems, mDirection);
        mAdapter.setTextSize(textSize1, textSize2);
        mAdapter.setTextColour(textColour1, textColour2);
        setAdapter(mAdapter);
    }

    @SuppressWarnings("unchecked")
    public void add(ArrayList<TwoLineItem> items) {
        if (mItems != null) {
            mItems.addAll(items);
            notifyAdapter();
        } else {
            set(items);
        }
    }

    @SuppressWarnings("unchecked")
    public void add(TwoLineItem item) {
        if (mItems != null) {
            mItems.add(item);
            notifyAdapter();
        } else {
            ArrayList<TwoLineItem> temp = new ArrayList<TwoLineItem>();
            temp.add(item);
            set(temp);
        }
    }

    @SuppressWarnings("unchecked")
    public void remove(TwoLineItem item) {
        if (mItems != null) {
            mItems.removeItem(item);
            notifyAdapter();
        }
    }

    @SuppressWarnings("unchecked")
    public void remove(int index) {
        if (mItems != null) {
            mItems.removeAt(index);
            notifyAdapter();
        }
    }

    @SuppressWarnings("unchecked")
    public int indexOf(TwoLineItem item) {
        // Returns -1 both when no list exists yet and when the item is not in the list.
        return mItems != null ? mItems.indexOf(item) : -1;
    }

    @SuppressWarnings("unchecked")
    public boolean change(int index, TwoLineItem item) {
        if (mItems != null) {
            mItems.set(index, item);
            notifyAdapter();
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public void clear() {
        if (mItems != null) {
            mItems.clear();
            notifyAdapter();
        }
    }

    public int size() {
        // Counts 0 before the first set, the same as an empty list.
        return mItems == null ? 0 : mItems.size();
    }

    private void notifyAdapter() {
        // Before the first set there is no adapter, so nothing is notified.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
