package astro.engine.core.powerups;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.math.IProbable;
import astro.engine.physics.bodies.ILivingBody;

/**
 * Interface for all power-ups used
 * by the power up manager.
 */
public interface IPowerup extends IDrawable, ILivingBody, IProbable {

    /**
     * Interface that handles on-activate methods.
     **/
    interface OnActiveListener {

        /**
         * Called when the powerup is activated.
         */
        void onActivate();

        /**
         * Called to tell the program onActivate is in progress.
         *
         * @param progress The progress value.
         **/
        void onActiveProgress(float progress);
    }

    /**
     * Interface that handles on-de-activate methods.
     **/
    interface OnDeactivateListener {
        /**
         * Called when powerup has deactivated.
         */
        void onDeactivate();
    }

    /**
     * Interface that handles on-display methods.
     **/
    interface OnDisplayListener {
        /**
         * Called when the powerup is displayed on-screen.
         */
        void onDisplay();
    }

    /**
     * Setter method that sets the status of the powerup.
     * @param inUse Boolean
     */
    void setInUse(boolean inUse);

    /**
     * Method that returns the powerup's probability.
     * @return The probability.
     */
    float getProbability();

    /**
     * Method that returns whether a power up is being
     * used or not.
     * @return Returns true if used, and false otherwise.
     */
    boolean isInUse();

    /**
     * Method that returns the name of the powerup.
     * @return The name of the powerup.
     */
    String getName();

    /**
     * Method that returns whether the power up is one-time-only or not.
     *
     * @return Returns true if it is one-time-only, and false otherwise.
     */
    boolean isOneTimeOnly();

    /**
     * Setter method that sets the power up's Activate Listener.
     *
     * @param listener The activate listener.
     */
    void setOnActivateListener(OnActiveListener listener);

    /**
     * Setter method that sets the power up's de-activate listener.
     *
     * @param listener The deactivate listener.
     */
    void setOnDeactivateListener(OnDeactivateListener listener);

    /**
     * Setter method that sets the display listener.
     *
     * @param listener The display listener.
     */
    void setOnDisplayListener(OnDisplayListener listener);

    /**
     * This method is used to activate the power up.
     *
     * @param instantly specifies if the power up will not need to be hit for it to run.
     */
    void activate(boolean instantly);

    /**
     * This method is used to activate the power up.
     */
    void activate();

    /**
     * This method is used to deactivate the power up.
     */
    void deactivate();

    /**
     * Method for resetting the active timer.
     */
    void resetActiveTimer();

    /**
     * This method is used to get the time left that the power up will still be active.
     *
     * @return The time left.
     */
    long getActiveTimeLeft();

    /**
     * Setter method that sets the health of the power up.
     *
     * @param health The health.
     */
    void setHealth(float health);

    /**
     * Getter method that returns the power up's health.
     *
     * @return Returns the power up's health.
     */
    float getHealth();

    /**
     * Method for displaying the power up.
     *
     * @param position The position of which the power up will be displayed.
     */
    void display(Vector2d position);
}
