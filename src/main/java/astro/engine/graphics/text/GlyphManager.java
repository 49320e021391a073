package astro.engine.graphics.text;

import android.graphics.Bitmap;

import astro.engine.core.locale.GlobalLocale;
import astro.engine.core.locale.Language;
import astro.engine.files.IDisposable;
import astro.engine.graphics.textures.Texture;

import java.util.HashMap;
import java.util.Set;

/**
 *	Provides management features for holding Glyphs of multiple languages and providing the glyphs bitmaps for drawing.
 */
public class GlyphManager implements IDisposable
{
    private static GlyphManager mInstance = null;
    /**
     * Keyed by glyph ID, then by language, so one ID can hold one Glyph per language.
     */
    private HashMap<Integer, HashMap<Language, Glyph>> mGlyphs = null;
    private boolean mDisposed = false;

    private GlyphManager()
    {
        mGlyphs = new HashMap<Integer, HashMap<Language, Glyph>>();
        mDisposed = false;
    }

    /**
     * Singleton pattern for accessing the GlyphManager.
     * @return An instance of GlyphManager.
     */
    public static GlyphManager getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new GlyphManager();
        }

        return mInstance;
    }

    /**
     * Disposes of the glyph manager instance and all the stored Glyphs.
     */
    @Override
    public void dispose()
    {
        mDisposed = true;
        mGlyphs.clear();
        // Clearing the shared instance makes getInstance start over with an empty manager.
        mInstance = null;
    }

    /**
     * Determines if the glyph manager has been disposed of.
     * @return True if disposed of, false otherwise.
     */
    @Override
    public boolean isDisposed()
    {
        return mDisposed;
    }

    /**
     * Adds a Glyph to the glyph manager.
     * @param glyphID Glyph identification number.
     * @param language Language that the glyph is based on.
     * @param glyphImage Texture of the glyph.
     * @param width Initial width of the glyph characters.
     * @param height Initial height of the glyph characters.
     * @param rowOffset Amount of spacing between the rows of the glyph characters of the Texture provided.
     * @param characters  Characters to add to the glyph.
     */
    public void add(int glyphID, Language language, Texture glyphImage, int width, int height, int rowOffset, char[]... characters)
    {
        if(!mGlyphs.containsKey(glyphID))
        {
            // The per-language map is created the first time an ID is used. Adding the same ID and
            // language again replaces that Glyph.
            mGlyphs.put(glyphID, new HashMap<Language, Glyph>());
        }

        // The Glyph is cut and scaled from the texture's bitmap here, using the screen scale at
        // the time of this call.
        mGlyphs.get(glyphID).put(language, new Glyph(language, glyphImage.bitmap(), width, height, rowOffset, characters));
    }

    /**
     * Gets a character Bitmap from the Glyph based on the Game Global default Language. It will attempt to find the Glyph based on the current Language of the Game Global.
     * @param glyphID Glyph identification number.
     * @param character Character to get the Bitmap of.
     * @return A Bitmap representing a character of a Glyph in the Texture of the Glyph stored in the glyph manager.
     */
    public Bitmap get(int glyphID, char character)
    {
        // The language is read from the global locale on every call, so results follow later
        // language changes.
        return get(glyphID, GlobalLocale.getInstance().getLanguage(), character);
    }

    /**
     * Gets a character Bitmap from the Glyph in the language provided.
     * @param glyphID Glyph identification number.
     * @param language Language that the glyph is based on.
     * @param character Character to get the Bitmap of.
     * @return A Bitmap representing a character of a Glyph in the Texture of the Glyph stored in the glyph manager.
     */
    public Bitmap get(int glyphID, Language language, char character)
    {
        // An unknown ID, or a known ID without a Glyph for this language, returns null.
        Glyph glyph = get(glyphID, language);
        return (glyph != null ? glyph.getCharacter(character) : null);
    }

    /**
     * Gets a Glyph object representing the Glyph based on the Game Global default language.
     * @param glyphID Glyph identification number.
     * @return Glyph object associated with the given identification number. If no match was found, null will be returned instead.
     */
    public Glyph get(int glyphID)
    {
        return get(glyphID, GlobalLocale.getInstance().getLanguage());
    }

        /**
     * Gets a Glyph object representing the Glyph based on the Language given in the argument.
     * @param glyphID Glyph identification number.
     * @param language Language that the glyph is based on.
     * @return Glyph object associated with the given identification number. If no match was found, null will be returned instead.
     */
    public Glyph get(int glyphID, Language language)
    {
        // As in the character lookup, a known ID without this language returns null.
        return (mGlyphs != null && mGlyphs.containsKey(glyphID) ? mGlyphs.get(glyphID).get(language) : null);
    }

    /**
     * Removes a Glyph from the glyph manager.
     * @param glyphID Glyph identification number.
     * @return True if removed, false otherwise.
     */
    public boolean remove(int glyphID)
    {
        if(mGlyphs != null)
        {
            try
            {
                // Returns true whether or not the ID was present. It returns false only if the map
                // throws during removal.
                mGlyphs.remove(glyphID);
            }
            catch(Exception e)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Removes a Glyph from the game, based on the Language given in the argument.
     * @param glyphID Glyph identification number.
     * @param language Language that the glyph is based on.
     * @return True if removed, false otherwise.
     */
    public boolean remove(int glyphID, Language language)
    {
        if(mGlyphs != null && mGlyphs.containsKey(glyphID))
        {
            try
            {
                // Returns true only if that language was stored. The per-language map is kept when
                // it becomes empty, so size still counts the ID.
                return mGlyphs.get(glyphID).remove(language) != null;
            }
            catch(Exception e)
            {

            }
        }

        return false;
    }

    /**
     * Gets all the keys representing all the Glyphs being managed.
     * @return Set of integers representing the identification numbers of all Glyphs.
     */
    public Set<Integer> getGlyphIds()
    {
        return ((mGlyphs != null) ? mGlyphs.keySet() : null);
    }

    /**
     * Gets the first Glyph being managed by the glyph manager.
     * @return Glyph object stored in the Glyph Manager and first match based on the given Integer key.
     */
    public Glyph getFirst()
    {
        // The ID comes from HashMap iteration order and the Glyph is picked by the global
        // language. The result is null when that ID holds no Glyph for it.
        return ((mGlyphs != null && mGlyphs.size() > 0) ? mGlyphs.get((mGlyphs.keySet().toArray())[0]).get(GlobalLocale.getInstance().getLanguage()) : null);
    }

    /**
     * Removes all instances of Glyphs being stored in the Glyph Manager.
     */
    public void clear()
    {
        if(mGlyphs != null)
        {
            mGlyphs.clear();
        }
    }

    /**
     * Gets the amount of HashMaps of Glyphs being stored, each with multiple languages of Glyphs.
     * @return Integer value representing the amount of managed Glyphs.
     */
    public int size()
    {
        // Counts glyph IDs, not Glyphs. An ID holding three languages counts once.
        return ((mGlyphs == null) ? 0 : mGlyphs.size());
    }

    /**
     * Determines if the GlyphManager instance is empty of Glyphs or not.
     * @return True if empty, false otherwise.
     */
    public boolean isEmpty()
    {
        return (size() == 0);
    }
}
