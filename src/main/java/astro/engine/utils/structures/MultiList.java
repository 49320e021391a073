package astro.engine.utils.structures;

import astro.engine.utils.extensions.CSArrayList;

/**
 * A list of rows with named columns, such as the rows of a leaderboard (rank, name, score).
 * Each row is an array holding one value a column.
 */
public class MultiList extends CSArrayList<Object[]>
{
	// constants
	private static final long serialVersionUID = 2214907312854401983L;

	// members
	private String[] mColumns = null;

	/**
	 * Create a list with the given column names.
	 *
	 * @param columns the column names, in order
	 */
	public MultiList(String... columns)
	{
		super();
		mColumns = columns;
	}

	/** Returns the index of a column, or -1 if there is none of that name.*/
	private int getColumnIndex(String column)
	{
		for (int i = 0; i < mColumns.length; i++)
		{
			if (mColumns[i].equals(column))
			{
				return i;
			}
		}
		return -1;
	}

	/** Returns the value in a row under the named column.*/
	public Object get(int row, String column)
	{
		int index = getColumnIndex(column);
		if (index < 0)
		{
			throw new IllegalArgumentException("No column " + column);
		}
		return get(row)[index];
	}
}
