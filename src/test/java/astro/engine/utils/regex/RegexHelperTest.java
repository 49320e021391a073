package astro.engine.utils.regex;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class RegexHelperTest
{
	private static String spans(ArrayList<Regex> matches)
	{
		StringBuilder out = new StringBuilder();
		for (Regex r : matches)
			out.append(r.getStart()).append('-').append(r.getEnd()).append('=').append(r.getMatch()).append(' ');
		return out.toString().trim();
	}

	@Test
	public void getAllFindsEveryMatchWithItsRange()
	{
		assertEquals("1-2=1 4-6=22 8-11=333", spans(RegexHelper.getAll("a1 b22 c333", "\\d+", false, true, 0)));
		assertEquals("", spans(RegexHelper.getAll("ABC", "abc", false, true, 0)));
		assertEquals("0-3=ABC", spans(RegexHelper.getAll("ABC", "abc", false, false, 0)));
		// Empty matches are listed but do not stall the search.
		assertEquals("0-0= 1-3=aa 3-3=", spans(RegexHelper.getAll("baa", "a*", false, true, 0)));
	}

	@Test
	public void aPatternThatDoesNotCompileGivesNoMatches()
	{
		assertNull(RegexHelper.getAll("a(b", "(", false, true, 0));
		assertNull(RegexHelper.getAll("a", "[a-", false, false, 0));
		assertNull(RegexHelper.getAll("ab", "(a)", false, true, 2));
		assertEquals("", RegexHelper.get("abc", "*", false, false).getMatch());
		assertEquals(-1, RegexHelper.get("abc", "x", false, false).getStart());
	}

	@Test
	public void escapeWritesThePatternAsAStringLiteral()
	{
		assertEquals("\\\\d+\\\"", RegexHelper.escape("\\d+\""));
	}
}
