package astro.engine.graphics.text;

import android.annotation.SuppressLint;
import android.graphics.Typeface;

import astro.engine.components.ContentManager;
import astro.engine.files.IDisposable;

import java.util.HashMap;
import java.util.Set;

/**
 *	Dynamic container for storing individual or multiple Fonts as Typefaces.
 */
@SuppressLint("UseSparseArrays")
public class FontManager implements IDisposable
{
    /**
     * The one shared instance. dispose clears it, so the next getInstance call builds a new, empty
     * manager.
     */
    private static FontManager mInstance = null;
    private HashMap<Integer, Typeface> mFonts = new HashMap<Integer, Typeface>();
    private boolean mIsDisposed = false;

    /**
     * Private constructor for the Singleton pattern.
     */
    private FontManager()
    {
        mFonts = new HashMap<Integer, Typeface>();
        mIsDisposed = false;
    }

    /**
     * Singleton pattern for accessing the FontManager.
     * @return An instance of FontManager.
     */
    public static FontManager getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new FontManager();
        }

        return mInstance;
    }

    /**
     * Calls for the disposal of all stored font.
     */
    @Override
    public void dispose()
    {
        mIsDisposed = true;
        mFonts.clear();
        // References still held to this manager keep a disposed, emptied object after this.
        mInstance = null;
    }

    /**
     * Determines if the font manager has been disposed of.
     * @return True if disposed of, false otherwise.
     */
    @Override
    public boolean isDisposed()
    {
        return mIsDisposed;
    }

    /**
     * Adds a font to the font manager.
     * @param fontID Font identification number.
     * @param font A Typeface representing a font.
     */
    public void add(int fontID, Typeface font)
    {
        // Adding under an existing ID replaces the font stored there.
        mFonts.put(fontID, font);
    }

    /**
     * Adds a font - loaded from file in assets, to the font manager.
     * @param fontID Font identification number.
     * @param location File location and name of font.
     * @return Typeface based on the loaded font.
     */
    public Typeface add(int fontID, String location)
    {
        // Whatever loadFont returns is stored under the ID, replacing any earlier font, and is
        // also returned to the caller.
        Typeface font = ContentManager.loadFont(location);
        mFonts.put(fontID, font);

        return font;
    }

    /**
     * Gets a Typeface matching the given ID.
     * @param fontID Font identification number.
     * @return Typeface matching the given ID.
     */
    public Typeface get(int fontID)
    {
        return mFonts.get(fontID);
    }

    /**
     * Removes a Typeface based on the given font ID.
     * @param fontID Font identification number.
     * @return Typeface matching the given ID.
     */
    public Typeface remove(int fontID)
    {
        // Returns null when the ID is not stored. Removing an absent ID changes nothing.
        Typeface font = mFonts.get(fontID);
        mFonts.remove(fontID);

        return font;
    }

    /**
     * Gets all the keys representing all the Fonts being managed.
     * @return Set of integers representing the font IDs of all Fonts.
     */
    public Set<Integer> getFontIds()
    {
        // This is the map's live key view. It reflects later adds, and removing a key from it
        // removes that font.
        return ((mFonts != null) ? mFonts.keySet() : null);
    }

    /**
     * Gets the first Font being managed by the font manager.
     * @return First Typeface in the font manager.
     */
    public Typeface getFirst()
    {
        // HashMap keys have no insertion order, so "first" is whichever ID the map iterates first,
        // not the first one added.
        return ((mFonts != null && mFonts.size() > 0) ? mFonts.get((mFonts.keySet().toArray())[0]) : null);
    }

    /**
     * Removes all instances of managed Fonts.
     */
    public void clear()
    {
        if(mFonts != null)
        {
            mFonts.clear();
        }
    }

    /**
     * Gets the amount of managed Fonts being stored.
     * @return Integer value representing the amount of managed Fonts.
     */
    public int size()
    {
        return ((mFonts == null) ? 0 : mFonts.size());
    }

    /**
     * Determines if the font manager is empty.
     * @return True if empty, false otherwise.
     */
    public boolean isEmpty()
    {
        return (size() == 0);
    }
}
