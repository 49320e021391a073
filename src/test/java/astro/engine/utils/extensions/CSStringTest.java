/*
 * Checks CSString's text helpers on plain JUnit without Robolectric: placeholder formatting,
 * treating null as empty, case changes that ignore the device locale, URL encoding, ordinals and
 * number padding.
 */
package astro.engine.utils.extensions;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CSStringTest
{
	@Test
	public void formatPutsThePlainTextOfEachArgumentInItsSlotOnce()
	{
		// Regex text with $, \ and braces, as saved regexes go through XmlFormatter.
		assertEquals("<r>\\d{2}$1 {1}</r>", CSString.format("<r>{0}</r>", "\\d{2}$1 {1}"));
		// Numbers go in as plain digits, and {2}, with no argument to match, is left as written.
		assertEquals("2024-5-{2}", CSString.format("{0}-{1}-{2}", 2024, 5));
		// A null argument comes out as "null", and {x}, not a number, stays as it is.
		assertEquals("'{x}' null", CSString.format("'{x}' {0}", (Object) null));
	}

	@Test
	public void nullsAreTreatedAsEmpty()
	{
		assertEquals("", CSString.toLowerCase(null));
		assertEquals("", CSString.safeguard(null));
		// Enum names and duplicate checks must not follow the device language.
		java.util.Locale device = java.util.Locale.getDefault();
		java.util.Locale.setDefault(new java.util.Locale("tr"));
		try
		{
			assertEquals("title TITLE", CSString.toLowerCase("TITLE") + " " + CSString.toUpperCase("title"));
		}
		finally
		{
			java.util.Locale.setDefault(device);
		}
	}

	@Test
	public void urlEncodeKeepsTheUrlsSeparatorsAndEncodesTheRest()
	{
		// The space becomes %20 and é becomes its UTF-8 bytes %C3%A9, while : / ? & = and # stay.
		assertEquals("http://h.example/a%20b?q=%C3%A9&x=1#f", CSString.urlEncode("http://h.example/a b?q=\u00e9&x=1#f"));
	}

	@Test
	public void ordinalsAndPadding()
	{
		// 11, 12 and 13 take "th" though they end in 1, 2 and 3; 112 ends in 12, so it takes "th"
		// too.
		assertEquals("1st 2nd 3rd 4th 11th 12th 13th 21st 112th", CSString.toOrdinalName("1") + " " + CSString.toOrdinalName("2") + " "
				+ CSString.toOrdinalName("3") + " " + CSString.toOrdinalName("4") + " " + CSString.toOrdinalName("11") + " "
				+ CSString.toOrdinalName("12") + " " + CSString.toOrdinalName("13") + " " + CSString.toOrdinalName("21") + " "
				+ CSString.toOrdinalName("112"));
		// One digit gets a leading zero; thousands are grouped with commas.
		assertEquals("05 12 1,234,567", CSString.toTwoDigits(5) + " " + CSString.toTwoDigits(12) + " " + CSString.toThousandsString(1234567));
	}
}
