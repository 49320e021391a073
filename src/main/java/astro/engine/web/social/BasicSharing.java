package astro.engine.web.social;

import android.content.Context;
import android.content.Intent;

import astro.engine.utils.extensions.CSString;

/**
 * Simple share system
 */
public abstract class BasicSharing
{
	/**
	 * Displays a share dialog with no link
	 * 
	 * @param message
	 */
	public static void share(Context c, String message)
	{
		// An empty description leaves the shared text as the message alone, with "Share" as the
		// chooser title.
		share(c, message, "");
	}

	/**
	 * Displays a share dialog
	 * 
	 * @param message
	 * @param description
	 */
	public static void share(Context c, String message, String description)
	{
		share(c, message, description, "Share");
	}

	/**
	 * Displays a share dialog
	 * 
	 * @param subject
	 * @param text
	 * @param title
	 */
	public static void share(Context c, String subject, String text, String title)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		subject = CSString.safeguard(subject);
		text = CSString.safeguard(text);

		// Subject and text are sent together as EXTRA_TEXT with no separator between them.
		intent.putExtra(Intent.EXTRA_TEXT, subject + text);
		title = CSString.safeguard(title);

		c.startActivity(Intent.createChooser(intent, title));
	}
}
