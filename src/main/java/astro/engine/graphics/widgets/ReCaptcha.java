/*
 * Shows a captcha image, an answer box and a submit button, loads a challenge page from the
 * captcha server and posts the typed answer back for verification. setPublicKey stores the key and
 * starts the first challenge fetch; initialise must have run before that, because the fetch
 * callback writes into the views it creates. Pressing submit runs the verify request on a worker
 * thread, then back on the UI thread loads a fresh challenge and reports the result to the
 * listener. The challenge token parsed from each fetched page is kept in mChallengeField and sent
 * with the next verification. The server base URL is read from a system property on every request,
 * with a built-in default.
 */
package astro.engine.graphics.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import astro.engine.components.enums.ContentType;
import astro.engine.handlers.events.EventPostArgs;
import astro.engine.handlers.exceptions.NullArgumentException;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.threads.tasks.IAsyncTask;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.regex.RegexHelper;
import astro.engine.web.WebManager;
import astro.engine.web.WebPostRequest;
import astro.engine.web.WebResponse;
import astro.engine.web.security.SecurityHelper;

/**
 * A captcha widget backed by the ReCaptcha noscript API.
 */
public class ReCaptcha extends RelativeLayout {

    /** The system property that points the widget at another ReCaptcha server. */
    public static final String URL_PROPERTY = "astro.recaptcha.url";
    /**
     * Base URL used when the property is unset; the path constants below are appended to it, with
     * the public key placed after "k=".
     */
    private static final String DEFAULT_API_URL = "https://www.google.com/recaptcha/api/";
    private static final String NOSCRIPT_PATH = "noscript?k=";
    private static final String VERIFY_PATH = "verify?k=";

    /**
     * Told the result once per submit, after the next challenge fetch has been started; while
     * null, results are dropped.
     */
    private OnValidatedListener mOnValidatedListener = null;

    private String mPublicKey = "";
    private String mPrivateKey = "";
    /**
     * Token parsed from the most recently fetched page; it starts empty, so a submit before any
     * fetch completes sends an empty challenge.
     */
    private String mChallengeField = "";

    private ImageView mCaptchaImage = null;
    private EditText mResponseText = null;

    public ReCaptcha(Context context) {
        super(context);
    }

