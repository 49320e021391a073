/*
 * Home screen offering navigation to the tester, the saved regexes and the cheat sheet. onCreate
 * inflates the layout and sets the engine's global debug flag from BuildConfig. It then wires the
 * four buttons to onClick and starts an internet check whose callback places a banner ad in the
 * main layout. onClick dispatches on which button fired.
 */
package talnonex.studios.regextester;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import astro.engine.components.ContentManager;
import astro.engine.components.activities.CSActivity;
import astro.engine.components.context.GlobalContext;
import astro.engine.core.ads.GoogleWidgetAd;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.web.Internet;

import com.google.android.gms.ads.AdSize;

/**
 * 
 * 
 *         Regex Tester application
 */
public class RegexTester extends CSActivity implements View.OnClickListener
{
    private Button mTestRegex = null;
    private Button mSavedRegexes = null;
    private Button mCheatsheet = null;
    private Button mExit = null;

    /**
     * Main entry
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.regex_tester);

        // Copies the build's DEBUG flag into the engine-wide context, so the engine sees the build
        // type.
        GlobalContext.getInstance().setDebuggable(BuildConfig.DEBUG);

        // ================================================================================
        // Google ad
        // ================================================================================

        final ViewGroup layout = getViewById(R.id.main_home_layout, ViewGroup.class);

        // ================================================================================
        // Button handlers
        // ================================================================================

        mTestRegex = (Button) findViewById(R.id.test_regex_btn);
        mTestRegex.setOnClickListener(this);

        mSavedRegexes = (Button) findViewById(R.id.saved_regex_btn);
        mSavedRegexes.setOnClickListener(this);

        mCheatsheet = (Button) findViewById(R.id.cheatsheet_btn);
        mCheatsheet.setOnClickListener(this);

        mExit = (Button) findViewById(R.id.exit_btn);
        mExit.setOnClickListener(this);

        // Check internet access
        Internet.check(this, new Internet.OnInternetListener()
        {

            @Override
            public void onInternetResponse(boolean result)
            {
                // Runs once the internet check reports back. The ad goes into the home layout
                // captured above, its unit id is read from string resources, and the outcome is
                // only logged.
                GoogleWidgetAd ad = GoogleWidgetAd.instance(AdSize.BANNER,
                        ContentManager.loadString(R.string.google_gsp_ad_id), layout, true);

                // Logs whether GoogleWidgetAd.instance returned an object, the only visible check
                // on the ad request.
                LogCat.ilog("Ad loaded: " + (ad != null));
            }
        });
    }

    @Override
    public void onClick(View src)
    {
        if (src.equals(mTestRegex))
        {
            // Launched with no extras, so the tester opens without a preset regex, unlike the
            // launch from SavedRegexes.
            startActivity(Tester.class, null);
        }
        else if (src.equals(mSavedRegexes))
        {
            startActivity(SavedRegexes.class, null);
        }
        else if (src.equals(mCheatsheet))
        {
            startActivity(CheatSheet.class, null);
        }
        else if (src.equals(mExit))
        {
            // Exit finishes only this home activity.
            finish();
        }
    }
}
