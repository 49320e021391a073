package astro.engine.graphics.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import astro.engine.core.locale.ILocalisable;
import astro.engine.core.locale.Language;
import astro.engine.screens.ScreenManager;

import java.util.HashMap;

/**
 *	Provides a representation of letters in game using a single File whose characters are displayed in rows. Supports multiple languages.
 */
public class Glyph implements ILocalisable
{
    private Language mLanguage = Language.ENGLISH;
    private HashMap<Character, Bitmap> mGlyphs = null;
    private int mCharacterWidth = 0;
    private int mCharacterHeight = 0;
    private char mCurrentCharacter = ' ';

    /**
     * Constructor.
     * @param language Language that the glyph is associated with.
     * @param glyphArea Bitmap containing the characters of the glyph required raw scale.
     * @param width Initial width of a character in the glyph.
     * @param height Initial height of a character in the glyph.
     * @param rowOffset Offset amongst rows, used as optional spacing of characters. Generally 0.
     * @param characters Characters of the glyph.
     */
    public Glyph(Language language, Bitmap glyphArea, int width, int height, int rowOffset, char[]... characters)
    {
        // Cells are cut at source size and then scaled by the screen scale. For example, 16x20
        // cells at scale 1.5 become 24x30 bitmaps, and the int cast drops any fraction.
        float scale = ScreenManager.getInstance().getScreenScale();

        // Clamping only keeps a single cell inside the bitmap. It does not check that every row
        // and column fits.
        if(glyphArea.getWidth() < width)
        {
            width = glyphArea.getWidth();
        }
        if(glyphArea.getHeight() < height)
        {
            height = glyphArea.getHeight();
        }

        mGlyphs = new HashMap<Character, Bitmap>();
        mLanguage = language;
        mCharacterWidth = (int)(width * scale);
        mCharacterHeight = (int)(height * scale);

        for(int l = 0; l < characters.length; l++)
        {
            char[] chars = characters[l];

            for(int c = 0; c < chars.length; c++)
            {
                // Each char[] is one row and each char is one column. Row l, column c is cut at (c
                // * width, l * (height + rowOffset)). With width 16, height 20 and rowOffset 2,
                // row 1 column 3 starts at (48, 22). A character that appears again later
                // overwrites its earlier cell.
                mGlyphs.put(chars[c], Bitmap.createScaledBitmap(Bitmap.createBitmap(glyphArea, c * width, l * (height + rowOffset), width, height), mCharacterWidth, mCharacterHeight, true));
            }
        }
    }

    /**
     * Sets the default language of the glyph.
     * @param language Default language of the glyph.
     */
    @Override
    public void setLanguage(Language language)
    {
        mLanguage = language;
    }

    /**
     * Gets the current language that the glyph is based on.
     * @return Language that the glyph is based on.
     */
    @Override
    public Language getLanguage()
    {
        return mLanguage;
    }

    /**
     * Gets the Bitmap representing the character.
     * @param character Character to get the Bitmap of.
     * @return Bitmap image of the character in question.
     */
    public Bitmap getCharacter(char character)
    {
        return mGlyphs.get(character);
    }

    /**
     * Gets the width of a character of the glyph.
     * @return Value representing the width of a character of the glyph.
     */
    public int getCharacterWidth()
    {
        return mCharacterWidth;
    }

    /**
     * Gets the height of the character of the glyph.
     * @return Value representing the height of the character of the glyph.
     */
    public int getCharacterHeight()
    {
        return mCharacterHeight;
    }

    /**
     * Gets the width of a line of a piece of text.
     * @param text A line of text to get the width of.
     * @return Value representing the width of the piece of text.
     */
    public float getWidth(String text)
    {
        // Monospaced: every character counts one character width, including spaces and characters
        // with no bitmap. Five characters at width 24 give 120.
        return (text.length() * mCharacterWidth);
    }

    /**
     * Gets the width of each line of a piece of text.
     * @param text Each line of text to get the width of.
     * @return Set of float values representing the width of each line of the passed in text. One variable and value per line.
     */
    public float[] getWidths(String[] text)
    {
        int amount = text.length;
        float[] widths = new float[amount];

        for(int i = 0; i < amount; i++)
        {
            widths[i] = (text[i].length() * mCharacterWidth);
        }

        return widths;
    }

    /**
     * Draws text based on the characters of the glyph to a Canvas object in the world.
     * @param canvas Canvas object to draw the text to.
     * @param message Text to draw to the Canvas.
     * @param x Canvas position on the X axis.
     * @param y Canvas position on the Y axis.
     * @param paint Paint object for providing the Canvas with information on how to draw the text.
     */
    public void draw(Canvas canvas, String message, float x, float y, Paint paint)
    {
        int amount = message.length();
        // Character i is drawn at x + i * width. A space leaves its cell empty. A character with
        // no bitmap moves x back one cell, so the characters after it close the gap.
        float xOffset = mCharacterWidth;

        for(int i = 0; i < amount; i++)
        {
            mCurrentCharacter = message.charAt(i);

            if(mCurrentCharacter != ' ')
            {
                if(mGlyphs.containsKey(mCurrentCharacter))
                {
                    canvas.drawBitmap(mGlyphs.get(mCurrentCharacter), x + (xOffset * i), y, paint);
                }
                else
                {
                    x -= xOffset;
                    continue;
                }
            }
        }
    }
}
