package astro.engine.graphics.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.textures.TextureManager;

/**
 * This button represents a button that has one or two textures (normal and focused) and updates its
 * image accordingly. Text can also be added to the image button.
 * 
 */
public class ImageButton extends Button {
    /** Draw Fields **/
    private Bitmap mNormal = null;
    private Bitmap mFocused = null;
    private Bitmap mCurrent = null;
    private Paint mPaint = null;

    /** Constructors **/
    public ImageButton(final Vector2d position, final String text, final int texture) {
        // Width and height start at zero because initialise calls set, which resizes the button to
        // the normal bitmap.
        super(position, text, 0.0f, 0.0f);
        // The same texture is used for both states, so focusing this button never changes its
        // image.
        initialise(texture, texture);
    }

    public ImageButton(final Vector2d position, final String text, final int texNormal,
            final int texFocused) {
        super(position, text, 0.0f, 0.0f);
        initialise(texNormal, texFocused);
    }

    /** Initialisation **/
    private void initialise(final int texNormal, final int texFocused) {
        set(texNormal, texFocused);
        // mPaint is still null until this point, which is why setAlpha checks it before use.
        mPaint = new Paint();
    }

    /** Methods **/
    /**
     * Sets the normal and focused bitmap.
     * 
     * @param texture
     *            The normal and focused bitmap.
     */
    public void set(final int texture) {
        set(texture, texture);
    }

    /**
     * Sets the normal and focused bitmaps and resizes the button's bounds to the bitmap's size.
     * 
     * @param texNormal
     *            Normal image.
     * @param texFocused
     *            Focused image.
     */
    public void set(final int texNormal, final int texFocused) {
        // The bounds follow the normal bitmap only. The focused bitmap is drawn from the same
        // top-left corner, so a larger focused image extends past the hit area.
        mNormal = TextureManager.getInstance().getBitmap(texNormal);
        mFocused = TextureManager.getInstance().getBitmap(texFocused);        
        // Set position and size depending on the normal texture
        setSize(mNormal.getWidth(), mNormal.getHeight());
        // Set current texture (will be changed upon change in state)
        mCurrent = mNormal;
    }
    
    @Override
    public void setAlpha(final int alpha) {
        super.setAlpha(alpha);
        if (mPaint != null) {
            mPaint.setAlpha(getAlpha());
        }
    }
    
    @Override
    public void draw(final Canvas canvas) {
        // Only focusable buttons swap images. Writing mPreviousState here makes the switch run
        // once per state change instead of every frame.
        if (isFocusable() && mPreviousState != mCurrentState) {
            mPreviousState = mCurrentState;
            switch (mCurrentState) {
                case NORMAL:
                case CLICKED:
                case SCROLLING:
                    mCurrent = mNormal;
                    break;
                case FOCUSED:
                    mCurrent = mFocused;
                    break;
                default:
                    break;
            }
        }
        // Check the drawable isn't null (in case recycle has been called)
        // and that the drawable isn't recycled.
        if (mCurrent != null && !mCurrent.isRecycled()) {
            // The bitmap is anchored at the top-left corner, and mPaint carries the alpha set
            // through setAlpha.
            canvas.drawBitmap(mCurrent, getLeft(), getTop(), mPaint);
        }
        // Draw the text
        mText.draw(canvas);
    }
}
