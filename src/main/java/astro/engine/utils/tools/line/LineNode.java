package astro.engine.utils.tools.line;

import astro.engine.components.time.DateTime;

import java.util.HashMap;
import java.util.Set;

/**
 * Class to hold line data and provide accessor functions.
 */
public class LineNode
{
	/**
	 * Never null, because both constructors allocate it.
	 */
	private HashMap<String, String> mNode = null;
	
	/**
	 * Create empty.
	 */
	public LineNode()
	{
		mNode = new HashMap<String, String>();
	}
	
	/**
	 * Create with values.
	 * @param node Source hashmap.
	 */
	public LineNode(HashMap<String, String> node)
	{
		mNode = new HashMap<String, String>();
		// Copies the entries, so later changes to the caller's map do not reach this node. clone
		// relies on this.
		mNode.putAll(node);
	}
	
	/**
	 * Get text node value
	 * @param header Header to retrieve.
	 * @return Parsed value.
	 */
	public String getText(String header)
	{
		// Returns null for a missing header, and also for a header stored with a null value.
		return (mNode.containsKey(header) ? mNode.get(header) : null);
	}
	
	/**
	 * Get integer node value
	 * @param header Header to retrieve.
	 * @return Parsed value.
	 */
	public int getInt(String header)
	{
		// -1 stands for a missing header, so a stored -1 looks the same. A non-numeric value
		// throws NumberFormatException.
		return (mNode.containsKey(header) ? Integer.parseInt(mNode.get(header)) : -1);
	}

    /**
     * Get DateTime node value
     * @param header Header to retrieve.
     * @return Parsed value.
     */
    public DateTime getDateTime(String header)
    {
        return (mNode.containsKey(header) ? DateTime.parse(mNode.get(header)) : null);
    }

    /**
     * Get boolean node value
     * @param header Header to retrieve.
     * @return Parsed value.
     */
    public boolean getBoolean(String header)
    {
        // A missing header reads as false. Any value other than "true", in any letter case, is
        // also false.
        return (mNode.containsKey(header) ? Boolean.parseBoolean(mNode.get(header)) : false);
    }


    /**
     * Manually add value
     * @param key Sub-node type.
     * @param value Sub-node value.
     */
	public void add(String key, String value)
	{
		mNode.put(key, value);
	}
	
	/**
	 * Retrieve number of values
	 * @return Number of stored values.
	 */
	public int size()
	{
		return mNode.size();
	}
	
	/**
	 * Get all available headers
	 * @return Set of header elements.
	 */
	public Set<String> getHeaders()
	{
		// This is the map's live key view, so removing a key from it removes the entry from this
		// node.
		return mNode.keySet();
	}

    /**
     * Check whether a header is present
     * @param key Header to check for.
     * @return Element is present/not present.
     */
    public boolean contains(String key)
    {
        return mNode.containsKey(key);
    }

    /**
	 * Clear all values
	 */
	public void clear()
	{
		mNode.clear();
	}
	
	@Override
	public LineNode clone()
	{
		return new LineNode(this.mNode);
	}
}
