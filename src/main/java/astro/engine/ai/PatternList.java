package astro.engine.ai;

import astro.engine.utils.structures.base.BaseList;

import java.util.Collection;
import java.util.List;

/**
 * PatternList is basically the same as {@link BaseList} but adds pattern processing
 * for artificial intelligence through {@link #makeChoice(int)}.
 * 
 * @param <T> Item type of the {@link List} on which the pattern done
 */
public class PatternList<T> extends BaseList<T>
{
	/**
	 * Creates an empty list
	 */
	public PatternList()
	{
		super();
	}
	
	/**
	 * 
	 * Creates a list from an array
	 * 
	 * @param array array containing the initial elements feeded with
	 */
	public PatternList(T[] array)
	{
		super(array);
	}
	
	/**
	 * 
	 * Creates a list from a collection
	 * 
	 * @param collection A collection to be processed
	 */
	public PatternList(Collection<? extends T> collection)
	{
		super(collection);
	}
	
	/**
	 * Looks for an earlier occurrence of the elements at the end of the list, trying
	 * the largest window first, and returns the element that followed that occurrence.
	 * 
	 * @param noOfFeatures the largest window size to match
	 * @return the predicted next element, or null if no pattern matches
	 */
	public T makeChoice(int noOfFeatures)
	{
		// Example: [A,B,C,A,B] with noOfFeatures 1 finds [A,B] at the start and returns C. An
		// empty list or noOfFeatures of 0 or less returns null.
		int size = super.size();
		int windowCount;
		if(size > noOfFeatures){ windowCount = noOfFeatures; }
		else windowCount = size;
		
		for (int i = 0; i < windowCount; i++)
		{
			int windowSize;
			if(size > noOfFeatures){ windowSize = noOfFeatures - i; }
			else windowSize = size - i - 1;
			
			// The pattern holds windowSize + 1 trailing elements.
			List<T> subPattern = super.subList(size - windowSize - 1, size);
			
			// Scans newest first. Stopping at size - 2 keeps the tail from matching itself and
			// keeps j + 1 inside the list.
			for (int j = size - 2; j >= windowSize; j--)
			{
				if(super.subList(j - windowSize, j + 1).equals(subPattern))
					return super.get(j + 1);
			}
		}
		return null;
	}
}
