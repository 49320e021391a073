/*
 * Holds one saved regex: its name, its pattern and an internal flag. toXml writes a SavedRegex
 * element with Name and Regex children, and fromXml reads those two children back. The internal
 * flag is never written, so it comes only from the constructor argument.
 */
package talnonex.studios.regextester.models;

import astro.engine.utils.tools.xml.IXmlSerialisable;
import astro.engine.utils.tools.xml.XmlFormatter;
import astro.engine.utils.tools.xml.XmlNode;

public class SavedRegex implements IXmlSerialisable
{

	
	/**
	 * Holds the same text as UserRegexManager.SAVED_REGEX_NODE, which looks up the elements
	 * written here.
	 */
	public static final String SAVED_REGEX_NODE = "SavedRegex";
	public static final String NAME_NODE = "Name";

	
	public static final String REGEX_NODE = "Regex";
	

	
	
	
	private String mName = "";
	private String mRegex = "";
	private boolean mInternal = false;
	
	
	
	
	
	//
	// Constructors
	public SavedRegex(XmlNode regexNode, boolean isInternal)
	{
		// fromXml sets only the name and regex, so the flag is assigned separately.
		fromXml(regexNode);
		mInternal = isInternal;
	}
	
	
	public SavedRegex(String name, String regex, boolean isInternal)
	{
		mName = name;
		mRegex = regex;
		mInternal = isInternal;
	}
	
	
	
	
	
	
	
	//
	// Accessor functions
	
	public String getName()
	{
		return mName;
	}
	
	
	public String getRegex()
	{
		return mRegex;
	}
	
	
	
	public boolean isInternal()
	{
		return mInternal;
	}
	
	
	
	
	public void modify(String newName, String newRegex)
	{
		// Replaces both values on this object; writing them to storage is up to the caller.
		mName = newName;
		mRegex = newRegex;
	}
	
	
	
	
	
	
	
	@Override
	public void fromXml(XmlNode node)
	{
	
		// Both the Name and the Regex child elements must be present in the node.
		mName = node.getNode(NAME_NODE).getText();
		mRegex = node.getNode(REGEX_NODE).getText();
	
	}
	
	
	
	
	@Override
	public String toXml()
	{
		XmlFormatter formatter = new XmlFormatter(SAVED_REGEX_NODE);
		formatter.addNode(NAME_NODE, mName);
		formatter.addNode(REGEX_NODE, mRegex);
		return formatter.toString();
	}
	
	
	
	
	
	
	
	
	
}
