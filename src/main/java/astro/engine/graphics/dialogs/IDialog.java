package astro.engine.graphics.dialogs;

/**
 * A dialog that reports its button and item clicks to an OnClickListener.
 */
public interface IDialog
{
	/**
	 * Builds the dialog; show builds it when this has not run.
	 */
	public void create();

	public void show();

	/**
	 * Dismisses the dialog if it is showing.
	 */
	public void close();

	public void setOnClickListener(OnClickListener listener);

	/**
	 * Receives a dialog's clicks.
	 */
	public interface OnClickListener
	{
		/**
		 * @param src the dialog clicked
		 * @param button which button, or ITEM for a list item
		 * @param index the Android button id, or the list item's index
		 */
		public void onClick(IDialog src, DialogButton button, int index);
	}
}
