package astro.engine.utils.extensions;

import astro.engine.handlers.loggers.LogCat;
import astro.engine.math.Random;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Predicate;

/**
 * A convenience extension of the ArrayList class
 *
 * @param <E>
 */
public class CSArrayList<E> extends ArrayList<E>
{
	/**
	 * Tag for log lines written when the unsupported remove overloads are called.
	 */
	private static final String TAG = CSArrayList.class.getSimpleName();
	private static final long serialVersionUID = -4735024974725356646L;
	/**
	 * The count returned by size() and isEmpty(), kept separately from ArrayList's own count.
	 * Every add and remove path here adjusts it, and any new mutator must do the same.
	 */
	private int mSize = 0;
	
	/**
	 * Default constructor
	 */
	public CSArrayList()
	{
		mSize = 0;
	}
	
	/**
	 * Constructor taking an initial capacity
	 * 
	 * @param capacity the capacity of the array list
	 */
	public CSArrayList(int capacity)
	{
		// Call parent
		super(capacity);
		
		// Use the parent array list's size
		mSize = super.size();
	}	
	
	/**
	 * Constructor taking in a list of items of the same type
	 * 
	 * @param arrayList the array list to add to our array list 
	 */
	public CSArrayList(Collection<? extends E> arrayList)
	{
		// Call parent
		super(arrayList);
		
		// Use the passed in collection's size
		mSize = arrayList.size();
	}
	
	/**
	 * Constructor taking in an array of items of the same type
	 * 
	 * @param arrayList the array to add to our array list 
	 */
	public CSArrayList(E[] arrayList)
	{
		// Take array input
		for(E item : arrayList)
		{
			// Add element
			this.add(item);
		}
		
		// Use the array's length
		mSize = arrayList.length;
	}
	
	/**
	 * Add an array of items to the list
	 * 
	 * @param arrayList the array to add to our array list 
	 */
	public void addAll(E[] arrayList)
	{
		// Take array input
		for(E item : arrayList)
		{
			// Add element without incrementing our standard size
			super.add(item);
			
			// Increment our standard size counter
			mSize++;
		}
	}
	
	/**
	 * Randomise a list
	 */
	public void randomise()
	{
		// Loop
		for(int i=0; i<mSize; i++)
		{
			// Get the end item
			int e = Random.getInstance().getInt(i + 1);
			
			// Swap
			E temp = this.get(i);
			// Each pass swaps position i with one drawn from 0 to i, which may be i itself, so
			// every order is equally likely.
			this.set(i, this.get(e));
			this.set(e, temp);
		}
	}
	
	/**
	 * Get a list of random elements in the list
	 * 
	 * @param amount the number of elements to return, at most the list's size
	 * @return an array list containg the elements
	 */
	public ArrayList<E> getRandom(int amount)
	{ 
		// The list of random elements
		ArrayList<E> elements = new ArrayList<E>();
		
		// The indices
		ArrayList<Integer> indices = new ArrayList<Integer>();
		
		// Loop, stopping once every index is used
		for(int i=0; i<amount && i<mSize; i++)
		{
			// Get the index
			int j= Random.getInstance().getInt(mSize);
			
			// Make sure the index hasn't been used yet
			while(indices.contains(j))
			{
				// Regenerate
				j= Random.getInstance().getInt(mSize);
			}
			
			// Add the index
			indices.add(j);
			
			// Add the element
			elements.add(this.get(j));
		}
		
		// Return the elements
		return elements;
	}
	
	/**
	 * Get a random element in the list
	 * 
	 * @return a random element
	 */
	public E getRandom()
	{
		// Get a random element in the list
		return this.get(Random.getInstance().getInt(mSize));
	}
	
	/**
	 * Reverse a list
	 */
	public void reverse()
	{
		// Swap each element in the first half with its mirror
		for(int i=0; i<mSize*0.5F; i++)
		{
			// Swap
			swap(i, mSize-i-1);
		}
	}
	
	/**
	 * Swap locations within the array list
	 * 
	 * @param i the first location
	 * @param j the second location
	 */
	public void swap(int i, int j)
	{
		// Check if the indices are out of bounds
		if(i<0 || j<0 || i>=mSize || j>=mSize)
		{
			// The indices are out of bounds
			throw new IndexOutOfBoundsException();
		}
		
		// Swap
		E temp = this.get(i);
		// Bounds were checked against mSize above.
		this.set(i, this.get(j));
		this.set(j, temp);
	}
	
	/**
	 * Override the remove method to warn that we're not using this.
	 */
	@Override
	public E remove(int location)
	{
		// Logs, then delegates to removeAt, so List.remove(int) callers still keep mSize in step.
		LogCat.ilog(TAG, "!! Method not supported, use removeAt instead !!");
		
		return this.removeAt(location);
	}
	
	/**
	 * Clear an element's slot and remove it from the list.
	 * 
	 * @param location
	 */
	public void removeAndDestroy(int location)
	{
		// Check if the array is out of bounds
		if(location<0 || location>=mSize)
		{
			// Index beyond bounds
			throw new IndexOutOfBoundsException();
		}
		
		// Decrement the size
		mSize--;
		
		// Clear the element
		this.set(location, null);
		
		// Remove the item from the list
		super.remove(location);
	}
	
	/**
	 * Remove an element by index, using our size count
	 * 
	 * @param location
	 * @return
	 */
	public E removeAt(int location)
	{
		// Check if the array is out of bounds
		if(location<0 || location>=mSize)
		{
			// Index beyond bounds
			throw new IndexOutOfBoundsException();
		}
		
		// Decrement the size
		mSize--;
		
		// The bounds check above uses mSize, so the count is lowered only for an index it accepts.
		return super.remove(location);
	}
	
