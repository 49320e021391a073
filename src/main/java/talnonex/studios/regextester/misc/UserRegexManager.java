/*
 * Keeps the user's saved regexes in one XML file through FileManager. Each changing method reads
 * the whole file, loads every entry into maps keyed by lower-cased name (and by lower-cased regex
 * for duplicate checks), applies its change, then rewrites the whole file with OVERWRITE. save and
 * modify return an error message on a name or regex clash and null on success. When the file is
 * missing or empty, they write a new file holding just the one entry.
 */
package talnonex.studios.regextester.misc;

import android.app.Activity;

import astro.engine.files.FileManager;
import astro.engine.files.FileMode;
import astro.engine.graphics.ToastManager;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.tools.xml.XmlDocument;
import astro.engine.utils.tools.xml.XmlFormatter;
import astro.engine.utils.tools.xml.XmlNode;

import talnonex.studios.regextester.models.SavedRegex;

import java.util.HashMap;
import java.util.List;

abstract public class UserRegexManager
{
	
	/**
	 * Used both as the file name and as the root element wrapping every entry.
	 */
	public static final String USER_SAVED_REGEXES = "SavedRegexes";
	/**
	 * Child element name read back with getNodes; it holds the same text as
	 * SavedRegex.SAVED_REGEX_NODE, which SavedRegex.toXml writes.
	 */
	public static final String SAVED_REGEX_NODE = "SavedRegex";	
	
	
	
	public static String save(Activity activity, String name, String regex)
	{
		
		// Both maps use lower-cased keys, so the clash checks below ignore case.
		HashMap<String, SavedRegex> savedRegexNameMap = new HashMap<String, SavedRegex>();
		HashMap<String, SavedRegex> savedRegexRegexMap = new HashMap<String, SavedRegex>();
		
		
		
		XmlDocument doc = FileManager.readXmlDocument(activity, USER_SAVED_REGEXES);
		if (doc != null && doc.hasContent())
		{
		
	
			
			//
			// Get all saved regexes
			final List<XmlNode> userRegexNodes = doc.getNodes(SAVED_REGEX_NODE);

			for (XmlNode node : userRegexNodes)
			{
					
				SavedRegex r = new SavedRegex(node, false);
				// A later node whose lower-cased name matches an earlier one replaces it in the
				// map, and only the map's values are written back.
				savedRegexNameMap.put(CSString.toLowerCase(r.getName()), r);
				savedRegexRegexMap.put(CSString.toLowerCase(r.getRegex()), r);
					
				
			}
			
			
			//
			// Check the name and regex aren't duplicated
			if (savedRegexNameMap.containsKey(CSString.toLowerCase(name)))
			{
				// Example: with "Email" stored, saving "email" returns here and the file is not
				// rewritten.
				return "Error: Regex name already exists";
			}
			
			else if (savedRegexRegexMap.containsKey(CSString.toLowerCase(regex)))
			{
				// The name is checked first, so when both name and regex clash only the name
				// message is returned.
				return "Error: Regex already exists";
			}
			
			//
			// It is not duplicated, let's save it
			// add it to this list
			SavedRegex theRegex = new SavedRegex(name, regex, false);
			// Only the name map is written back; the regex map serves only for the clash check.
			savedRegexNameMap.put(name, theRegex);
			
			//
			// Save them all
			UserRegexManager.save(activity, savedRegexNameMap);
		

		}
		//
		// No xml document yet
		else
		{
			
			//
			// Create the file and save that sucker
			UserRegexManager.saveSingle(activity, name, regex);

		
		}
		
		return null;
	
	}
	
	
	
	
	
	
	/**
	 * Renames the entry stored under oldName and replaces its regex, keeping the same clash rules
	 * as save.
	 */
	public static String modify(Activity activity, String oldName, String oldRegex, String newName, String newRegex)
	{
		
		
		HashMap<String, SavedRegex> savedRegexNameMap = new HashMap<String, SavedRegex>();
		HashMap<String, SavedRegex> savedRegexRegexMap = new HashMap<String, SavedRegex>();
		
		
		
		XmlDocument doc = FileManager.readXmlDocument(activity, USER_SAVED_REGEXES);
		if (doc != null && doc.hasContent())
		{
		
	
			
			//
			// Get all saved regexes
			// modify this one if it has the same name
			final List<XmlNode> userRegexNodes = doc.getNodes(SAVED_REGEX_NODE);

			for (XmlNode node : userRegexNodes)
			{
					
				SavedRegex r = new SavedRegex(node, false);
				savedRegexNameMap.put(CSString.toLowerCase(r.getName()), r);
				savedRegexRegexMap.put(CSString.toLowerCase(r.getRegex()), r);
					
				
			}
			
			
			//
			// Check the name and regex aren't duplicated
			if (savedRegexNameMap.containsKey(CSString.toLowerCase(newName)) &&
				!CSString.toLowerCase(newName).equals(CSString.toLowerCase(oldName)))
			{
				return "Error: Regex name already exists";
			}
			
			else if (savedRegexRegexMap.containsKey(CSString.toLowerCase(newRegex)) &&
					 !CSString.toLowerCase(newRegex).equals(CSString.toLowerCase(oldRegex)))
			{
				return "Error: Regex already exists";
			}
			
			//
			// It is not duplicated, let's modify it
			SavedRegex theRegex = savedRegexNameMap.get(CSString.toLowerCase(oldName));
			theRegex.modify(newName, newRegex);
			
			//
			// Save them all
			UserRegexManager.save(activity, savedRegexNameMap);
		

		}
		//
		// No xml document yet
		else
		{
			
			//
			// Create the file and save that sucker
			UserRegexManager.saveSingle(activity, newName, newRegex);

		
		}
		
		return null;
		
		
	}
	
	
	
	
	
