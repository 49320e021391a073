/*
 * Draws a bitmap texture centred on its position, scaled separately on each axis and rotated about
 * its centre. The base drawable keeps the unscaled bitmap size, and the width and height getters
 * return that size times the scale factors. Scale changes, and size changes above zero, push the
 * scaled size to bounding volume 0. The source rectangle follows the unscaled size, so the whole
 * bitmap is stretched into a destination rectangle that is rebuilt on each draw. A texture must be
 * loaded, through a constructor with a texture id or through set, before any sizing, alpha or draw
 * call, because those paths use the rectangles, bound and paint that loading creates.
 */
package astro.engine.graphics.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import astro.engine.components.Size;
import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.math.AngleHelper;
import astro.engine.physics.bounds.BoundingAABB;

public class Sprite extends Drawable
{
    protected Bitmap mBitmap = null;
    /**
     * Region of the bitmap to copy, in unscaled pixels; its right and bottom follow the base width
     * and height, truncated to whole pixels.
     */
    protected Rect mSource = null;
    /**
     * Screen rectangle the bitmap is stretched into; the same instance is rewritten in place on
     * every draw.
     */
    protected RectF mDestination = null;

    protected Paint mPaint = null;
    /**
     * Multipliers the getters apply to the base size; a value of 1 keeps the bitmap's pixel size.
     */
    protected float mScaleWidth;
    protected float mScaleHeight;
    /**
     * Draw angle in degrees, always stored after passing through the angle helper's
     * constrainAngle.
     */
    protected float mRotation;

//******************************************************************************
    public Sprite(int textureid, Vector2d position, float scale)
    {
        super(position);
        initialise(textureid, scale, scale);
    }

//******************************************************************************
    public Sprite(int textureid, Vector2d position, float scalewidth,
                  float scaleheight)
    {
        super(position);
        initialise(textureid, scalewidth, scaleheight);
    }

//******************************************************************************
    public Sprite(Vector2d position)
    {
        // Leaves the bitmap, source rectangle and paint unset, so set must be called before any
        // size, alpha or draw call.
        super(position);
    }

//******************************************************************************
    public void set(int textureid, float scalewidth, float scaleheight)
    {
        initialise(textureid, scalewidth, scaleheight);
    }

//******************************************************************************
    public void set(int textureid, float scale)
    {
        initialise(textureid, scale, scale);
    }

//******************************************************************************
    private void initialise(int textureid, float scalewidth, float scaleheight)
    {
        mBitmap = TextureManager.getInstance().getBitmap(textureid);
        mScaleWidth = scalewidth;
        mScaleHeight = scaleheight;

        // The bound is created before the setSize call below, because setWidth and setHeight
        // resize bounding volume 0 through setSpriteboundSize.
        setBoundingVolume(new BoundingAABB(getPosition(), getWidth(), getHeight()));

        // The source rectangle must also exist before setSize, which writes its right and bottom;
        // the values given here are then replaced by the bitmap's dimensions.
        mSource = new Rect(0, 0, (int)(super.getWidth()), (int)(super.getHeight()));
        mDestination = new RectF(0, 0, 0, 0);

        // Stores the bitmap's pixel size as the unscaled size; a 64x32 bitmap at scale 0.5 reports
        // 32x16 from the getters and to the bound.
        setSize(mBitmap.getWidth(), mBitmap.getHeight());

        mPaint = new Paint();
    }

//******************************************************************************
    protected void setSpriteboundSize()
    {
        // Gives the bound the scaled size, so a 64-pixel base at scale 2 makes a bound 128 wide.
        getBoundingVolume(0).setSize(getWidth(), getHeight());
    }

//******************************************************************************
    @Override public void setHeight(float height)
    {
        // A height of zero or less is ignored, leaving the size, bound and source unchanged.
        if (height > 0.0f)
        {
            super.setHeight(height);

            setSpriteboundSize();

            // Truncates to whole pixels, so a height of 31.7 gives a source bottom of 31.
            mSource.bottom = (int)height;
        }
    }


//******************************************************************************
    @Override public void setWidth(float width)
    {
        if (width > 0.0f)
        {
            super.setWidth(width);


            setSpriteboundSize();

            mSource.right = (int)width;
        }
    }


//******************************************************************************
    @Override public void setSize(float width, float height)
    {
        // Each axis is applied on its own, so a valid width still applies when the height is
        // rejected.
        setWidth(width);
        setHeight(height);
    }


//******************************************************************************
    @Override public float getHeight()
    {
        // Scaled height; a base of 64 at scale 0.5 gives 32.
        return super.getHeight() * mScaleHeight;
    }

//******************************************************************************
    @Override public float getWidth()
    {
        return super.getWidth() * mScaleWidth;
    }


//******************************************************************************
    @Override public Size getSize()
    {
        return super.getSize().mulScalar(mScaleWidth, mScaleHeight);
    }


//******************************************************************************
    public void setScale(float scale)
    {
        mScaleWidth = scale;
        mScaleHeight = scale;
        // Refreshes the bound, because its size depends on the scale.
        setSpriteboundSize();
    }

//******************************************************************************
    public void setScaleWidth(float scalewidth)
    {
        mScaleWidth = scalewidth;
        setSpriteboundSize();
    }

//******************************************************************************
    public void setScaleHeight(float scaleheight)
    {
        mScaleHeight = scaleheight;
        setSpriteboundSize();
    }

//******************************************************************************
    public void setScale(float width, float height)
    {
        // Converts a target display size into factors over the unscaled size; a target of 32x48 on
        // a 64x64 bitmap gives 0.5 and 0.75.
        mScaleWidth = width / super.getWidth();
        mScaleHeight = height / super.getHeight();
        setSpriteboundSize();
    }


//******************************************************************************
    public float getScaleWidth()
    {
        return mScaleWidth;
    }

//******************************************************************************
    public float getScaleHeight()
    {
        return mScaleHeight;
    }

//******************************************************************************
    public void setBitmap(int textureid)
    {
        set(textureid, mScaleWidth, mScaleHeight);
    }

//******************************************************************************
    public Bitmap getBitmap()
    {
        return mBitmap;
    }

//******************************************************************************
    @Override public void setAlpha(int alpha)
    {
        super.setAlpha(alpha);
        // Passes the value read back from the base class rather than the argument, so the paint
        // gets whatever the base stored.
        mPaint.setAlpha(getAlpha());
    }

//******************************************************************************
    public void setRotation(float degree)
    {
        mRotation = AngleHelper.getInstance().constrainAngle(degree);
        // Unlike rotate, this also passes the new angle to Velocity's rotate.
        Velocity.rotate(mRotation);
    }

//******************************************************************************
    public void rotate(float degrees)
    {
        // Changes only the draw angle and leaves the velocity alone; the sum is constrained, so
        // repeated turns stay within the helper's range.
        mRotation = AngleHelper.getInstance().constrainAngle(mRotation + degrees);
    }

//******************************************************************************
    public float getRotation()
    {
        return mRotation;
    }

//******************************************************************************
    @Override public int update(GameTime gameTime)
    {
        super.update(gameTime);

        // Reports 0 whatever the base update returned.
        return 0;
    }

//******************************************************************************
    @Override public void draw(Canvas canvas)
    {
        if(isVisible())
        {
            // Skips a recycled bitmap, which Android cannot draw.
            if(!mBitmap.isRecycled())
            {
                // Centres the destination on the position using the scaled size: position (100,
                // 50) with a 32x16 size gives left 84, top 42, right 116 and bottom 58.
                mDestination.left = getXPosition() - (getWidth() * 0.5f);
                mDestination.top = getYPosition() - (getHeight() * 0.5f);
                mDestination.right = getXPosition() + (getWidth() * 0.5f);
                mDestination.bottom = getYPosition() + (getHeight() * 0.5f);

                // Saving first lets restore undo the rotation, so later drawing on the same canvas
                // is not rotated.
                canvas.save();

                // Rotating about the sprite's centre makes it turn in place.
                canvas.rotate(mRotation, getXPosition(), getYPosition());

                canvas.drawBitmap(mBitmap, mSource, mDestination,  mPaint);

                canvas.restore();
            }
        }
    }

}
