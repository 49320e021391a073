package astro.engine.utils.regex;

/**
 * One match of a pattern: its text and where it lies in the searched text.
 */
public class Regex
{
	private String mMatch = "";
	private int mStart = -1;
	private int mEnd = -1;

	/**
	 * An empty result, for a search that found nothing.
	 */
	public Regex()
	{
	}

	/**
	 * @param end the index just after the match
	 */
	public Regex(String match, int start, int end)
	{
		mMatch = match == null ? "" : match;
		mStart = start;
		mEnd = end;
	}

	public String getMatch()
	{
		return mMatch;
	}

	/**
	 * @return the index of the first matched character, or -1 for no match
	 */
	public int getStart()
	{
		return mStart;
	}

	/**
	 * @return the index just after the match, or -1 for no match
	 */
	public int getEnd()
	{
		return mEnd;
	}

	@Override
	public String toString()
	{
		return mMatch;
	}
}
