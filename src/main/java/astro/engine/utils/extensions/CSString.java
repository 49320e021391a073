package astro.engine.utils.extensions;

import android.graphics.Paint;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * String helpers. Null strings are treated as empty.
 */
public abstract class CSString
{
	private static final String URL_SAFE = "-._~:/?#[]@!$&'()*+,;=%";
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	public static boolean isNullOrEmpty(String text)
	{
		return text == null || text.length() == 0;
	}

	/**
	 * @return the text, or "" for null
	 */
	public static String safeguard(String text)
	{
		return text == null ? "" : text;
	}

	/**
	 * Lower-cases without regard to the device language, so comparisons act the same everywhere.
	 */
	public static String toLowerCase(String text)
	{
		return safeguard(text).toLowerCase(Locale.ROOT);
	}

	public static String toUpperCase(String text)
	{
		return safeguard(text).toUpperCase(Locale.ROOT);
	}

	/**
	 * Upper-cases the first character, e.g. "samsung" gives "Samsung".
	 */
	public static String capitalize(String text)
	{
		if (isNullOrEmpty(text))
			return safeguard(text);
		return Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}

	/**
	 * Puts each argument's plain text into its {n} slot, e.g. format("{0}-{1}", 2024, 5) gives
	 * "2024-5". Slots are read from the pattern only, so braces, $ or \ in the arguments are kept
	 * as they are. A slot with no argument is left as it is.
	 */
	public static String format(String pattern, Object... args)
	{
		if (pattern == null)
			return "";
		if (args == null)
			args = new Object[] { null };

		StringBuilder out = new StringBuilder(pattern.length());
		int i = 0;
		while (i < pattern.length())
		{
			char c = pattern.charAt(i);
			if (c == '{')
			{
				int close = pattern.indexOf('}', i + 1);
				if (close > i + 1 && isDigits(pattern, i + 1, close))
				{
					int index = -1;
					try
					{
						index = Integer.parseInt(pattern.substring(i + 1, close));
					}
					catch (NumberFormatException ex)
					{
					}
					if (index >= 0 && index < args.length)
					{
						out.append(String.valueOf(args[index]));
						i = close + 1;
						continue;
					}
				}
			}
			out.append(c);
			i++;
		}
		return out.toString();
	}

	/**
	 * Formats an SQL statement's identifiers and clauses in the same way as format. Values should
	 * go to the database as parameters, not through this.
	 */
	public static String sqlFormat(String pattern, Object... args)
	{
		return format(pattern, args);
	}

	private static boolean isDigits(String text, int start, int end)
	{
		for (int i = start; i < end; i++)
		{
			if (!Character.isDigit(text.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * Pads a number to at least two digits, e.g. 5 gives "05".
	 */
	public static String toTwoDigits(int value)
	{
		return (value >= 0 && value < 10 ? "0" : "") + value;
	}

	/**
	 * Groups the thousands with commas, e.g. 12345 gives "12,345".
	 */
	public static String toThousandsString(int value)
	{
		return String.format(Locale.UK, "%,d", value);
	}

	/**
	 * Adds the English ordinal suffix to a number, e.g. "1" gives "1st" and "12" gives "12th".
	 * Text that is not a whole number comes back as it is.
	 */
	public static String toOrdinalName(String number)
	{
		number = safeguard(number).trim();
		long value;
		try
		{
			value = Long.parseLong(number);
		}
		catch (NumberFormatException ex)
		{
			return number;
		}

		long last2 = Math.abs(value) % 100;
		long last = last2 % 10;
		String suffix = "th";
		if (last2 < 11 || last2 > 13)
		{
			if (last == 1)
				suffix = "st";
			else if (last == 2)
				suffix = "nd";
			else if (last == 3)
				suffix = "rd";
		}
		return number + suffix;
	}

	/**
	 * Encodes the characters a URL may not hold, such as spaces, as %XX in UTF-8. The URL's own
	 * separators (: / ? & = # and so on) and existing escapes are kept.
	 */
	public static String urlEncode(String url)
	{
		StringBuilder out = new StringBuilder();
		for (byte b : safeguard(url).getBytes(StandardCharsets.UTF_8))
		{
			int c = b & 0xff;
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || (c < 128 && URL_SAFE.indexOf(c) >= 0))
			{
				out.append((char) c);
			}
			else
			{
				out.append('%').append(HEX[c >> 4]).append(HEX[c & 0xf]);
			}
		}
		return out.toString();
	}

	/**
	 * Width of the text drawn with the paint; 0 when either is missing.
	 */
	public static float getWidth(String text, Paint paint)
	{
		return text == null || paint == null ? 0f : paint.measureText(text);
	}

	/**
	 * Width of each line drawn with the paint.
	 */
	public static float[] getWidths(String[] lines, Paint paint)
	{
		if (lines == null)
			return new float[0];
		float[] widths = new float[lines.length];
		for (int i = 0; i < lines.length; i++)
			widths[i] = getWidth(lines[i], paint);
		return widths;
	}
}
