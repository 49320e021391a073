package astro.engine.core.powerups;

import android.graphics.Canvas;

import astro.engine.components.time.GameTime;
import astro.engine.files.IDisposable;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.math.MathHelper;
import astro.engine.math.Random;
import astro.engine.utils.extensions.CSArrayList;

import java.util.List;

/**
 * Class that is responsible for handling the power ups.
 */
public class PowerupManager extends Drawable implements IDisposable {

    /**
     * Caps the manager's chance, each power up's probability, and the sum over all added power
     * ups.
     */
    public static final float MAX_PROBABILITY = 1.0f;

    private static final String TAG = "PowerupHandler";

    private CSArrayList<IPowerup> mPowerups = null;
    private float mCurrentTotalProbability = 0;
    private float mProbability = 0f;
    /**
     * Cached list size, refreshed in add and remove, used as the bound for every loop.
     */
    private int mPowerupCount = 0;

    private boolean mDisposed = false;

    /**
     * Constructor that sets the probability of a power up being generated.
     *
     * @param probability The probability.
     */
    public PowerupManager(float probability) {
        mPowerups = new CSArrayList<>();
        mDisposed = false;
        mProbability = MathHelper.clamp(probability, 0, MAX_PROBABILITY);
    }

    /**
     * Method that marks the manager as disposed and deactivates all power ups.
     */
    @Override
    public void dispose() {
        mDisposed = true;

        // Deactivates each power up but keeps it in the list, so the total probability is
        // unchanged.
        for (int i = 0; i < mPowerupCount; i++) {
            mPowerups.get(i).deactivate();
        }
    }

    /**
     * Method that is used to check if the manager has been disposed of.
     *
     * @return Returns true if so, and false otherwise.
     */
    @Override
    public boolean isDisposed() {
        return mDisposed;
    }

    /**
     * Getter method that returns the list of power ups.
     *
     * @return Returns the list of power ups (IPowerup interface).
     */
    public List<IPowerup> getPowerups() {
        return mPowerups;
    }

    /**
     * Method to add a power up to the handler.
     *
     * @param powerup The power up to add, that must not be null.
     */
    public void add(IPowerup powerup) {
        if (powerup == null) {
            throw new RuntimeException("Powerup is null");
        }

        // A duplicate is ignored, so its probability is counted only once.
        if (mPowerups.contains(powerup)) {
            LogCat.ilog(TAG, "Powerup already added: " + powerup.getName());
            return;
        }

        float prob = powerup.getProbability();
        float totalProbability = mCurrentTotalProbability + prob;

        // For example, 0.6 already added plus 0.5 gives 1.1 and throws. The list and total stay as
        // they were.
        if (totalProbability > MAX_PROBABILITY) {
            throw new RuntimeException("Total power up probability exceeds " +
                    MAX_PROBABILITY + ". Current is " + totalProbability);
        }

        mCurrentTotalProbability = totalProbability;
        mPowerups.add(powerup);
        mPowerupCount = mPowerups.size();
    }

    /**
     * Method to remove a power up.
     *
     * @param powerup The power to remove.
     */
    public void remove(IPowerup powerup) {
        if (powerup == null) {
            throw new RuntimeException("Powerup passed is null");
        }

        // When the item is not found, this throws before the total is touched.
        if (!mPowerups.removeItem(powerup))
            throw new RuntimeException("Could not find powerup '" + powerup.getName() + "'");

        mCurrentTotalProbability -= powerup.getProbability();
        mPowerupCount = mPowerups.size();
    }

    /**
     * Method that is responsible for generating power ups
     * at a given position.
     *
     * @param position The position.
     * @return Returns the generated power up, or null if none was generated.
     */
    public IPowerup generate(Vector2d position) {
        if (position == null) {
            throw new RuntimeException("Position passed was null");
        }

        IPowerup event = null;
        float random = Random.getInstance().getFloat();

        // The manager-wide chance is checked first. Only if it passes is one power up picked from
        // the list.
        if (random <= mProbability) {
            event = MathHelper.getRandomEvent(mPowerups);

            // A pick that is already in use counts as a miss and returns null. No other power up
            // is tried.
            if (event != null && !event.isInUse()) {
                event.display(position);
            } else {
                event = null;
            }
        }

        return event;
    }

    /**
     * Method to update all power ups.
     *
     * @param gameTime The game time object.
     * @return Returns 0.
     */
    @Override
    public int update(GameTime gameTime) {
        for (int i = 0; i < mPowerupCount; i++) {
            mPowerups.get(i).update(gameTime);
        }

        return 0;
    }

    /**
     * This method is responsible for drawing all power ups.
     *
     * @param canvas The canvas to draw onto. Must not be null.
     */
    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < mPowerupCount; i++) {
            mPowerups.get(i).draw(canvas);
        }
    }
}
