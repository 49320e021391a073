/*
 * Runs a series of stages for one player on one screen, updating and drawing only the current
 * stage. On each update(), a finished stage is recorded in the history and in the completed
 * collection. Play then moves to the stage's own getNextStage(), or, if that is null, to the next
 * stage in insertion order, wrapping back to the first. Once the completed count equals the stage
 * count, or the player dies, updates stop after the matching listener is called.
 */
package astro.engine.core.stages;

import android.graphics.Canvas;

import astro.engine.components.time.GameTime;
import astro.engine.core.player.IPlayer;
import astro.engine.graphics.Drawable;
import astro.engine.screens.IScreen;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSHashSet;
import astro.engine.utils.structures.ListSet;

import java.util.List;

public class StageManager extends Drawable {

    public interface OnStageCompletedListener {
        void onStageCompleted(IStage completedStage);
    }

    public interface OnAllStagesCompletedListener {
        void onAllStagesCompleted();
    }

    public interface OnPlayerDeathListener {
        void onPlayerDeath(IPlayer player);
    }

    private ListSet<IStage> mStages = null;
    /**
     * Compared by size with mStages to detect that every stage has been completed.
     */
    private CSHashSet<IStage> mCompletedStages = null;
    /**
     * Appended on each completion, in order. getStageHistory() returns this list itself, not a
     * copy.
     */
    private CSArrayList<IStage> mStageHistory = null;

    private IStage mPreviousStage = null;
    private IStage mCurrentStage = null;
    /**
     * Stays -1 until a current stage exists.
     */
    private int mCurrentStageIndex = -1;
    private IPlayer mPlayer = null;
    private IScreen mScreen = null;

    private OnStageCompletedListener mOnStageCompletedListener = null;
    private OnAllStagesCompletedListener mOnAllStagesCompletedListener = null;
    private OnPlayerDeathListener mOnPlayerDeathListener = null;

    /**
     * A null firstStage leaves no current stage until add() supplies one. Otherwise the first
     * stage is loaded, then reset, before play starts.
     */
    public StageManager(IPlayer player, IScreen screen, IStage firstStage) {
        mPlayer = player;
        mScreen = screen;
        mStages = new ListSet<>();
        mCompletedStages = new CSHashSet<>();
        mStageHistory = new CSArrayList<>();
        if (firstStage != null) {
            mStages.add(firstStage);
            firstStage.load(player, screen);
            firstStage.reset();
            mCurrentStage = firstStage;
            mCurrentStageIndex = 0;
        }
    }

    /**
     * Each accepted stage is loaded with the shared player and screen. Only a stage added while
     * none is current is also reset and made current. Returns false for null or when mStages.add
     * refuses the stage.
     */
    public boolean add(IStage stage) {
        boolean isAdded = false;
        if (stage != null && mStages.add(stage)) {
            isAdded = true;
            stage.load(mPlayer, mScreen);
            if (mCurrentStage == null) {
                stage.reset();
                mCurrentStage = stage;
                mCurrentStageIndex = mStages.indexOf(mCurrentStage);
            }
        }
        return isAdded;
    }

    public void setOnStageCompletedListener(OnStageCompletedListener listener) {
        mOnStageCompletedListener = listener;
    }

    public void setOnAllStagesCompletedListener(OnAllStagesCompletedListener listener) {
        mOnAllStagesCompletedListener = listener;
    }

    public void setOnPlayerDeathListener(OnPlayerDeathListener listener) {
        mOnPlayerDeathListener = listener;
    }

    public IPlayer getPlayer() {
        return mPlayer;
    }

    public int getCurrentIndex() {
        return mCurrentStageIndex;
    }

    public List<IStage> getStageHistory() {
        return mStageHistory;
    }

    public int getCompletedStagesCount() {
        return mCompletedStages.size();
    }

    public IStage getCurrentStage() {
        return mCurrentStage;
    }

    public IStage getPreviousStage() {
        return mPreviousStage;
    }

    public int size() {
        return mStages.size();
    }

    @Override
    public int update(GameTime gameTime) {
        // Nothing runs after the player has died, because mPlayer is then null, or after all
        // stages are completed, because mCurrentStage is then null.
        if (mCurrentStage != null && mPlayer != null) {
            mCurrentStage.update(gameTime);
            if (mCurrentStage.isCompleted()) {
                mStageHistory.add(mCurrentStage);
                mCompletedStages.add(mCurrentStage);
                // For example, with 3 stages the third distinct completion makes both sizes 3. The
                // all-completed listener then fires and mCurrentStage becomes null instead of
                // advancing.
                if (mCompletedStages.size() == mStages.size()) {
                    if (mOnAllStagesCompletedListener != null) {
                        mOnAllStagesCompletedListener.onAllStagesCompleted();
                    }
                    mCurrentStage = null;
                }
                else {
                    if (mOnStageCompletedListener != null) {
                        mOnStageCompletedListener.onStageCompleted(mCurrentStage);
                    }

                    // The finished stage is kept as the previous stage, and its index is the
                    // starting point for the fallback successor.
                    mPreviousStage = mCurrentStage;
                    mCurrentStage = mCurrentStage.getNextStage();
                    if (mCurrentStage == null) {
                        int nextIndex = mStages.indexOf(mPreviousStage) + 1;
                        // For example, with 3 stages, finishing index 2 gives nextIndex 3, which
                        // wraps to the first stage. Finishing index 0 gives index 1.
                        mCurrentStage = nextIndex >= mStages.size() ? mStages.getFirst() : mStages.get(nextIndex);
                    }
                    // Every stage entered is reset, including one played before.
                    mCurrentStage.reset();
                    mCurrentStageIndex = mStages.indexOf(mCurrentStage);
                }
            }
            else if (mPlayer.isDead()) {
                if (mOnPlayerDeathListener != null) {
                    mOnPlayerDeathListener.onPlayerDeath(mPlayer);
                }
                mPlayer = null;
            }
        }
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing continues after the player dies, because the current stage is kept. It stops
        // only once all stages are completed.
        if (mCurrentStage != null) {
            mCurrentStage.draw(canvas);
        }
    }

}
