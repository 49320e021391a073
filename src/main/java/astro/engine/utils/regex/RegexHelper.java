package astro.engine.utils.regex;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the matches of a java.util.regex pattern in a text.
 */
public abstract class RegexHelper
{
	/**
	 * Finds every match of the pattern in the text, in order.
	 * 
	 * @param multiline lets ^ and $ match at each line
	 * @param caseSensitive false makes letters match in either case
	 * @param group the group each result holds; 0 is the whole match
	 * @return the matches, or null when the pattern does not compile (as while it is being typed)
	 */
	public static ArrayList<Regex> getAll(String text, String pattern, boolean multiline, boolean caseSensitive, int group)
	{
		Pattern compiled = compile(pattern, multiline, caseSensitive);
		if (compiled == null || text == null)
			return null;

		ArrayList<Regex> matches = new ArrayList<Regex>();
		Matcher matcher = compiled.matcher(text);
		while (matcher.find())
		{
			if (matcher.start(group) >= 0)
				matches.add(new Regex(matcher.group(group), matcher.start(group), matcher.end(group)));
		}
		return matches;
	}

	/**
	 * Finds the first match of the pattern in the text.
	 * 
	 * @return the match, or an empty Regex (no text, start -1) when there is none
	 */
	public static Regex get(String text, String pattern, boolean multiline, boolean caseSensitive)
	{
		Pattern compiled = compile(pattern, multiline, caseSensitive);
		if (compiled == null || text == null)
			return new Regex();

		Matcher matcher = compiled.matcher(text);
		return matcher.find() ? new Regex(matcher.group(), matcher.start(), matcher.end()) : new Regex();
	}

	/**
	 * Writes a pattern as it is typed in a Java or C# string literal, so it can be pasted into
	 * code: backslashes and quotes get a backslash, e.g. \d+ gives \\d+.
	 */
	public static String escape(String pattern)
	{
		if (pattern == null)
			return "";
		return pattern.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static Pattern compile(String pattern, boolean multiline, boolean caseSensitive)
	{
		if (pattern == null)
			return null;

		int flags = 0;
		if (multiline)
			flags |= Pattern.MULTILINE;
		if (!caseSensitive)
			flags |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;

		try
		{
			return Pattern.compile(pattern, flags);
		}
		catch (RuntimeException ex)
		{
			return null;
		}
	}
}
