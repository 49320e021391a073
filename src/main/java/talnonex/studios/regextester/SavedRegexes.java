/*
 * Lists the user's saved regexes followed by the bundled common ones, and opens any of them in the
 * tester on tap. loadRegexes rebuilds one list from the user XML file and the common XML asset,
 * and the RegexAdapter built in onCreate displays it. A clear, a delete or a RESULT_OK return from
 * ModifyRegex reloads that list and notifies the adapter. A long press builds a context menu whose
 * entries depend on whether the row is common or user-defined, and the selected item id picks use,
 * share, modify or delete. Clear's enabled state follows mUserHasEntries on creation, after a
 * clear and after a delete.
 */
package talnonex.studios.regextester;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import astro.engine.components.activities.CSActivity;
import astro.engine.files.FileAssetManager;
import astro.engine.files.FileManager;
import astro.engine.graphics.dialogs.AlertDialog;
import astro.engine.graphics.dialogs.DialogButton;
import astro.engine.graphics.dialogs.DialogTheme;
import astro.engine.graphics.dialogs.IDialog;
import astro.engine.graphics.menus.ContentMenuEntry;
import astro.engine.graphics.menus.ContentMenuHelper;
import astro.engine.graphics.widgets.ListView;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.regex.RegexHelper;
import astro.engine.utils.tools.xml.XmlDocument;
import astro.engine.utils.tools.xml.XmlNode;
import astro.engine.web.social.BasicSharing;

import talnonex.studios.regextester.misc.RegexFile;
import talnonex.studios.regextester.misc.UserRegexManager;
import talnonex.studios.regextester.models.RegexAdapter;
import talnonex.studios.regextester.models.SavedRegex;

import java.util.List;

/**
 * 
 *         List of saved regex entries for both common and user defined
 */