	/**
	 * Removing a name that is not stored leaves the map unchanged, yet the file is still rewritten
	 * and the toast still shows.
	 */
	public static void delete(Activity activity, String name)
	{
		
		HashMap<String, SavedRegex> savedRegexNameMap = new HashMap<String, SavedRegex>();
		
		
		XmlDocument doc = FileManager.readXmlDocument(activity, USER_SAVED_REGEXES);
		if (doc != null && doc.hasContent())
		{
		
	
			
			//
			// Get all saved regexes
			final List<XmlNode> userRegexNodes = doc.getNodes(SAVED_REGEX_NODE);

			for (XmlNode node : userRegexNodes)
			{
					
				SavedRegex r = new SavedRegex(node, false);
				savedRegexNameMap.put(CSString.toLowerCase(r.getName()), r);
					
				
			}
			
			
			//
			// Remove the regex with this name
			savedRegexNameMap.remove(CSString.toLowerCase(name));
			
			//
			// Save the others
			UserRegexManager.save(activity, savedRegexNameMap);
			// The toast shows only when the file had content; a missing file makes delete do
			// nothing.
			ToastManager.getInstance().show("Regex deleted");
		

		}
		
		
	}
	
	
	
	
	
	
	
	public static void clear(Activity activity)
	{
		
		FileManager.clear(activity, USER_SAVED_REGEXES);
		ToastManager.getInstance().show("Regexes Cleared");
			
	}
	
	
	
	
	
	
	

	private static void saveSingle(Activity activity, String name, String regex)
	{
		SavedRegex theRegex = new SavedRegex(name, regex, false);
		// Wraps the single entry in the root element and replaces any existing file.
		FileManager.writeXml(activity, USER_SAVED_REGEXES, new XmlFormatter(USER_SAVED_REGEXES, theRegex.toXml()).toString(), FileMode.OVERWRITE);
	}
	
	
	
	
	
	
	
	private static void save(Activity activity, HashMap<String, SavedRegex> regexes)
	{
		
		String allRegexes = "";
		// Entries follow HashMap iteration order, so the order in the file is not kept between
		// rewrites.
		for (SavedRegex r : regexes.values())
			allRegexes += r.toXml();
		
		FileManager.writeXml(activity, USER_SAVED_REGEXES, new XmlFormatter(USER_SAVED_REGEXES, allRegexes).toString(), FileMode.OVERWRITE);
		
	}
	
	
	
	
	
	
	
	
	public static String get(Activity activity)
	{
		
		// Returns the raw file text without parsing it.
		return FileManager.readToEnd(activity, USER_SAVED_REGEXES);
	
	}
	
	
	
	
	
	
}
