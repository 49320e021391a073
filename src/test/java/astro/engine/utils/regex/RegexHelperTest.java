package astro.engine.utils.regex;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RegexHelperTest
{
	/**
	 * A quote is escaped after the backslashes, so its own backslash is not doubled.
	 */
	@Test
	public void escapeWritesThePatternAsAStringLiteral()
	{
		assertEquals("\\\\d+\\\"", RegexHelper.escape("\\d+\""));
	}
}
