/*
 * Edits an existing saved regex or creates a new one, depending on a boolean passed in the
 * launching extras. onCreate binds the two labelled text boxes and two buttons, prefills the boxes
 * from extras, and in modify mode records lowercased copies of the original name and regex. Each
 * text change re-evaluates whether Save may be enabled. Save hands the entered values to
 * UserRegexManager and stays on screen with a toast if it returns an error message.
 */
package talnonex.studios.regextester;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import astro.engine.components.activities.CSActivity;
import astro.engine.graphics.ToastManager;
import astro.engine.graphics.widgets.Button;
import astro.engine.graphics.widgets.LabelledTextbox;
import astro.engine.graphics.widgets.Textbox;
import astro.engine.utils.extensions.CSString;

import talnonex.studios.regextester.misc.UserRegexManager;

/**
 * 
 *         Allows a user to modify regex entries or create new ones
 */
public class ModifyRegex extends CSActivity implements View.OnClickListener, Textbox.OnTextChangeListener
{
    /*
     * Bundle keys
     */
    public static final String BUNDLE_IS_MODIFY = "IsModify";
    public static final String BUNDLE_REGEX_KEY = "Regex";
    public static final String BUNDLE_NAME_KEY = "Name";

    private LabelledTextbox mName = null;
    private LabelledTextbox mRegex = null;
    private Button mCancel = null;
    private Button mSave = null;

    /**
     * Set only from the BUNDLE_IS_MODIFY extra; when false, the screen creates a new entry.
     */
    private boolean mIsModify = false;
    /**
     * Lowercased originals, filled only in modify mode. They are used both to detect an unchanged
     * entry and to tell UserRegexManager which entry to replace.
     */
    private String mOldName = "";
    private String mOldRegex = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.modify_regex);

        mName = (LabelledTextbox) findViewById(R.id.regex_name);
        mName.setOnTextChangedListener(this);

        mRegex = (LabelledTextbox) findViewById(R.id.regex);
        mRegex.setOnTextChangedListener(this);

        mCancel = (Button) findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);

        mSave = (Button) findViewById(R.id.save);
        mSave.setOnClickListener(this);

        if (hasExtras())
        {
            if (Extras.containsKey(BUNDLE_IS_MODIFY))
            {
                mIsModify = Extras.getBoolean(BUNDLE_IS_MODIFY);
            }

            if (Extras.containsKey(BUNDLE_REGEX_KEY))
            {
                mRegex.getTextbox().setText(Extras.getString(BUNDLE_REGEX_KEY));
            }

            if (Extras.containsKey(BUNDLE_NAME_KEY))
            {
                mName.getTextbox().setText(Extras.getString(BUNDLE_NAME_KEY));
            }
        }

        // Save starts disabled even when the boxes were prefilled, so an untouched entry cannot be
        // saved until a text change enables it.
        mSave.disable();

        if (mIsModify)
        {
            // Stored lowercased so the comparison in onTextChanged ignores case, matching the
            // lowercased current values.
            mOldName = CSString.toLowerCase(Extras.getString(BUNDLE_NAME_KEY));
            mOldRegex = CSString.toLowerCase(Extras.getString(BUNDLE_REGEX_KEY));
        }
    }

    @Override
    public void onTextChanged(View src, String text)
    {
        // Guards against a change callback arriving before both boxes are bound.
        if (mRegex == null || mName == null)
        {
            return;
        }

        String name = CSString.toLowerCase(mName.getTextbox().getTextContent());
        String regex = CSString.toLowerCase(mRegex.getTextbox().getTextContent());

        if (CSString.isNullOrEmpty(name) || CSString.isNullOrEmpty(regex))
        {
            mSave.disable();
        }
        else
        {
            // Both sides are lowercased, so an edit that only changes case counts as unchanged:
            // renaming "email" to "Email" with the same regex leaves Save disabled.
            if (mIsModify && name.equals(mOldName) && regex.equals(mOldRegex))
            {
                mSave.disable();
            }
            else
            {
                mSave.enable();
            }
        }
    }

    @Override
    public void onClick(View src)
    {
        if (src.equals(mCancel))
        {
            // Cancel also returns RESULT_OK, so SavedRegexes reloads its list on return just as it
            // does after a save.
            setResult(Activity.RESULT_OK);
            finish();
        }
        else if (src.equals(mSave))
        {
            String errorMessage;

            if (mIsModify)
            {
                // The typed text, not the lowercased copies, is passed as the new values; an empty
                // or null result means success.
                errorMessage = UserRegexManager.modify(this, mOldName, mOldRegex,
                        mName.getTextbox().getTextContent(), mRegex.getTextbox().getTextContent());
            }
            else
            {
                errorMessage = UserRegexManager.save(this, mName.getTextbox().getTextContent(),
                        mRegex.getTextbox().getTextContent());
            }

            if (!CSString.isNullOrEmpty(errorMessage))
            {
                ToastManager.getInstance().show(errorMessage);
            }
            else
            {
                ToastManager.getInstance().show("Saved");
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }
}
