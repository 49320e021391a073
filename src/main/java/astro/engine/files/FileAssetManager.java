package astro.engine.files;

import android.content.Context;

import astro.engine.utils.tools.xml.XmlDocument;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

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
			InputStream is = context.getAssets().open(assetName);
			try
			{
				StringBuilder text = new StringBuilder();
				InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8);
				char[] buffer = new char[4096];
				int count;
				while ((count = reader.read(buffer)) != -1)
					text.append(buffer, 0, count);
				return text.toString();
			}
			finally
			{
				is.close();
			}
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
