package astro.engine.graphics.dialogs;

/**
 * The look of a dialog, as the Android AlertDialog theme constant.
 */
@SuppressWarnings("deprecation")
public enum DialogTheme
{
	HOLO_DARK(android.app.AlertDialog.THEME_HOLO_DARK);

	private final int mValue;

	private DialogTheme(int value)
	{
		mValue = value;
	}

	/**
	 * @return the theme for android.app.AlertDialog.Builder
	 */
	public int value()
	{
		return mValue;
	}
}
