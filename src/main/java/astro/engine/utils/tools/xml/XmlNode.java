package astro.engine.utils.tools.xml;

import astro.engine.components.time.DateTime;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class to store the metadata and accessor functions.
 */
public class XmlNode
{
    private String mName = "";
    private String mNamespace = "";
    private String mText = "";
    /**
     * Never null after construction. getAttributes returns this same map, so callers can change
     * it.
     */
    private HashMap<String, String> mAttributes = null;

    /**
     * Create an empty xml object.
     */
    public XmlNode()
    {
        mAttributes = new HashMap<>();
    }

    /**
     * Create of xml object with name.
     * @param name Name of the main node.
     */
    public XmlNode(String name)
    {
        this.mName = name;
        mAttributes = new HashMap<>();
    }

    /**
     * Get the name of the node.
     * @return Name of node.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * Get namespace related to the node.
     * @return Namespace of the node.
     */
    public String getNamespace()
    {
        return this.mNamespace;
    }

    /**
     * Set the namespace of the node.
     * @param namespace Namespace of the node.
     */
    public void setNamespace(String namespace)
    {
        this.mNamespace = namespace;
    }

    /**
     * Get the value of the xml line as text.
     * @return The text of the xml line.
     */
    public String getText()
    {
        return mText;
    }

    /**
     * Get the value of the xml line as an integer.
     * @return The integer value of the xml line.
     */
    public int getInt()
    {
        // Returns -1 for null, empty or non-numeric text, so a literal -1 looks the same as a
        // failure.
        int value = -1;
        try
        {
            value = Integer.parseInt(mText);
        }
        catch (Exception ex)
        {
        }
        return value;
    }

    /**
     * Get the value of the xml line as a long.
     * @return The long value of the xml line.
     */
    public long getLong()
    {
        long value = -1;
        try
        {
            value = Long.parseLong(mText);
        }
        catch (Exception ex)
        {
        }
        return value;
    }

    /**
     * Get the value of the xml line as a dateTime.
     * @return The dateTime value of the xml line.
     */
    public DateTime getDateTime()
    {
        DateTime dt;
        try
        {
            dt = DateTime.parse(mText);
        }
        catch (Exception ex)
        {
            // Text that does not parse falls back to DateTime.min() instead of throwing.
            dt = DateTime.min();
        }
        return dt;
    }


    /**
     * Get the value of the xml line as a float.
     * @return The float value of the xml line.
     */
    public float getFloat()
    {
        // Uses the same -1 fallback as getInt and getLong.
        float value = -1.0f;
        try
        {
            value = Float.parseFloat(mText);
        }
        catch (Exception ex)
        {
        }
        return value;
    }

    /**
     * Get the value of the xml line as a boolean.
     * @return The boolean value of the xml line.
     */
    public boolean getBoolean()
    {
        boolean value = false;

        try
        {
            // Accepts "0" and "1" as well as true/false. Anything else, including null text, gives
            // false.
            value = mText.equals("0") ? false : mText.equals("1") ? true : Boolean.parseBoolean(mText);
        }
        catch (Exception ex)
        {
        }

        return value;
    }

    /**
     * Set the text content of the xml line.
     * @param text The text to set to the node.
     */
    public void setText(String text)
    {
        // The parser has already decoded entities, so the text is stored as given.
        mText = text;
    }

    /**
     * Append the text value to the node.
     * @param text The appended text value.
     * @param encode Encode the new value.
     */
    public void appendText(String text, boolean encode)
    {
        // With encode set the text is escaped, while raw tag markup is appended unescaped, so
        // getNodes can parse nested tags again.
        mText += encode ? XmlFormatter.protect(text) : text;
    }

    /**
     * Add an attribute to the node.
     * @param key The atrribute name.
     * @param value The value of the attribute.
     */
    public void addAttribute(String key, String value)
    {
        mAttributes.put(key, value);
    }

    /**
     * Get the atrributes of the node.
     * @return All stored node attributes.
     */
    public Map<String, String> getAttributes()
    {
        return mAttributes;
    }

    /**
     * Extract a list of xml objects from within the current node.
     * @param nodeName The node to extract.
     * @return List of extracted nodes
     */
    public List<XmlNode> getNodes(String nodeName)
    {
        // Child nodes are found by parsing the accumulated text, which keeps nested tags as
        // markup.
        return XmlParseHelper.parse(nodeName, this.mText);
    }

    /**
     * Get first instance of xml object that matches.
     * @param nodeName The node to extract.
     * @return First matched node.
     */
    public XmlNode getNode(String nodeName)
    {
        return XmlParseHelper.parseForNode(nodeName, this.mText);
    }

    @Override
    public String toString()
    {
        return "Name: " + mName + "\nAttributes: " + mAttributes.toString() + "\nText: " + mText;
    }
}
