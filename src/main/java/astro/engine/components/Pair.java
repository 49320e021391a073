package astro.engine.components;

/**
 * Two values kept together.
 *
 * @param <T1> The first value's type.
 * @param <T2> The second value's type.
 */
public class Pair<T1, T2>
{
	public T1 Item1;
	public T2 Item2;

	public Pair(T1 item1, T2 item2)
	{
		Item1 = item1;
		Item2 = item2;
	}
}
