package astro.engine.utils.tools.tsv;

import android.content.Context;

import astro.engine.files.IDisposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a tab separated file of the app a row at a time, each row as a map
 * from the column name to its value. Without a header row the columns are
 * named "0", "1"... Values escaped by {@link TSVBuilder} are read back as they were.
 */
public class TSVReader implements IDisposable
{
	private BufferedReader mReader;
	private String[] mHeaders;
	private int mColumns;
	
	/**
	 * Opens the app's private file
	 * 
	 * @param header whether the first row holds the column names
	 * @param columns the number of columns; a row with more keeps the rest in its last column
	 * @throws IOException when the file cannot be opened
	 */
	public TSVReader(Context context, String filename, boolean header, int columns) throws IOException
	{
		mColumns = columns;
		mReader = new BufferedReader(new InputStreamReader(context.openFileInput(filename), StandardCharsets.UTF_8));
		
		mHeaders = new String[columns];
		for (int i = 0; i < columns; i++)
			mHeaders[i] = String.valueOf(i);
		
		if (header)
		{
			String line = mReader.readLine();
			if (line != null)
			{
				String[] names = split(line);
				for (int i = 0; i < names.length && i < columns; i++)
					mHeaders[i] = names[i];
			}
		}
	}
	
	/**
	 * Reads the next row; blank lines are skipped
	 * 
	 * @return the row, or null at the end of the file
	 */
	public Map<String, String> readRow() throws IOException
	{
		if (mReader == null)
			return null;
		
		String line;
		do
		{
			line = mReader.readLine();
			if (line == null)
				return null;
		}
		while (line.length() == 0);
		
		String[] cells = split(line);
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (int i = 0; i < mColumns; i++)
			row.put(mHeaders[i], i < cells.length ? cells[i] : null);
		return row;
	}
	
	private String[] split(String line)
	{
		String[] cells = line.split("\t", mColumns > 0 ? mColumns : -1);
		for (int i = 0; i < cells.length; i++)
			cells[i] = unescape(cells[i]);
		return cells;
	}
	
	/**
	 * Undoes {@link TSVBuilder#escape(String)}
	 */
	private static String unescape(String value)
	{
		StringBuilder text = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '\\' && i + 1 < value.length())
			{
				char next = value.charAt(++i);
				switch (next)
				{
				case 't': text.append('\t'); break;
				case 'n': text.append('\n'); break;
				case 'r': text.append('\r'); break;
				default: text.append(next); break;
				}
			}
			else
				text.append(c);
		}
		return text.toString();
	}
	
	@Override
	public void dispose()
	{
		if (mReader != null)
		{
			try
			{
				mReader.close();
			}
			catch (IOException ex)
			{
				// nothing more to release
			}
			mReader = null;
		}
	}
	
	@Override
	public boolean isDisposed()
	{
		return mReader == null;
	}
}
