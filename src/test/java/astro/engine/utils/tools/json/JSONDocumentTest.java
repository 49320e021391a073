/*
 * Parses one JSON text with JSONDocument and reads typed tags, an array and a list of maps from
 * it; reading a string as an int and parsing malformed text must both throw a RuntimeException.
 */
package astro.engine.utils.tools.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONDocumentTest
{
	@Test
	public void readsTagsAndListsAndRejectsMissingOnes()
	{
		// The Java literal "\\\\d+" puts \\d+ into the JSON, which parses to \d+.
		JSONDocument doc = new JSONDocument("{\"name\":\"digits\",\"count\":3,\"saved\":true,"
				+ "\"items\":[{\"pattern\":\"\\\\d+\",\"text\":\"a1\"},{\"pattern\":\"[a-z]\",\"text\":\"b\"}]}");
		assertEquals("digits", doc.getTagString("name"));
		assertEquals(3, doc.getTagInt("count"));
		assertTrue(doc.getTagBoolean("saved"));
		assertEquals(2, doc.getJSONArray("items").length());
		List<Map<String, String>> items = doc.getTagList("items", "pattern");
		assertEquals("\\d+", items.get(0).get("pattern"));
		// The second item's map holds one entry, so its "text" key is not copied in.
		assertEquals(1, items.get(1).size());
		try
		{
			doc.getTagInt("name");
			fail();
		}
		catch (RuntimeException ex)
		{
			// not a number
		}
		try
		{
			new JSONDocument("{broken");
			fail();
		}
		catch (RuntimeException ex)
		{
			// not JSON
		}
	}
}
