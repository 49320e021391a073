package astro.engine.core.leaderboards;

import android.content.Context;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.time.DateTime;
import astro.engine.utils.structures.MultiList;
import astro.engine.utils.tools.tsv.TSVBuilder;
import astro.engine.utils.tools.tsv.TSVReader;

import java.util.Map;

/**
 * The game's own high score table on this device, best score first, kept
 * in the 'Leaderboard' file. Its rows hold the rank, name, score and date.
 */
public abstract class LeaderboardManager
{
	public static final String LEADERBOARD_FILE = "Leaderboard";
	public static final String COLUMN_RANK = "Rank";
	public static final String COLUMN_NAME = "Name";
	public static final String COLUMN_SCORE = "Score";
	public static final String COLUMN_DATE = "Date";
	public static final int DEFAULT_SIZE = 10;

	private static MultiList mScores = null;
	private static int mSize = DEFAULT_SIZE;

	/**
	 * Starts an empty table.
	 * 
	 * @param load true to read the scores saved in the file
	 * @return false when the saved scores could not be read
	 */
	public static boolean initialise(boolean load)
	{
		mScores = new MultiList(COLUMN_RANK, COLUMN_NAME, COLUMN_SCORE, COLUMN_DATE);
		if (load && !GlobalContext.getInstance().isDisposed())
		{
			return read(GlobalContext.getInstance().getContext());
		}
		return true;
	}

	private static void check()
	{
		if (mScores == null)
		{
			initialise(false);
		}
	}

	/**
	 * Reads the saved scores into the table
	 * 
	 * @return false when there is no file or it could not be read
	 */
	public static boolean read(Context context)
	{
		check();
		try
		{
			TSVReader tsv = new TSVReader(context, LEADERBOARD_FILE, true, 3);
			try
			{
				Map<String, String> row;
				while ((row = tsv.readRow()) != null)
				{
					add(row.get(COLUMN_NAME), Long.parseLong(row.get(COLUMN_SCORE)), DateTime.parse(row.get(COLUMN_DATE)));
				}
			}
			finally
			{
				tsv.dispose();
			}
			return true;
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	/**
	 * Writes the table to the file
	 * 
	 * @return false when it could not be written
	 */
	public static boolean save(Context context)
	{
		check();
		try
		{
			TSVBuilder tsv = new TSVBuilder(new String[] { COLUMN_NAME, COLUMN_SCORE, COLUMN_DATE });
			for (int i = 0; i < mScores.size(); i++)
			{
				tsv.addRow(new String[] { getName(i), Long.toString(getScore(i)), mScores.get(i, COLUMN_DATE).toString() });
			}
			tsv.saveToFile(context, LEADERBOARD_FILE);
			return true;
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	/**
	 * Adds a score. It goes below the equal scores already held, and the
	 * worst score drops off a full table.
	 * 
	 * @return its rank from 1, or 0 when it is not good enough for the table
	 */
	public static int add(String name, long score, DateTime date)
	{
		check();
		int index = 0;
		while (index < mScores.size() && getScore(index) >= score)
		{
			index++;
		}
		if (index >= mSize)
		{
			return 0;
		}

		mScores.add(index, new Object[] { 0, name == null ? "" : name, score, date });
		while (mScores.size() > mSize)
		{
			mScores.removeLast();
		}
		for (int i = 0; i < mScores.size(); i++)
		{
			mScores.get(i)[0] = i + 1;
		}
		return index + 1;
	}

	public static String getName(int index)
	{
		return (String) mScores.get(index, COLUMN_NAME);
	}

	public static long getScore(int index)
	{
		return (Long) mScores.get(index, COLUMN_SCORE);
	}

	/**
	 * The table's rows: rank, name, score and date
	 */
	public static MultiList getAll()
	{
		check();
		return mScores;
	}
}
