package astro.engine.utils.tools.tsv;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Builds a tab separated file: a header row, then one row per addRow.
 * Tabs, line breaks and backslashes in a value are escaped so that
 * {@link TSVReader} reads the value back as it was.
 */
public class TSVBuilder
{
	private String[] mHeaders;
	private ArrayList<String[]> mRows;
	
	/**
	 * @param headers the column names, or null for a file with no header row
	 */
	public TSVBuilder(String[] headers)
	{
		mHeaders = headers;
		mRows = new ArrayList<String[]>();
	}
	
	public void addRow(String[] row)
	{
		mRows.add(row);
	}
	
	/**
	 * Writes the rows into the app's private file, replacing it
	 */
	public void saveToFile(Context context, String filename) throws IOException
	{
		Writer writer = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE), StandardCharsets.UTF_8);
		try
		{
			writer.write(toString());
		}
		finally
		{
			writer.close();
		}
	}
	
	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder();
		if (mHeaders != null)
			appendRow(text, mHeaders);
		for (String[] row : mRows)
			appendRow(text, row);
		return text.toString();
	}
	
	private static void appendRow(StringBuilder text, String[] row)
	{
		for (int i = 0; i < row.length; i++)
		{
			if (i > 0)
				text.append('\t');
			text.append(escape(row[i]));
		}
		text.append('\n');
	}
	
	/**
	 * Escapes a value for one cell; null is written as an empty cell
	 */
	static String escape(String value)
	{
		if (value == null)
			return "";
		return value.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r");
	}
}
