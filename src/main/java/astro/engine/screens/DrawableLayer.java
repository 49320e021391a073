/*
 * Holds drawables and paints them onto a Canvas in insertion order. mDrawableCount mirrors the
 * list size through add, addRange, remove and clear. draw visits indices up to that count, and get
 * returns a shared default Drawable for any index outside the list instead of throwing.
 */
package astro.engine.screens;

import android.graphics.Canvas;

import astro.engine.graphics.Drawable;
import astro.engine.graphics.IDrawable;
import astro.engine.utils.extensions.CSArrayList;

public class DrawableLayer {

	//###################
    //## Static Fields ##
    //###################

	private static final IDrawable mDefaultDrawable = new Drawable();

    //#####################
    //## Component Fields ##
    //#####################

	private CSArrayList<IDrawable> mDrawables = null;
    /**
     * Public, so writing to it from outside changes how many entries draw visits.
     */
    public int mDrawableCount                 = 0;

    //#############################
    //## Constructors/Initialize ##
    //#############################

	public DrawableLayer() {
        mDrawables = new CSArrayList<IDrawable>();
        mDrawableCount = 0;
	}

    //####################
    //## Public Methods ##
    //####################

    public void clear() {
        mDrawables.clear();
        mDrawableCount = 0;
    }

	public void add(IDrawable object) {
        mDrawables.add(object);
        ++mDrawableCount;
	}

    public void addRange(IDrawable... objects) {
        mDrawables.addAll(objects);
        // Counts every passed object as added.
        mDrawableCount += objects.length;
    }

	public boolean remove(IDrawable object) {
		boolean result = false;

        // The count only drops when removeItem reports a removal, so removing an absent item
        // leaves it unchanged.
        if (mDrawables.removeItem(object)) {
            --mDrawableCount;
            result = true;
        }

        return result;
	}

    public IDrawable get(final int index) {
        IDrawable drawable = null;

        try {
            drawable = mDrawables.get(index);
        }
        catch (IndexOutOfBoundsException e) {
            // Out-of-range indices get the one static default drawable shared by all layers.
            drawable = mDefaultDrawable;
        }

        return drawable;
    }

    public void draw(Canvas canvas) {
        for (int i = 0; i < mDrawableCount; ++i) {
            get(i).draw(canvas);
        }
    }

}
