package astro.engine.utils.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.enums.Direction;
import astro.engine.utils.Comparators;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest
{
	@Before
	public void setUp()
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void arrayListKeepsItsCountThroughEveryChange()
	{
		CSArrayList<String> list = new CSArrayList<String>(new String[] { "a", "b", "c", "d" });
		list.reverse();
		assertEquals(Arrays.asList("d", "c", "b", "a"), list);
		list.swap(0, 3);
		assertEquals("a", list.getFirst());
		assertEquals("d", list.getLast());
		assertEquals("c", list.removeAt(1));
		assertTrue(list.removeItem("b"));
		assertFalse(list.removeItem("z"));
		list.add(0, "x");
		list.addAll(Arrays.asList("y", "z"));
		assertEquals(5, list.size());
		assertEquals("x", list.removeFirst());
		assertEquals("z", list.removeLast());
		list.removeAll(Collections.singleton("y"));
		assertEquals(Arrays.asList("a", "d"), list);
		list.randomise();
		assertEquals(new HashSet<String>(Arrays.asList("a", "d")), new HashSet<String>(list.getRandom(2)));
		list.clear();
		assertTrue(list.isEmpty());
		assertNull(list.getFirst());
		assertNull(list.removeLast());
		assertTrue(CSCollection.isNullOrEmpty(list));
		assertTrue(CSCollection.isNullOrEmpty(null));
	}

	@Test
	public void hashSetEnumAndComparators()
	{
		CSHashSet<String> set = new CSHashSet<String>(Arrays.asList("a", "b"));
		assertFalse(set.add("a"));
		assertTrue(set.add("c"));
		assertTrue(set.remove("a"));
		set.retainAll(Collections.singleton("c"));
		assertEquals(1, set.size());
		set.clear();
		assertTrue(set.isEmpty());

		assertEquals(Direction.HORIZONTAL, CSEnum.getEnumFromString(Direction.class, "horizontal"));
		assertEquals(Direction.VERTICAL, CSEnum.get(Direction.class, 0));
		assertTrue(Comparators.INTEGER_COMPARATOR.compare(Integer.MAX_VALUE, -2) > 0);
		assertTrue(Comparators.INTEGER_COMPARATOR.compare(Integer.MIN_VALUE, 2) < 0);
	}
}
