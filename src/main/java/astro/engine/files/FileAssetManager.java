package astro.engine.files;

import android.content.Context;

import astro.engine.utils.tools.xml.XmlDocument;


/**
 * Reads files bundled in the application's assets.
 */
public abstract class FileAssetManager
{
	/**
	 * Reads a whole asset as UTF-8 text.
	 * 
	 * @return the text, or null when the asset cannot be opened
	 */
	public static String readToEnd(Context context, String assetName)
	{
		try
		{
			return FileManager.readToEnd(context.getAssets().open(assetName));
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	/**
	 * Reads an asset as an xml document.
	 * 
	 * @return the document, or null when the asset is missing
	 */
	public static XmlDocument readXmlDocument(Context context, String assetName)
	{
		String xml = readToEnd(context, assetName);
		return xml == null ? null : new XmlDocument(xml);
	}
}
