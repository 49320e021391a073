package astro.engine.utils.extensions;

import java.util.LinkedHashMap;

/**
 * A hash map that keeps its entries in insertion order.
 */
public class CSLinkedHashMap<K, V> extends LinkedHashMap<K, V>
{
	private static final long serialVersionUID = -2905321458317712364L;

	public CSLinkedHashMap()
	{
		super();
	}
}
