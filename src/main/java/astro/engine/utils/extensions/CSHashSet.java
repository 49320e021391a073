package astro.engine.utils.extensions;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Caches the size in mSize and refreshes it from the parent after every call that reports a
 * change, and after each removal through an iterator.
 */
public class CSHashSet<E> extends HashSet<E>
{
	private static final long serialVersionUID = -3946669252960485127L;
	private int mSize = 0;
	
	/*
	 * The constructors
	 */
	public CSHashSet()
	{
		super();
		mSize = super.size();
	}
	
	public CSHashSet(int initialCapacity)
	{
		super(initialCapacity);
		mSize = super.size();
	}

	public CSHashSet(int initialCapacity, float loadFactor)
	{
		super(initialCapacity, loadFactor);
		mSize = super.size();
	}
	
	public CSHashSet(Collection<? extends E> collection)
	{
		super(collection);
		mSize = super.size();
	}
	
	/*
	 * Override methods
	 */
	@Override
	public boolean add(E object)
	{
		boolean result = false;
		// Duplicates are ignored by the set, so the count is refreshed only when super.add reports
		// an insertion.
		if(super.add(object))
		{
			mSize = super.size();
			result = true;
		}
		return result;
	}

	@Override
	public void clear()
	{
		super.clear();
		mSize = 0;
	}

	@Override
	public boolean isEmpty()
	{
		// Reads the cached count.
		return mSize==0;
	}

	@Override
	public boolean remove(Object object)
	{
		boolean result = false;
		if(super.remove(object))
		{
			mSize = super.size();
			result = true;
		}
		return result;
	}
	
	/**
	 * Remove the object
	 * 
	 * @param object the object to remove
	 * @return if the operation was successful
	 */
	public boolean removeAndDestroy(Object object)
	{
		boolean result = false;
		// Behaves the same as remove(Object).
		if(super.remove(object))
		{
			mSize = super.size();
			result = true;
		}
		return result;
	}

	@Override
	public int size()
	{
		return mSize;
	}

	@Override
	public Iterator<E> iterator()
	{
		final Iterator<E> iterator = super.iterator();
		// The parent's iterator removes from the map directly, past remove(Object).
		return new Iterator<E>()
		{
			@Override
			public boolean hasNext()
			{
				return iterator.hasNext();
			}

			@Override
			public E next()
			{
				return iterator.next();
			}

			@Override
			public void remove()
			{
				iterator.remove();
				mSize = CSHashSet.super.size();
			}
		};
	}

	@Override
	public boolean removeAll(Collection<?> collection)
	{
		boolean result = false;
		if(super.removeAll(collection))
		{
			mSize = super.size();
			result = true;
		}
		return result;
	}

	@Override
	public boolean addAll(Collection<? extends E> collection)
	{
		boolean result = false;
		if(super.addAll(collection))
		{
			mSize = super.size();
			result = true;
		}
		return result;
	}
	
	@Override
	public boolean retainAll(Collection<?> collection)
	{
		boolean result = false;
		// Only a shrinking retain returns true, and only then is the count refreshed.
		if(super.retainAll(collection))
		{
			mSize = super.size();
			result = true;
		}
		return result;
	}
}
