/*
 * Builds a LineNode from a header-to-text map, adds more values and reads them back as text, int,
 * boolean and date; a missing header gives -1, false or null. Also checks that the node keeps its
 * own copy of the source map and that a clone outlives clear on the original.
 */
package astro.engine.utils.tools.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import astro.engine.components.context.GlobalContext;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LineNodeTest
{
	@Test
	public void holdsTypedValuesByHeader()
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
		HashMap<String, String> source = new HashMap<String, String>();
		source.put("Name", "ann");
		LineNode node = new LineNode(source);
		node.add("Score", "42");
		// Upper-case TRUE still reads as true.
		node.add("Saved", "TRUE");
		// A leap day in "yyyy-MM-dd HH:mm:ss" form; day 29 and hour 13 are read back.
		node.add("Date", "2024-02-29 13:05:09");
		// Changed after the node was built; "ann" below shows the node kept its own copy.
		source.put("Name", "changed");

		assertEquals("ann", node.getText("Name"));
		assertEquals(42, node.getInt("Score"));
		assertEquals(-1, node.getInt("Missing"));
		assertTrue(node.getBoolean("Saved"));
		assertFalse(node.getBoolean("Missing"));
		assertNull(node.getText("Missing"));
		assertEquals(29, node.getDateTime("Date").day());
		assertEquals(13, node.getDateTime("Date").hour());

		LineNode copy = node.clone();
		node.clear();
		assertEquals(0, node.size());
		// Name plus the three added values; clearing the original leaves the clone's four.
		assertEquals(4, copy.size());
		assertTrue(copy.contains("Date"));
	}
}
