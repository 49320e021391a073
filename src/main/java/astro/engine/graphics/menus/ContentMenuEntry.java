package astro.engine.graphics.menus;

/**
 * The actions a context menu can offer, with the label each shows.
 */
public enum ContentMenuEntry
{
	USE("Use"),
	SHARE("Share"),
	MODIFY("Modify"),
	DELETE("Delete");

	private final String mLabel;

	private ContentMenuEntry(String label)
	{
		mLabel = label;
	}

	public String getLabel()
	{
		return mLabel;
	}
}
