package astro.engine.files;

import android.content.Context;

import astro.engine.utils.tools.xml.XmlDocument;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads and writes text files in the application's private file directory, as UTF-8.
 */
public abstract class FileManager
{
	/**
	 * Does the private file exist?
	 */
	public static boolean exists(Context context, String filename)
	{
		return context.getFileStreamPath(filename).exists();
	}

	/**
	 * Reads the file line by line.
	 * 
	 * @return the lines, empty when the file does not exist
	 */
	public static ArrayList<String> read(Context context, String filename)
	{
		ArrayList<String> lines = new ArrayList<String>();
		if (!exists(context, filename))
			return lines;

		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(filename), StandardCharsets.UTF_8));
			try
			{
				String line;
				while ((line = reader.readLine()) != null)
					lines.add(line);
			}
			finally
			{
				reader.close();
			}
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
		return lines;
	}

	/**
	 * Reads the whole file as it is.
	 * 
	 * @return the text, or "" when the file does not exist
	 */
	public static String readToEnd(Context context, String filename)
	{
		if (!exists(context, filename))
			return "";

		try
		{
			return readToEnd(context.openFileInput(filename));
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Reads a stream to its end as UTF-8 text and closes it.
	 */
	static String readToEnd(InputStream is) throws IOException
	{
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

	/**
	 * Reads the file as an xml document.
	 * 
	 * @return the document, or null when the file is missing or empty
	 */
	public static XmlDocument readXmlDocument(Context context, String filename)
	{
		String xml = readToEnd(context, filename);
		return xml.length() == 0 ? null : new XmlDocument(xml);
	}

	/**
	 * Writes the text to the file, replacing or appending to it as the mode says.
	 */
	public static void write(Context context, String filename, String text, FileMode mode)
	{
		try
		{
			FileOutputStream fos = context.openFileOutput(filename, mode.value());
			try
			{
				fos.write(text.getBytes(StandardCharsets.UTF_8));
			}
			finally
			{
				fos.close();
			}
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Writes an xml string to the file. No header is added, so the file reads back as the same
	 * document.
	 */
	public static void writeXml(Context context, String filename, String xml, FileMode mode)
	{
		write(context, filename, xml, mode);
	}

	/**
	 * Adds the text to the end of the file, creating it when needed.
	 */
	public static void append(Context context, String filename, String text)
	{
		write(context, filename, text, FileMode.APPEND);
	}

	/**
	 * Removes the file; it reads back as missing.
	 */
	public static void clear(Context context, String filename)
	{
		context.deleteFile(filename);
	}
}
