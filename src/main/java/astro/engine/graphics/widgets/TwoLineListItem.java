/*
 * Lays out two TextViews inside a RelativeLayout, either stacked as a title over a smaller
 * subtitle or side by side on one row. Every constructor builds both views through initialise, and
 * the setters then forward text size, colour and text to them.
 */
package astro.engine.graphics.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import astro.engine.components.enums.Direction;

public class TwoLineListItem extends RelativeLayout {

    private TextView mText1 = null;
    private TextView mText2 = null;

    public TwoLineListItem(Context context) {
        super(context, null, 0);
        initialise(context, Direction.VERTICAL);
    }

    public TwoLineListItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initialise(context, Direction.VERTICAL);
    }

    public TwoLineListItem(Context context, Direction direction) {
        super(context, null, 0);
        initialise(context, direction);
    }

    /**
     * Public, so a later call adds a second pair of views next to the first; the fields then point
     * at the newest pair.
     */
    public void initialise(Context context, Direction direction) {
        LayoutParams textLayout1 = null, textLayout2 = null;
        mText1 = new TextView(context);
        mText2 = new TextView(context);

        // Only the first view needs an id, because in vertical mode the second view is placed
        // BELOW it by that id.
        mText1.setId(1741);

        // Vertical puts a full-width 19sp first line at the top and a 13sp second line under it;
        // horizontal puts both lines at wrap width on the top edge, the first at the left and the
        // second at the right, both at 19sp. Any other Direction leaves both layout params null.
        switch (direction) {
            case VERTICAL:
                mText1.setPadding(15, 3, 5, 2);
                textLayout1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                textLayout1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                mText1.setTextSize(19f);

                mText2.setPadding(15, 1, 5, 3);
                textLayout2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                textLayout2.addRule(RelativeLayout.BELOW, mText1.getId());
                mText2.setTextSize(13f);
                break;
            case HORIZONTAL:
                mText1.setPadding(15, 3, 5, 2);
                textLayout1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                textLayout1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                textLayout1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                mText1.setTextSize(19f);

                mText2.setPadding(15, 1, 5, 3);
                textLayout2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                textLayout2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                textLayout2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mText2.setTextSize(19f);
                break;
            default:
                break;
        }

        addView(mText1, textLayout1);
        addView(mText2, textLayout2);
    }

    /**
     * Sizes are in scaled pixels, the unit of TextView.setTextSize(float); the first argument goes
     * to the upper or left line, the second to the other.
     */
    public void setTextSize(float size1, float size2) {
        if (mText1 != null) {
            mText1.setTextSize(size1);
        }
        if (mText2 != null) {
            mText2.setTextSize(size2);
        }
    }

    public void setTextColour(int textColour1, int textColour2) {
        if (mText1 != null) {
            mText1.setTextColor(textColour1);
        }
        if (mText2 != null) {
            mText2.setTextColor(textColour2);
        }
    }

    public TextView getText1() {
        return mText1;
    }

    public TextView getText2() {
        return mText2;
    }

    /**
     * Null shows as an empty line; any other object is shown through its toString, so an Integer 5
     * shows "5".
     */
    public void setText1(Object obj) {
        mText1.setText(obj == null ? "" : obj.toString());
    }

    public void setText2(Object obj) {
        mText2.setText(obj == null ? "" : obj.toString());
    }

}