public class SavedRegexes extends CSActivity implements View.OnClickListener,
		astro.engine.graphics.dialogs.IDialog.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * Used to trigger modify activity
	 */
	private static final int MODIFY_ACTIVITY = 1001;

	private ListView mSavedRegexes = null;
	/**
	 * True when the user file yielded at least one entry. Common entries never count, because this
	 * is set before they are appended.
	 */
	private boolean mUserHasEntries = false;
	/**
	 * Holds user entries first, then common ones, and list positions index it directly: with 2
	 * user entries, position 2 is the first common regex.
	 */
	private CSArrayList<SavedRegex> mSavedRegexesList = null;
	private RegexAdapter mAdapter = null;
	private Button mBack = null;
	private Button mClear = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.saved_regexes);

		mSavedRegexes = (ListView) findViewById(R.id.saved_regexes_list);

		// Must run before the adapter is created, since the adapter is constructed over this list.
		loadRegexes();

		mAdapter = new RegexAdapter(this, mSavedRegexesList);
		mSavedRegexes.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		// Registers the list's long-press menu, which is handled by onCreateContextMenu and
		// onContextItemSelected.
		mSavedRegexes.setContextMenu(this);
		mSavedRegexes.setOnItemClickListener(this);

		mBack = (Button) findViewById(R.id.back_btn);
		mBack.setOnClickListener(this);

		mClear = (Button) findViewById(R.id.clear_btn);
		mClear.setOnClickListener(this);
		// Clear acts only on user entries, so it is disabled when none were loaded.
		mClear.setEnabled(mUserHasEntries);
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position, long id)
	{
		if (parentView.equals(mSavedRegexes))
		{
			openTester(position);
		}
	}

	@Override
	public void onClick(View src)
	{
		if (src.equals(mBack))
		{
			finish();
		}
		else if (src.equals(mClear))
		{
			// The answer arrives in the dialog onClick below, because this activity is set as the
			// listener.
			final AlertDialog alertDialog = new AlertDialog(this, "Clear", "Are you sure you wish to clear all of your saved regex entries?", true, DialogTheme.HOLO_DARK);
			alertDialog.setOnClickListener(this);
			alertDialog.setPositiveButton();
			alertDialog.setNegativeButton();
			alertDialog.create();
			alertDialog.show();
		}
	}

	@Override
	public void onClick(IDialog src, DialogButton btn, int index)
	{
		switch (btn)
		{
			case POSITIVE:
				// The list is rebuilt from the files rather than edited in place, and Clear's
				// state then follows the reloaded user count.
				UserRegexManager.clear(this);
				loadRegexes();
				mAdapter.notifyDataSetChanged();
				mClear.setEnabled(mUserHasEntries);
				break;

			case NEGATIVE:
				src.close();
				break;

			default:
				break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnCreateContextMenuListener#onCreateContextMenu
	 * (android.view.ContextMenu, android.view.View,
	 * android.view.ContextMenu.ContextMenuInfo)
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		if (v.equals(mSavedRegexes))
		{
			menu.setHeaderIcon(android.R.drawable.ic_menu_manage);

			// The menu info position indexes the same list the adapter shows, so it identifies the
			// long-pressed entry.
			SavedRegex regex = mSavedRegexesList.get(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
			String[] entries = null;

			// Common entries offer only use and share, so item ids 2 and 3 can come only from user
			// entries.
			if (regex.isInternal())
			{
				entries = ContentMenuHelper.createEntries(ContentMenuEntry.USE, ContentMenuEntry.SHARE);
			}
			else
			{
				entries = ContentMenuHelper.createEntries(ContentMenuEntry.USE, ContentMenuEntry.SHARE, ContentMenuEntry.MODIFY, ContentMenuEntry.DELETE);
			}

			mSavedRegexes.showContextMenu(menu, regex.getName(), entries);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onContextItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		SavedRegex regex = mSavedRegexesList.get(info.position);

		// Item ids follow the entry order: use, share, modify, delete
		switch (item.getItemId())
		{
			case 0:
				openTester(info.position);
				break;

			case 2:
				final Bundle bundle = new Bundle();
				bundle.putBoolean(ModifyRegex.BUNDLE_IS_MODIFY, true);
				bundle.putString(ModifyRegex.BUNDLE_NAME_KEY, mSavedRegexesList.get(info.position).getName());
				bundle.putString(ModifyRegex.BUNDLE_REGEX_KEY, mSavedRegexesList.get(info.position).getRegex());
				startActivityForResult(ModifyRegex.class, MODIFY_ACTIVITY, bundle);
				break;

			case 1:
				// The formatted text is the whole message, because the empty description appended
				// in BasicSharing adds nothing; the regex is passed through RegexHelper.escape
				// first.
				BasicSharing.share(this, CSString.format("Regex for {0}: {1}", regex.getName(), RegexHelper.escape(regex.getRegex())), "");
				break;

			case 3:
				// Kept in a local because inside the anonymous listener 'this' refers to the
				// listener, not the activity.
				final Activity activity = this;
				// The name is captured now, so the confirmation deletes the entry chosen when the
				// menu opened, whatever later reloads do to the list.
				final String name = mSavedRegexesList.get(info.position).getName();

				AlertDialog alertDialog = new AlertDialog(this, "Delete", "Are you sure you wish to delete the regex '" + name + "'?", true, DialogTheme.HOLO_DARK);
				alertDialog.setOnClickListener(new astro.engine.graphics.dialogs.IDialog.OnClickListener()
				{
					@Override
					public void onClick(IDialog src, DialogButton btn, int index)
					{
						switch (btn)
						{
							case POSITIVE:
								UserRegexManager.delete(activity, name);
								loadRegexes();
								mAdapter.notifyDataSetChanged();
								mClear.setEnabled(mUserHasEntries);
								break;

							case NEGATIVE:
								src.close();
								break;

							default:
								break;
						}
					}
				});
				alertDialog.setPositiveButton();
				alertDialog.setNegativeButton();
				alertDialog.create();
				alertDialog.show();
				break;

			default:
				break;
		}

		// Returns true for every id, including unknown ones, marking the selection as handled.
		return true;
	}

	/**
	 * Loads regex list into memory for system
	 */
	private void loadRegexes()
	{
		// The existing list is cleared and refilled rather than replaced, which keeps the instance
		// handed to RegexAdapter in onCreate.
		if (mSavedRegexesList == null)
		{
			mSavedRegexesList = new CSArrayList<SavedRegex>();
		}
		else
		{
			mSavedRegexesList.clear();
		}

		// Grab user defined items first
		XmlDocument userDocument = FileManager.readXmlDocument(this, UserRegexManager.USER_SAVED_REGEXES);

		// A missing or empty user file yields no user entries; the common asset below is handled
		// the same way.
		if (userDocument != null && userDocument.hasContent())
		{
			List<XmlNode> userNodes = userDocument.getNodes(SavedRegex.SAVED_REGEX_NODE);

			for (XmlNode node : userNodes)
			{
				// The second constructor argument differs between the two sources: false for these
				// user entries, true for the common ones below.
				SavedRegex regex = new SavedRegex(node, false);
				mSavedRegexesList.add(regex);
			}
		}

		mUserHasEntries = !mSavedRegexesList.isEmpty();

		// Populate with common regex
		XmlDocument commonDocument = FileAssetManager.readXmlDocument(this, RegexFile.COMMON_REGEXES);

		if (commonDocument != null && commonDocument.hasContent())
		{
			List<XmlNode> commonNodes = commonDocument.getNodes(SavedRegex.SAVED_REGEX_NODE);

			for (XmlNode node : commonNodes)
			{
				SavedRegex regex = new SavedRegex(node, true);
				mSavedRegexesList.add(regex);
			}
		}
	}

	/**
	 * Starts the tester activity with the regex put into bundled extras
	 */
	private void openTester(int index)
	{
		final Bundle bundle = new Bundle();
		// Only the regex text is passed, under the tester's own bundle key.
		bundle.putString(Tester.BUNDLE_REGEX_KEY, mSavedRegexesList.get(index).getRegex());
		startActivity(Tester.class, bundle);
	}

	@Override
	public void onActivityResult(int request, int response, Intent data)
	{
		super.onActivityResult(request, response, data);

		// Regex modified
		if (request == MODIFY_ACTIVITY && response == Activity.RESULT_OK)
		{
			// Reached for a modify result with RESULT_OK, which ModifyRegex sends after a
			// successful save and also on cancel.
			loadRegexes();
			mAdapter.notifyDataSetChanged();
		}
	}
}
