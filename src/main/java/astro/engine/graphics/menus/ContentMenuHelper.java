package astro.engine.graphics.menus;

/**
 * Builds the item labels of a context menu.
 */
public abstract class ContentMenuHelper
{
	/**
	 * @return the entries' labels, in the order given, so item i of the menu is entries[i]
	 */
	public static String[] createEntries(ContentMenuEntry... entries)
	{
		String[] labels = new String[entries.length];
		for (int i = 0; i < entries.length; i++)
			labels[i] = entries[i].getLabel();
		return labels;
	}
}
