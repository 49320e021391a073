/*
 * Runs the engine's collection extensions, CSArrayList and CSHashSet, through each kind of change
 * and checks size and contents after each, then checks enum lookup and the integer comparator.
 * setUp creates the GlobalContext from the Robolectric application before each test.
 */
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
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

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
	public void arrayListKeepsItsCountThroughEveryChange() throws Exception
	{
		CSArrayList<String> list = new CSArrayList<String>(new String[] { "a", "b", "c", "d" });
		list.reverse();
		assertEquals(Arrays.asList("d", "c", "b", "a"), list);
		// Reversed to d c b a; swapping the two ends gives a c b d.
		list.swap(0, 3);
		assertEquals("a", list.getFirst());
		assertEquals("d", list.getLast());
		// Taking index 1 leaves a b d, removing b leaves a d, and a missing z gives false.
		assertEquals("c", list.removeAt(1));
		assertTrue(list.removeItem("b"));
		assertFalse(list.removeItem("z"));
		list.add(0, "x");
		list.addAll(Arrays.asList("y", "z"));
		// x in front and y, z behind: x a d y z.
		assertEquals(5, list.size());
		assertEquals("x", list.removeFirst());
		assertEquals("z", list.removeLast());
		list.removeAll(Collections.singleton("y"));
		// Dropping x, z and then y leaves a d.
		assertEquals(Arrays.asList("a", "d"), list);
		// the inherited bulk removals keep the count too
		list.addAll(Arrays.asList("e", "f"));
		list.retainAll(Arrays.asList("a", "d", "e"));
		list.removeIf("e"::equals);
		// e and f are added, retainAll drops f and removeIf drops e, back to two.
		assertEquals(2, list.size());
		list.randomise();
		// The order is shuffled, so only the set of elements is compared.
		assertEquals(new HashSet<String>(Arrays.asList("a", "d")), new HashSet<String>(list.getRandom(2)));
		// asking for more than there are gives each element once, on a thread in case it never returns
		FutureTask<Integer> more = new FutureTask<Integer>(() -> list.getRandom(3).size());
		Thread thread = new Thread(more);
		thread.setDaemon(true);
		thread.start();
		// With two elements, a request for three returns two.
		assertEquals(2, (int) more.get(5, TimeUnit.SECONDS));
		list.clear();
		assertTrue(list.isEmpty());
		// On an empty list getFirst and removeLast give null.
		assertNull(list.getFirst());
		assertNull(list.removeLast());
		assertTrue(CSCollection.isNullOrEmpty(list));
		assertTrue(CSCollection.isNullOrEmpty(null));
	}

	@Test
	public void hashSetEnumAndComparators()
	{
		CSHashSet<String> set = new CSHashSet<String>(Arrays.asList("a", "b"));
		// A duplicate add returns false and changes nothing.
		assertFalse(set.add("a"));
		assertTrue(set.add("c"));
		assertTrue(set.remove("a"));
		set.retainAll(Collections.singleton("c"));
		assertEquals(1, set.size());
		// removeIf takes elements out through the iterator
		set.add("d");
		assertTrue(set.removeIf("d"::equals));
		assertEquals(1, set.size());
		set.clear();
		assertTrue(set.isEmpty());

		// A lower-case name still finds the constant.
		assertEquals(Direction.HORIZONTAL, CSEnum.getEnumFromString(Direction.class, "horizontal"));
		assertEquals(Direction.VERTICAL, CSEnum.get(Direction.class, 0));
		// Plain subtraction would wrap here: MAX_VALUE - (-2) is -2147483647, which would put
		// MAX_VALUE first.
		assertTrue(Comparators.INTEGER_COMPARATOR.compare(Integer.MAX_VALUE, -2) > 0);
		assertTrue(Comparators.INTEGER_COMPARATOR.compare(Integer.MIN_VALUE, 2) < 0);
	}
}
