package astro.engine.utils.structures.base;

import astro.engine.utils.extensions.CSArrayList;

import java.util.Collection;

/**
 * Base of the engine's typed lists (PatternList, DatabaseColumnList): a {@link CSArrayList} that
 * can also be built from an array or a collection.
 * 
 * @param <T> Item type
 */
public class BaseList<T> extends CSArrayList<T>
{
	public BaseList()
	{
		super();
	}
	
	public BaseList(T[] array)
	{
		super(array);
	}
	
	public BaseList(Collection<? extends T> collection)
	{
		super(collection);
	}
}