	/**
	 * Override the remove method to use our size count
	 * 
	 * @param object
	 * @return
	 */
	@Override
	public boolean remove(Object object)
	{
		// Warn that no one should be using this method
		LogCat.ilog(TAG, "!! Method not supported, use removeItem instead !!");
		
		// Pass it on so we don't break the super class
		return this.removeItem(object);
	}
	
	/**
	 * Remove an object, using our size count
	 * 
	 * @param object
	 * @return
	 */
	public boolean removeItem(Object object)
	{
		// The result of the operation
		boolean result = false;
		
		// Check if the object exists
		if(super.remove(object))
		{
			// Set the result to true
			result = true;
			
			// Decrement the size
			mSize--;
		}
		
		// Return the result
		return result;
	}
	
	/**
	 * Get the first object in the list
	 *
	 * @return the first object in the list
	 */
	public E getFirst()
	{
		// Return the object
		return isEmpty() ? null : super.get(0);
	}

	/**
	 * Get the last object in the list
	 *
	 * @return the last object in the list
	 */
	public E getLast()
	{
		// The object
		E object = null;
		
		// Catch exception if an error occurs during retrieval
		try
		{
			// Check if list is empty
			if(!isEmpty())
			{
				// Grab object
				object = super.get(this.size()-1);
			}
		}
		catch(Exception ex)
		{
			// Log error
			LogCat.ilog(TAG, ex.getMessage(), ex);
		}
		
		// Return the object
		return object;
	}
	
	/**
	 * Get and remove the first object in the list
	 *
	 * @return the first object in the list
	 */
	public E removeFirst()
	{
		// Check if list is empty
		E object = null;
		// An empty list yields null rather than an exception, so null may also mean a stored null
		// element.
		if(isEmpty())
		{
			return null;
		}
		else
		{
			// Decrement the size
			mSize--;
			
			// Grab the object and remove
			object = super.remove(0);
		}
		
		// Return the object
		return object;
	}
	
	/**
	 * Get and remove the last object in the list
	 *
	 * @return the last object in the list
	 */
	public E removeLast()
	{
		// The object
		E object = null;
		
		// Catch exception if an error occurs during removal
		try
		{
			// Check if list is not empty
			if(!isEmpty())
			{
				// Decrement the size
				mSize--;
				
				// Grab the object and remove
				object = super.remove(mSize);
			}
		}
		catch(Exception ex)
		{
			// Log error
			LogCat.ilog(TAG, ex.getMessage(), ex);
		}
		
		// Return the object
		return object;
	}
	
	/**
	 * Check if the array list is empty
	 *
	 * @return if the array list is empty
	 */
	@Override
	public boolean isEmpty()
	{
		// Reads the tracked count. getFirst, getLast, removeFirst and removeLast all rely on it
		// being in step.
		return mSize==0;
	}
	
	/**
	 * Returns an untyped array: the element type is erased, so a typed array
	 * needs toArray(T[])
	 */
	@Override
	public Object[] toArray()
	{
		// Use the default implementation to pass us an untyped array
		return super.toArray();
	}

	/**
	 * Add an object to the list
	 *
	 * @param object the object to add
	 */
	@Override
	public boolean add(E object)
	{
		// Increment the size
		mSize++;
		
		// Add item to the list and return the value
		return super.add(object);
	}
	
	/**
	 * Keeps mSize in step with inserts at a given position.
	 */
	@Override
	public void add(int location, E object)
	{
		// Increment the size
		mSize++;

		// Add item to the list
		super.add(location, object);
	}

	/**
	 * Counts every element, duplicates included, since a list keeps them all.
	 */
	@Override
	public boolean addAll(Collection<? extends E> collection)
	{
		// Increment the size by the passed in list size
		mSize += collection.size();
		
		// Add items to the list and return
		return super.addAll(collection);
	}

	/**
	 * Same counting as the append form, for inserts at a position.
	 */
	@Override
	public boolean addAll(int location, Collection<? extends E> collection)
	{
		// Increment the size by the passed in list size
		mSize += collection.size();
		
		// Add items to the list and return
		return super.addAll(location, collection);
	}
	
	/**
	 * The count is reset after the parent clears its storage.
	 */
	@Override
	public void clear()
	{
		// Clear the list
		super.clear();
		
		// Set the size to 0
		mSize = 0;
	}
	
	/**
	 * Returns the tracked count, not the parent's.
	 */
	@Override
	public int size()
	{
		// Return the size
		return mSize;
	}
	
	/**
	 * Recounted from the parent rather than subtracted, because one element may match several
	 * entries or none.
	 */
	@Override
	public boolean removeAll(Collection<?> collection)
	{
		// Remove objects
		boolean value = super.removeAll(collection);
		
		// Resync sizes
		mSize = super.size();
		
		// Return the object
		return value;
	}
	
	/**
	 * Recounted from the parent, like removeAll.
	 */
	@Override
	public boolean retainAll(Collection<?> collection)
	{
		// Remove objects
		boolean value = super.retainAll(collection);
		
		// Resync sizes
		mSize = super.size();
		
		// Return the object
		return value;
	}
	
	/**
	 * Recounted from the parent, like removeAll.
	 */
	@Override
	public boolean removeIf(Predicate<? super E> filter)
	{
		// Remove objects
		boolean value = super.removeIf(filter);
		
		// Resync sizes
		mSize = super.size();
		
		// Return the object
		return value;
	}
	
	/**
	 * Clear and add items
	 * 
	 * @param collection the collection to add
	 */
	public void clear(Collection<? extends E> collection)
	{
		// Clear the array list
		this.clear();
		
		// Add objects
		this.addAll(collection);
	}
}
