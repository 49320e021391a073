package astro.engine.core.powerups;

import astro.engine.components.time.Timer;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.handlers.events.EventTimerArgs;
import astro.engine.math.MathHelper;
import astro.engine.screens.IScreen;

/**
 * Base class for power ups.
 */
public class BasePowerup extends Drawable implements IPowerup, Timer.OnTickListener {

    private OnActiveListener mActiveListener = null;
    private OnDeactivateListener mDeactivateListener = null;
    private OnDisplayListener mDisplayListener = null;

    private IScreen mScreen = null;

    private Timer mTimeToDisplay = null;
    private Timer mTimeActive = null;
    private Timer mTimeActiveProgress = null;

    private float mProbability = 0f;
    private boolean mInUse = false;
    private boolean mOneTimeOnly = false;

    private float mMaxHealth = 0f;
    private float mHealth = 0f;

    /**
     * Constructor
     *
     * @param probability   The probability of the power up to be shown.
     * @param screen        The screen the power up will be shown in.
     * @param oneTimeOnly   Boolean, true to indicate that the power up will only be used once.
     * @param timeToDisplay The time to display a power up.
     * @param timeActive    The time a power up will be active.
     */
    public BasePowerup(float probability, IScreen screen, boolean oneTimeOnly,
                       long timeToDisplay, long timeActive) {

        // Clamped so the value PowerupManager.add sums is always within 0..MAX_PROBABILITY.
        mProbability = MathHelper.clamp(probability, 0, PowerupManager.MAX_PROBABILITY);
        mOneTimeOnly = oneTimeOnly;
        mScreen = screen;

        setInUse(false);
        // Sets both max and current health to 0. Unless setHealth is called later, the first hit
        // drops health to -1 and activates at once.
        setHealth(0);

        // A non-positive time means no display timeout. The power up then stays shown until it is
        // hit or deactivated.
        if (timeToDisplay > 0) {
            mTimeToDisplay = new Timer(timeToDisplay);
            mTimeToDisplay.setOnTickListener(this);
        } else {
            mTimeToDisplay = null;
        }

        mTimeActive = new Timer(timeActive);
        mTimeActive.setOnTickListener(this);
        // Ticks every 200 while active so the activate listener gets progress updates.
        mTimeActiveProgress = new Timer(200);
        mTimeActiveProgress.setOnTickListener(this);

        // Starts dead so the isDead check in display() passes on first use.
        kill();
    }

    /**
     * Setter method that sets the health of the power up.
     *
     * @param health The health.
     */
    @Override
    public void setHealth(float health) {
        mMaxHealth = health;
        mHealth = health;
    }

    /**
     * Getter method that returns the power up's health.
     *
     * @return Returns the power up's health.
     */
    @Override
    public float getHealth() {
        return mHealth;
    }

    /**
     * Setter method that sets the power up's Activate Listener.
     *
     * @param listener The activate listener.
     */
    @Override
    public final void setOnActivateListener(OnActiveListener listener) {
        mActiveListener = listener;
    }

    /**
     * Setter method that sets the power up's de-activate listener.
     *
     * @param listener The deactivate listener.
     */
    @Override
    public final void setOnDeactivateListener(OnDeactivateListener listener) {
        mDeactivateListener = listener;
    }

    /**
     * Setter method that sets the display listener.
     *
     * @param listener The display listener.
     */
    @Override
    public final void setOnDisplayListener(OnDisplayListener listener) {
        mDisplayListener = listener;
    }

    /**
     * Method for displaying the power up.
     *
     * @param position The position of which the power up will be displayed.
     */
    @Override
    public void display(Vector2d position) {
        // Only a dead power up can be shown, so calls while it is displayed or active are ignored.
        if (isDead()) {

            setPosition(position);
            super.live();

            setInUse(true);
            // Restores health used up by hits during an earlier display.
            setHealth(mMaxHealth);

            // Both active timers are cleared and halted so a previous activation cannot tick into
            // this one.
            mTimeActive.reset();
            mTimeActive.stop();
            mTimeActiveProgress.reset();
            mTimeActiveProgress.stop();

            if (mTimeToDisplay != null) {
                mTimeToDisplay.reset();
                mTimeToDisplay.start();
                mScreen.addTimer(mTimeToDisplay);
            }

            if (mDisplayListener != null) {
                mDisplayListener.onDisplay();
            }
        }
    }

