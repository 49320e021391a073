package astro.engine.core.player;

import astro.engine.components.time.GameTime;
import astro.engine.core.score.IScoreCounter;
import astro.engine.core.score.ScoreCounter;
import astro.engine.graphics.Drawable;
import astro.engine.math.MathHelper;

/**
 * The player class inherits from the drawable class and the interface
 * IPlayer.
 **/
public class Player extends Drawable implements IPlayer {

    private String mPlayerId = "";
    private String mName = "";

    private IScoreCounter mScore = null;
    private int mLives = 0;
    /**
     * Upper bound for addLives. It is set together with mLives in initialise and setLives, so it
     * always holds the lives last assigned.
     */
    private int mOriginalLives = 0;

    /**
     * Default constructor.
     **/
    public Player() {
        initialise("", "", 0, 0);
    }

    /**
     * Constructor with parameters that initialise a basic player state.
     */
    public Player(String playerId, String name) {
        initialise(playerId, name, 0, 0);
    }

    /**
     * Constructor with parameters that initialise a full player state.
     */
    public Player(String playerId, String name, long score, int lives) {
        initialise(playerId, name, score, lives);
    }

    /**
     * This method is used to initialise all the parameters and attributes
     * for the player.
     */
    private void initialise(String playerId, String name, long score, int lives) {
        mPlayerId = playerId;
        mName = name;

        mScore = new ScoreCounter(score);
        mLives = lives;
        mOriginalLives = lives;
    }

    /**
     * Setter method to set the player's unique id.
     *
     * @param playerId The unique id.
     **/
    @Override
    public void setPlayerId(String playerId) {
        mPlayerId = playerId;
    }

    /**
     * Getter method to get the player's unique id.
     *
     * @return Returns the unique id.
     **/
    @Override
    public String getPlayerId() {
        return mPlayerId;
    }

    /**
     * Setter method to set the player's name.
     *
     * @param name The player's name.
     **/
    @Override
    public void setName(String name) {
        mName = name;
    }

    /**
     * Getter method to get the player's name.
     *
     * @return Returns the player's name.
     **/
    @Override
    public String getName() {
        return mName;
    }

    /** Setter method that sets the player's score
     * @param score The player's score.
     **/
    @Override
    public void setScore(long score) {
        // Passes the value to the counter's setMaxScore. getScore reads it back at once; update()
        // counts the shown score up to it.
        mScore.setMaxScore(score);
    }

    /**
     * Getter method that returns the player's current score.
     * @return Returns the player's score.
     */
    @Override
    public long getScore() {
        return mScore.getMaxScore();
    }

    /**
     * Method for adding score to the player's score
     * @param amount The amount to add.
     */
    @Override
    public void addScore(long amount) {
        mScore.add(amount);
    }

    /**
     * Method for subtracting score from the player's score.
     *
     * @param amount The amount to subtract.
     **/
    @Override
    public void subtractScore(long amount) {
        mScore.subtract(amount);
    }


    /**
     * Setter method that sets the current score counter object.
     * @param scoreCounter The score counter object.
     */
    @Override
    public void setScoreCounter(IScoreCounter scoreCounter) {
        // Replaces the counter built in initialise. All later score calls go to this object, and
        // passing null makes them throw NullPointerException.
        mScore = scoreCounter;
    }

    /**
     * Setter method that sets the player's lives if applicable.
     *
     * @param lives The lives to set.
     **/
    @Override
    public void setLives(int lives) {
        mLives = lives;
        // Setting lives also resets the cap, so addLives can never raise lives above the last
        // value given here.
        mOriginalLives = lives;
    }

    /**
     * Getter method that returns the player's current actual lives.
     * @return Returns the player's lives.
     */
    @Override
    public int getLives() {
        return mLives;
    }

    /**
     * Method for getting the original lives
     * @return Returns the lives the player was given when they were last set.
     */
    public int getOriginalLives() {
        return mOriginalLives;
    }

    /**
     * Method for adding actual lives to the player's lives.
     * @param lives The amount to add.
     */
    @Override
    public void addLives(int lives) {
        // The result is clamped into 0..mOriginalLives. With 3 original lives and 2 current,
        // adding 5 gives 3 and adding -4 gives 0. After the default or two-argument constructor
        // the cap is 0, so any call leaves 0 lives and kills the player.
        mLives = MathHelper.clamp(mLives + lives, 0, mOriginalLives);

        if (mLives <= 0) {
            super.kill();
        }
    }

    /**
     * Implemented method to update the player object.
     *
     * @param gameTime The game time object.
     * @return Returns an unimportant integer value.
     **/
    @Override
    public int update(GameTime gameTime) {

        // Each update with lives left increments the score. With none left, every update kills
        // again and moves the score to its maximum.
        if (mLives > 0) {
            mScore.increment();
        } else {
            super.kill();
            mScore.setScoreToMax();
        }

        return 0;
    }
}
