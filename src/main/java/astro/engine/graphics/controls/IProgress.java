package astro.engine.graphics.controls;

/**
 * This is used to implement progress bars.
 * This class should be used in order to separate the logic of the progress from its view.
 */
public interface IProgress {
    /**
     * Sets the current text for the text that is given to the progress bar.
     * @param text The text to give to the progress bar.
     */
    void setText(final String text);
    
    /**
     * Increments the current progress by the amount specified.
     * @param value The amount by which the progress is incremented.
     */
    void increment(final float value);
}
