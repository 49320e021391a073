package astro.engine.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PatternListTest
{
	@Test
	public void predictsTheItemThatFollowedTheLastRepeatedSequence()
	{
		PatternList<String> list = new PatternList<String>(new String[] { "A", "B", "C", "A", "B" });
		assertEquals("C", list.makeChoice(1));
		
		list.add("D");
		list.add("A");
		list.add("B");
		// The longer window [D, A, B] never occurred before; [A, B] last led to D.
		assertEquals("D", list.makeChoice(2));
	}
	
	@Test
	public void givesNothingWithoutARepeat()
	{
		assertNull(new PatternList<String>(new String[] { "A", "B", "C" }).makeChoice(2));
		assertNull(new PatternList<String>().makeChoice(3));
	}
}
