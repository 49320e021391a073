package astro.engine.utils.structures;

import astro.engine.utils.extensions.CSArrayList;

import java.util.Collection;

/**
 * A list that keeps the order items are added in and holds each item once.
 *
 * @param <T> The item type.
 */
public class ListSet<T> extends CSArrayList<T>
{
	private static final long serialVersionUID = 1L;

	public ListSet()
	{
		super();
	}

	/**
	 * Adds the item at the end.
	 *
	 * @return false when the item is already held.
	 */
	@Override
	public boolean add(T item)
	{
		return !contains(item) && super.add(item);
	}

	/**
	 * Inserts the item; an item already held is not added again.
	 */
	@Override
	public void add(int location, T item)
	{
		if (!contains(item))
			super.add(location, item);
	}

	@Override
	public boolean addAll(Collection<? extends T> collection)
	{
		boolean changed = false;
		for (T item : collection)
			changed |= add(item);
		return changed;
	}

}
