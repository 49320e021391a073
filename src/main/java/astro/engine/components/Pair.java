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

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Pair))
			return false;
		Pair<?, ?> other = (Pair<?, ?>) o;
		return (Item1 == null ? other.Item1 == null : Item1.equals(other.Item1))
				&& (Item2 == null ? other.Item2 == null : Item2.equals(other.Item2));
	}

	@Override
	public int hashCode()
	{
		return (Item1 == null ? 0 : Item1.hashCode()) * 31 + (Item2 == null ? 0 : Item2.hashCode());
	}

	@Override
	public String toString()
	{
		return "(" + Item1 + ", " + Item2 + ")";
	}
}