    /**
     * Method for resetting the active timer.
     */
    @Override
    public void resetActiveTimer() {
        // Only acts while isSpirit() is true, the same state getActiveTimeLeft reports on.
        if (isSpirit()) {
            mTimeActive.reset();
            mTimeActiveProgress.reset();
        }
    }

    /**
     * This method is used to activate the power up.
     */
    @Override
    public void activate() {
        activate(false);
    }

    /**
     * This method is used to activate the power up.
     *
     * @param instantly specifies if the power up will not need to be hit for it to run.
     */
    @Override
    public void activate(boolean instantly) {
        if (isAlive()) {
            if (!instantly) {
                // Each non-instant hit costs one health. With max health 3, the third hit
                // activates.
                mHealth--;
                if (mHealth > 0) {
                    return;
                }
            }

            super.ghost();

            // Cancels the display timeout so it cannot deactivate the power up during its active
            // time.
            if (mTimeToDisplay != null) {
                mTimeToDisplay.stop();
                mScreen.removeTimer(mTimeToDisplay);
            }

            if (mActiveListener != null) {
                mActiveListener.onActivate();
            }

            // One-time-only power ups deactivate right after onActivate. Their active timers never
            // start, so onActiveProgress is never sent.
            if (mOneTimeOnly) {
                deactivate();
            } else {
                mTimeActive.start();
                mTimeActiveProgress.start();

                mScreen.addTimer(mTimeActive);
                mScreen.addTimer(mTimeActiveProgress);
            }
        }
    }

    /**
     * This method is used to deactivate the power up.
     */
    @Override
    public void deactivate() {
        // Killed first so a later display() passes its isDead check.
        super.kill();

        if (mTimeToDisplay != null) {
            mTimeToDisplay.stop();
            mScreen.removeTimer(mTimeToDisplay);
        }

        // mInUse is true from display() until here, so deactivating a power up that was never
        // shown sends no onDeactivate.
        if (mInUse) {

            mTimeActive.stop();
            mTimeActiveProgress.stop();

            mScreen.removeTimer(mTimeActive);
            mScreen.removeTimer(mTimeActiveProgress);

            setHealth(mMaxHealth);

            if (mDeactivateListener != null) {
                mDeactivateListener.onDeactivate();
            }
        }

        setInUse(false);
    }

    /**
     * This method is used to get the time left that the power up will still be active.
     *
     * @return The time left.
     */
    @Override
    public final long getActiveTimeLeft() {
        // For example, a 5000 period with 1200 elapsed gives 3800. Returns -1 when not in the
        // isSpirit() state.
        return (isSpirit()) ?
                (mTimeActive.getTickPeriod() - mTimeActive.getRunningTime()) :
                -1;
    }

    /**
     * Method that returns the power up's probability.
     *
     * @return Returns the power up's probability.
     */
    @Override
    public final float getProbability() {
        return mProbability;
    }

    /**
     * Method that returns a boolean value based on whether or not the power up is used.
     *
     * @return Returns true if the power up is being used and false otherwise.
     */
    @Override
    public final boolean isInUse() {
        return mInUse;
    }

    /**
     * Setter method that sets the in-use property
     *
     * @param inUse Boolean
     */
    @Override
    public final void setInUse(boolean inUse) {
        mInUse = inUse;
    }

    /**
     * Getter method that returns the class name.
     *
     * @return Returns the class's name.
     */
    @Override
    public final String getName() {
        return getClass().getSimpleName();
    }

    /**
     * Method that returns whether the power up is one-time-only or not.
     *
     * @return Returns true if it is one-time-only, and false otherwise.
     */
    @Override
    public final boolean isOneTimeOnly() {
        return mOneTimeOnly;
    }

    /**
     * This method is called when the timer ticks.
     *
     * @param src  The timer that the event was called on.
     * @param args The event args.
     */
    @Override
    public final void onTick(Timer src, EventTimerArgs args) {
        // Progress is running time over the active period: 1000 of 5000 gives 0.2.
        if (mTimeActiveProgress.equals(src)) {
            if (mActiveListener != null && !isOneTimeOnly()) {
                mActiveListener.onActiveProgress(
                        (args.getRunningTime() / (float) mTimeActive.getTickPeriod()));
            }
        } else if (mTimeToDisplay != null && mTimeToDisplay.equals(src)) {
            deactivate();
        } else if (mTimeActive.equals(src)) {
            deactivate();
        }
    }
}
