package astro.engine.graphics.dialogs;

/**
 * What was clicked in a dialog.
 */
public enum DialogButton
{
	POSITIVE,
	NEGATIVE,
	NEUTRAL,
	/**
	 * An item of a list dialog.
	 */
	ITEM
}
