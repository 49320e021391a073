package astro.engine.graphics.controls;

import android.graphics.Canvas;

import astro.engine.components.enums.Location;
import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableBox;
import astro.engine.graphics.text.LoopingText;
import astro.engine.handlers.events.EventPostArgs;
import astro.engine.screens.ScreenManager;
import astro.engine.threads.tasks.IAsyncTask;
import astro.engine.utils.extensions.CSString;
import astro.engine.web.WebManager;

/**
 * A Newsfeed control that shows a looping line of text that can be changed by making an HTTP
 * request. The data will be fetched from the provided URL.
 * 
 */
public class Newsfeed extends Control {
    // =========================================================================================
    // Fields
    // =========================================================================================
    /** The text that will be looped. **/
    private LoopingText mText = null;
    
    /** The background box to which the text adds to. **/
    private DrawableBox mBackground = null;

    // =========================================================================================
    // Constructor
    // =========================================================================================
    /**
     * Creates a new instance of the Newsfeed class and initialises it.
     * 
     * @param location
     *            The location of the newsfeed on the screen.
     * @param text
     *            The initial text that will be looped.
     * @param fontSize
     *            The font size for the text.
     * @param speed
     *            The speed of the looping text.
     * @param style
     *            The style of the newsfeed.
     */
    public Newsfeed(final Location location, final String text,
            final float fontSize, final float speed, final IStyle style) {
        // Starts at the origin, spanning the full screen width with a height of 1.5 times the font
        // size; a 20 font gives 30. initialise sets the real position afterwards.
        super(Vector2d.zeros(), ScreenManager.getInstance().getWidth(), 1.5f * fontSize);
        // This must run before initialise so that mBackground exists to be resized there. The
        // setStyle call inside it does nothing, because mText is still null; the text colour is
        // set in initialise instead.
        initialiseBase(style);
        initialise(location, text, fontSize, speed, style);
    }

    // =========================================================================================
    // Private Methods
    // =========================================================================================
    /**
     * Initialises the base class Control.
     * @param style The style of the newsfeed.
     */
    private void initialiseBase(IStyle style) {
        // Check style
        if (style == null) {
            // A null style falls back to the black and white style. initialise repeats this
            // fallback because it receives the caller's original argument.
            style = StyleFactory.getInstance().getBlackWhiteStyle();
        }
        // Set up style
        setStyle(style);
        // Set up base background
        mBackground = new DrawableBox(this.getPosition(),
                ScreenManager.getInstance().getWidth(),
                0.0f,
                style.normal().getFill(), null, null);
        // Make the background semi-transparent
        mBackground.getFill().setAlpha(110);
    }

    /**
     * Initialises the newsfeed properties.
     * 
     * @param location
     *            The location of the newsfeed on the screen.
     * @param text
     *            The initial text that will be looped.
     * @param fontSize
     *            The font size for the text.
     * @param speed
     *            The speed of the looping text.
     * @param style
     *            The style of the newsfeed.
     */
    private void initialise(final Location location,
            final String text, final float fontSize, final float speed, final IStyle style) {
        // Same fallback as in initialiseBase, since the style parameter may still be null here.
        IStyle mutableStyle = style;
        if (style == null) {
            mutableStyle = StyleFactory.getInstance().getBlackWhiteStyle();
        }

        // Set up the text
        mText = new LoopingText(null, text, mutableStyle.normal().getTextColour(), fontSize, speed);

        // Depending on the location, set the correct position of the text
        switch (location) {
            // The text starts at x equal to the screen width, at the right-hand edge. Its y is
            // half its own height from the top, so the line sits flush against the top edge.
            case TOP:
                mText.setPosition(ScreenManager.getInstance().getWidth(), mText.getHeight() * 0.5f);
                break;
            case BOTTOM:
                // The text sits half its height above the bottom edge, keeping the whole line on
                // screen.
                mText.setPosition(ScreenManager.getInstance().getWidth(),
                        ScreenManager.getInstance().getHeight() - mText.getHeight() * 0.5f);
                break;
            case CENTRE:
            default:
                mText.setPosition(ScreenManager.getInstance().getWidth(),
                        ScreenManager.getInstance().getScreenCentre().Y);
                break;
        }
        
        // Set position of control to be the same as that of the text
        setPosition(ScreenManager.getInstance().getScreenCentre().X,
                mText.getPosition().Y);
        
        // Resize background to fit the text and match its position
        if (mBackground != null) {
            // The background starts with zero height and only takes the text's height here.
            // Without this step it would be invisible.
            mBackground.setHeight(mText.getHeight());
            // The background is centred horizontally on the screen and placed on the same y as the
            // text.
            mBackground.setPosition(ScreenManager.getInstance().getScreenCentre().X,
                    mText.getPosition().Y);
        }
    }

    // =========================================================================================
    // Public Methods
    // =========================================================================================
    /**
     * Fetches data from an HTTP request to update the text.
     * 
     * @param url
     *            The link URL to fetch data from.
     */
    public void fetch(final String url) {
        // Check whether the string is null or empty
        if (!CSString.isNullOrEmpty(url)) {
            // Make the HTTP call
            WebManager.getContent(ScreenManager.getInstance().getActivity(),
                    url, new IAsyncTask.OnPostExecuteListener() {
                        
                        // The response replaces the whole looping text. A null or empty url skips
                        // the request and keeps the current text.
                        @Override
                        public <T> void onPostExecute(IAsyncTask asyncTask, EventPostArgs<T> e) {
                            // Get newsfeed data and update the text
                            mText.setText(e.getStringValue());
                        }
                        
                    }, false);
        }
    }

    /**
     * Sets the new style for the newsfeed.
     * 
     * @param style
     *            The new style to apply to the newsfeed.
     */
    public void setStyle(final IStyle style) {
        // The null check is needed because initialiseBase calls this before mText is created. Only
        // the text colour follows the style; the background fill is left as it is.
        if (mText != null) {
            mText.setColour(style.normal().getTextColour());
        }
    }

    @Override
    public void setPosition(final Vector2d position) {
        super.setPosition(position);
        
        // Moves the text along with the control. mText is assigned only in initialise, so this
        // override must not run before then.
        mText.setPosition(position);
    }

    @Override
    public int update(GameTime gameTime) {
        mText.update(gameTime);
        
        return 0;
    }
    
    @Override
    public void draw(Canvas canvas) {
        // Draw the background
        if (mBackground != null) {
            // The background is drawn first so the text appears on top of it.
            mBackground.draw(canvas);
        }
        // Draw the looping text
        mText.draw(canvas);
    }
}
