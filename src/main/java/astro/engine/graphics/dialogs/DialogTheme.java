package astro.engine.graphics.dialogs;

/**
 * The look of a dialog, as the Android AlertDialog theme constant.
 */
@SuppressWarnings("deprecation")
public enum DialogTheme
{
	TRADITIONAL(android.app.AlertDialog.THEME_TRADITIONAL),
	HOLO_DARK(android.app.AlertDialog.THEME_HOLO_DARK),
	HOLO_LIGHT(android.app.AlertDialog.THEME_HOLO_LIGHT),
	DEVICE_DEFAULT_DARK(android.app.AlertDialog.THEME_DEVICE_DEFAULT_DARK),
	DEVICE_DEFAULT_LIGHT(android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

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