    public ReCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReCaptcha(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Builds the three child views and stacks them top to bottom: the image pinned to the parent's
     * top, the answer box below the image, the button below the box. Each BELOW rule reads the id
     * of the view above it, so the ids are set before the rules are built. Calling this a second
     * time adds another set of views.
     */
    public void initialise(final Activity activity) {
        Context context = getContext();

        mCaptchaImage = new ImageView(context);
        // These ids only need to differ within this layout so that the BELOW rules can find their
        // anchors.
        mCaptchaImage.setId(1);
        LayoutParams captchaLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        captchaLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        captchaLayout.setMargins(10, 10, 10, 10);

        mResponseText = new EditText(context);
        mResponseText.setId(2);
        mResponseText.setPadding(15, 3, 5, 2);
        mResponseText.setTextSize(13f);
        LayoutParams responseLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        responseLayout.addRule(RelativeLayout.BELOW, mCaptchaImage.getId());
        responseLayout.setMargins(10, 10, 10, 10);

        Button submitButton = new Button(context);
        submitButton.setId(3);
        submitButton.setPadding(15, 3, 5, 2);
        submitButton.setTextSize(13f);
        submitButton.setText("Submit");
        LayoutParams buttonLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonLayout.addRule(RelativeLayout.BELOW, mResponseText.getId());
        buttonLayout.setMargins(10, 10, 10, 10);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate(activity);
            }
        });

        addView(mCaptchaImage, captchaLayout);
        addView(mResponseText, responseLayout);
        addView(submitButton, buttonLayout);
    }

    /**
     * Throws NullArgumentException before any request if the public key is unset. Otherwise the
     * page is fetched asynchronously, and the callback clears the answer box, starts a background
     * download of the image it finds and stores the page's challenge token.
     */
    private void getChallengeData(final Activity activity) {
        if (CSString.isNullOrEmpty(mPublicKey)) {
            throw new NullArgumentException("PublicKey");
        }

        WebManager.getContent(activity, apiUrl() + NOSCRIPT_PATH + mPublicKey, new IAsyncTask.OnPostExecuteListener() {
            @Override
            public <T> void onPostExecute(IAsyncTask asyncTask, EventPostArgs<T> args) {
                String content = args.getStringValue();
                // The old answer belongs to the previous image, so the box is emptied for the new
                // one.
                mResponseText.setText("");

                // Finds "image?c=" followed by letters, digits, "_" or "-"; the match is appended
                // to the base URL, so a match "image?c=ab_1" is fetched from base +
                // "image?c=ab_1".
                String imgSrc = RegexHelper.get(content, "(image\\?c=)[a-zA-Z0-9_-]+", false, false).getMatch();
                if (CSString.isNullOrEmpty(imgSrc)) {
                    throw new RuntimeException("Captcha image not found");
                } else {
                    // Android refuses network calls on the UI thread, so the image is fetched apart
                    final String imageUrl = apiUrl() + imgSrc;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap image;
                            try {
                                image = WebManager.getImage(imageUrl);
                            } catch (RuntimeException exc) {
                                // Thrown on this thread it would end the app, so the old image stays.
                                LogCat.ilog("ReCaptcha", "Image failed.", exc);
                                return;
                            }
                            // Views may only be changed on the UI thread, so the downloaded bitmap
                            // is handed back through runOnUiThread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCaptchaImage.setImageBitmap(image);
                                }
                            });
                        }
                    }).start();
                }

                // The token is narrowed in three passes and then unquoted: the whole input tag
                // with that id, then its value="..." attribute, then the quoted part, then the
                // quotes are stripped. For example an input tag with
                // id="recaptcha_challenge_field" value="xyz" gives value="xyz", then "xyz", then
                // xyz.
                String challengeField = RegexHelper.get(content, "<input .*id=\"recaptcha_challenge_field\"[a-zA-Z0-9 \"=_-]*>", false, false).getMatch();
                challengeField = RegexHelper.get(challengeField, "value=\".*\"", false, false).getMatch();
                challengeField = RegexHelper.get(challengeField, "\".*\"", false, false).getMatch();
                mChallengeField = challengeField.replace("\"", "");
            }
        }, false);
    }

    private void validate(final Activity activity) {
        // The answer is read here on the UI thread, before the worker starts, because the EditText
        // must not be read from another thread.
        final String response = mResponseText.getText().toString();
        // The check is a network call, which Android refuses on the UI thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean valid = check(response);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new challenge is requested after every submit, whether it passed or
                        // not, and before the listener hears the result.
                        refetchData(activity);

                        if (mOnValidatedListener != null) {
                            mOnValidatedListener.onValidated(ReCaptcha.this, valid);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns true only when both keys are set, the post completes and the reply body contains
     * "true"; missing keys, any exception or any other reply give false. It blocks on the network,
     * so validate calls it from its worker thread.
     */
    private boolean check(String response) {
        boolean valid = false;

        if (CSString.isNullOrEmpty(mPublicKey) || CSString.isNullOrEmpty(mPrivateKey)) {
            LogCat.ilog("ReCaptcha", "Public or Private Key is null/empty.");
        } else {
            try {
                String ipAddress = SecurityHelper.getIpAddress();
                LogCat.ilog("ReCaptcha", "Solution: " + response);

                // The form carries the private key, this device's IP address, the token from the
                // last fetch and the typed answer; setFormBody runs only after every field has
                // been added.
                WebPostRequest request = new WebPostRequest(apiUrl() + VERIFY_PATH);
                request.addHeader("Content-Type", ContentType.FORM.value());
                request.addField("privatekey", mPrivateKey);
                request.addField("remoteip", ipAddress);
                request.addField("challenge", mChallengeField);
                request.addField("response", response);
                request.setFormBody();

                WebResponse webResponse = request.send();
                String responseContent;
                try {
                    responseContent = webResponse.getContent().toString();
                } finally {
                    // Closing in finally releases the response even when reading its content
                    // throws; the outer catch then turns that failure into false.
                    webResponse.close();
                }

                LogCat.ilog("ReCaptcha", "Response: " + responseContent);
                // This is a substring test, so any reply that contains "true" anywhere counts as
                // valid.
                if (responseContent.contains("true")) {
                    valid = true;
                }
            } catch (Exception exc) {
                // Thrown on the check's own thread it would end the app, so a failed check counts
                // as not valid.
                LogCat.ilog("ReCaptcha", "Check failed.", exc);
            }
        }

        return valid;
    }

    /**
     * Called after every submit to load the next challenge into the same views.
     */
    private void refetchData(Activity activity) {
        getChallengeData(activity);
    }

    /**
     * Setting the key fetches a challenge at once, so the views from initialise must already
     * exist.
     */
    public void setPublicKey(Activity activity, String publicKey) {
        mPublicKey = publicKey;
        getChallengeData(activity);
    }

    /**
     * Only stored here; check reads it at submit time and refuses to verify while it is empty.
     */
    public void setPrivateKey(String privateKey) {
        mPrivateKey = privateKey;
    }

    /**
     * The property is read on each call, so changing it affects the next request without
     * rebuilding the widget.
     */
    private static String apiUrl() {
        return System.getProperty(URL_PROPERTY, DEFAULT_API_URL);
    }

    public void setOnValidatedListener(OnValidatedListener onValidatedListener) {
        this.mOnValidatedListener = onValidatedListener;
    }

    /**
     * validated is true only when the server reply contained "true"; sender is the widget that ran
     * the check.
     */
    public interface OnValidatedListener {
        public void onValidated(View sender, boolean validated);
    }
}
