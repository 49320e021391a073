package astro.engine.utils.tools.json;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class that provides helper function to parse JSON results.
 */
public class JSONDocument
{
    /**
     * The raw text passed to setSource.
     */
    protected String source = "";
    
    /**
     * Null until setSource runs. Every getter reads it, so after the empty constructor setSource
     * must come before any read.
     */
    private JSONObject json = null;
    
    public JSONDocument()
    {
    }
    
    public JSONDocument(String json)
    {
        setSource(json);
    }
    
    public void setSource(String json)
    {
        // The raw text is stored before parsing, so it stays set even when parsing throws.
        this.source = json;
        try
        {
            this.json = JSONObjectInstrumentation.init(json);
        }
        catch(Exception ex)
        {
            // Parse errors are rethrown unchecked. Every getter below follows the same rule, so a
            // missing or mistyped tag throws rather than returning a default.
            throw new RuntimeException(ex);
        }
    }
    
    public JSONArray getJSONArray(String tag)
    {
        try
        {
            return this.json.getJSONArray(tag);
        }
        catch(Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Extract a string from the json result.
     * @param tag The tag to extract.
     * @return An instance of the result.
     */
    public String getTagString(String tag)
    {
        try
        {
            return this.json.getString(tag);
        }
        catch(Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Extract an integer from the json result.
     * @param tag The tag to extract.
     * @return An instance of the result.
     */
    public int getTagInt(String tag)
    {
        try
        {
            return this.json.getInt(tag);
        }
        catch(Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Extract a boolean from the json result.
     * @param tag The tag to extract.
     * @return An instance of the result.
     */
    public boolean getTagBoolean(String tag)
    {
        try
        {
            return this.json.getBoolean(tag);
        }
        catch(Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Extract a list of objects from the json result.
     * @param root The root of the list.
     * @param tags The tags to find in each list element.
     * @return An instance of the list of results.
     */
    public List<Map<String, String>> getTagList(String root, String... tags)
    {
        try
        {
            List<Map<String, String>> tagList = new ArrayList<Map<String, String>>();
            // Every element of the root array must be an object that carries every requested tag.
            // One missing tag aborts the whole list.
            JSONArray tagArray = this.json.getJSONArray(root);

            for (int i = 0; i < tagArray.length(); i++)
            {
                JSONObject element = tagArray.getJSONObject(i);
                // Each element gets a new map. With no tags each map is empty, but the list still
                // has one entry per element.
                Map<String, String> map = new HashMap<String, String>();

                for (int j = 0; j < tags.length; j++)
                {
                    String tag = tags[j];
                    map.put(tag, element.getString(tag));
                }
                tagList.add(map);
            }
            return tagList;
        }
        catch(Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }
}
