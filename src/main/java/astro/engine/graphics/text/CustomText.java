/*
 * Draws a string on a canvas as one or more lines, measured and rendered with an Android Paint, or
 * with a Glyph when one is set. Changing the text or the separator re-splits the text into the
 * lines that are drawn. The line height is cached: paint-setting calls recompute it from the
 * paint's font metrics only while no glyph is set, setGlyph takes it from the glyph, and setFont
 * clears the glyph so the paint path applies again. Drawing places each line from the centring
 * flags, the cached height and that line's measured width.
 */
package astro.engine.graphics.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.regex.Pattern;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.utils.extensions.CSString;

public class CustomText extends Drawable
{
    private String mText = "";
    private int mTextLength = 0;
    /**
     * Master switch: the horizontal and vertical flags only take effect while this is true.
     */
    public boolean CentreText = true;
    public boolean CentreTextHorizontally = true;
    public boolean CentreTextVertically = true;


    /**
     * Separator that splits the text into lines; when it is null or empty the text stays on one
     * line.
     */
    private String mLineSplit = null;

    private Paint mTextPaint = null;
    private Paint.FontMetrics mFontMetrics = null;
    private Glyph mGlyph = null;
    /**
     * Cached line height used by draw and height(); it comes from the paint's metrics or from the
     * glyph's character height.
     */
    private float mFontHeight = 0;
    /**
     * Scratch drawing cursor, rewritten at the start of every draw.
     */
    private float mYPositionOffset = 0;
    private float mXPositionOffset = 0;
    private String[] mLinesToDraw = new String[0];

//*****************************************************************************
    public CustomText()
    {
        super();
        initialise("", Color.WHITE, 12, null);
    }

//*****************************************************************************
    public CustomText(Vector2d position, int color, float textsize)
    {
        super(position);
        initialise("", color, textsize, null);
    }

//*****************************************************************************
    public CustomText(String text, Vector2d position, int color, float textsize)
    {
        super(position);
        initialise(text, color, textsize, null);
    }

//*****************************************************************************
    public CustomText(String text, Vector2d position, Paint paint)
    {
        super(position);
        // The white colour and the size of 0 are unused on this path, because the supplied paint
        // is copied instead.
        initialise(text, Color.WHITE, 0, paint);
    }

//*****************************************************************************
    private void initialise(String text, int color, float textsize,
                            Paint paint)
    {
        if(paint == null)
        {
            mTextPaint = new Paint();
            mTextPaint.setColor(color);
            mTextPaint.setTextSize(textsize);
            mTextPaint.setAntiAlias(true);
        }
        else
        {
            // Copies the paint, so later changes here do not alter the caller's paint.
            mTextPaint = new Paint(paint);
        }

        setFontMetrics();

        // The font is set before the glyph because setFont clears the glyph; when both managers
        // have entries, the first glyph ends up in use.
        if(!FontManager.getInstance().isEmpty())
        {
            setFont(FontManager.getInstance().getFirst());
        }

        if(!GlyphManager.getInstance().isEmpty())
        {
            setGlyph(GlyphManager.getInstance().getFirst());
        }

        setText(text);



    }

//*****************************************************************************
    public void setText(String text)
    {
        mText = text;
        // Caches the length and re-splits, so the drawn lines change only when text is set through
        // here.
        mTextLength = mText.length();
        setLinesToDraw();
    }

//*****************************************************************************
    public String getText()
    {
        return mText;
    }

//*****************************************************************************
    public int getTextLength()
    {
        return (mText == null)? -1: mTextLength;
    }

//*****************************************************************************
    public void setLineSplit(String split)
    {
        mLineSplit = split;
        // Re-splits the current text at once with the new separator.
        setLinesToDraw();
    }

//*****************************************************************************
    public String getLineSplit()
    {
        return mLineSplit;
    }

//*****************************************************************************
    public void setAntiAlias(boolean flag)
    {
        mTextPaint.setAntiAlias(flag);
        setFontMetrics();
    }

//*****************************************************************************
    public void setTextSize(float textsize)
    {
        mTextPaint.setTextSize(textsize);
        setFontMetrics();
    }

//*****************************************************************************
    public float textSize()
    {
        return mTextPaint.getTextSize();
    }

//*****************************************************************************
    public void setFont(Typeface font)
    {
        mGlyph = null;
        mTextPaint.setTypeface(font);
        setFontMetrics();
    }

//*****************************************************************************
    private void setFontMetrics()
    {
        // While a glyph is set, its height is kept and the paint metrics are not read.
        if(mGlyph == null)
        {
            mFontMetrics = mTextPaint.getFontMetrics();
            // The metrics' top lies above the baseline and is negative, so the difference is the
            // full height; a top of -11 and a bottom of 3 give 14.
            mFontHeight = mFontMetrics.bottom - mFontMetrics.top;
        }
    }

//*****************************************************************************
    public void setGlyph(Glyph glyph)
    {
        mGlyph = glyph;
        // Replaces the paint-based height until setFont clears the glyph.
        mFontHeight = mGlyph.getCharacterHeight();
    }

//*****************************************************************************
    public Glyph getGlyph()
    {
        return mGlyph;
    }

//*****************************************************************************
    public void setBold()
    {
        // Unlike setFont, this keeps any glyph and does not refresh the cached height.
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

//*****************************************************************************
    public Typeface font()
    {
        return mTextPaint.getTypeface();
    }

//*****************************************************************************
    public void setColour(int colour)
    {
        mTextPaint.setColor(colour);
        setFontMetrics();
    }

//*****************************************************************************
    public int textColour()
    {
        return mTextPaint.getColor();
    }

//******************************************************************************
    @Override public void setAlpha(int alpha)
    {
        // Sets only the paint's alpha; the base class alpha is not updated here.
        mTextPaint.setAlpha(alpha);
        setFontMetrics();
    }

//*****************************************************************************
    public int alpha()
    {
        return mTextPaint.getAlpha();
    }

//*****************************************************************************
    public void setShadow(float radius, float dx, float dy, int colour)
    {
        mTextPaint.setShadowLayer(radius, dx, dy, colour);
        setFontMetrics();
    }

//******************************************************************************
    @Override
    public float getHeight()
    {
        return mFontHeight;
    }

//******************************************************************************
    public Paint getPaint()
    {
        return mTextPaint;
    }

//******************************************************************************
    public float height(float sep_dist)
    {
        // One full line height per line plus one gap between each pair of lines; 3 lines of height
        // 14 with a gap of 2 give 46.
        return (mFontHeight * mLinesToDraw.length) + ((mLinesToDraw.length - 1) * sep_dist);
    }

//******************************************************************************
    @Override
    public float getWidth()
    {
        // Measures the whole text, separators included, rather than the widest line.
        return width(mText);
    }


//******************************************************************************
    public float width(String str)
    {
        return (mGlyph == null)? CSString.getWidth(str, mTextPaint):
                                 mGlyph.getWidth(str);
    }

//******************************************************************************
    public float[] widths()
    {
        // One width per split line, in line order.
        return (mGlyph == null)? CSString.getWidths(mLinesToDraw, mTextPaint):
                                 mGlyph.getWidths(mLinesToDraw);
    }

//******************************************************************************
    private void setLinesToDraw()
    {
        // Splits only when a separator is set and found in the text; Java's split drops trailing
        // empty pieces, so "Score|10|" with separator "|" gives "Score" and "10".
        if(!CSString.isNullOrEmpty(mLineSplit) && mText.contains(mLineSplit))
        {
            // The separator is matched literally, as in the contains check
            mLinesToDraw = mText.split(Pattern.quote(mLineSplit));
        }
        else
        {
            mLinesToDraw = new String[]{mText};
        }
    }

//******************************************************************************
    @Override public void draw(Canvas canvas)
    {
        // The cursor starts at the position; with horizontal centring off, x stays there, so every
        // line is left-aligned at it.
        mXPositionOffset = getXPosition();
        mYPositionOffset = getYPosition();

        if(this.CentreText && this.CentreTextVertically)
        {
            // Moves up by half the stacked line heights, so two lines of height 20 start 20 above
            // the position.
            mYPositionOffset -= mFontHeight * mLinesToDraw.length * 0.5f;

            if(!this.CentreTextHorizontally)
            {
                // Without horizontal centring, the start moves back down by a quarter of a line.
                mYPositionOffset += mFontHeight * 0.25f;
            }
        }

        for(String str: mLinesToDraw)
        {
            if(this.CentreText && this.CentreTextHorizontally)
            {
                // Each line is centred on its own width.
                mXPositionOffset = getXPosition() - (width(str) * 0.5f);

                if(mLinesToDraw.length > 1)
                {
                    // Centred text with several lines is nudged down 0.26 of a line per line: with
                    // height 20 and y 100, two lines start at 85.2 and 106.4, a step of 5.2 plus
                    // 16.
                    mYPositionOffset += mFontHeight * 0.26f;
                }
            }

            if(mGlyph == null)
            {
                // drawText takes a baseline, so the line's top is moved down by the font's top.
                canvas.drawText(str, mXPositionOffset, mYPositionOffset - mFontMetrics.top, mTextPaint);
            }
            else
            {
                // The glyph gets the cursor as it is, without the baseline shift the paint path
                // applies.
                mGlyph.draw(canvas, str, mXPositionOffset, mYPositionOffset, mTextPaint);
            }

            // Advances by only 0.8 of a line, so lines without the centring nudge sit closer
            // together than the full font height.
            mYPositionOffset += mFontHeight * 0.8f;
        }
    }

}
