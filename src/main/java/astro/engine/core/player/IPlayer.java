package astro.engine.core.player;

import astro.engine.core.score.IScoreCounter;
import astro.engine.graphics.IDrawable;

/**
 * Interface for all players playing the game and
 * those that would want a player to their implementation.
 */
public interface IPlayer extends IDrawable {

    /**
     * Setter method to set the player's unique id.
     *
     * @param playerId The unique id.
     **/
    void setPlayerId(String playerId);

    /**
     * Getter method to get the player's unique id.
     *
     * @return Returns the unique id.
     **/
    abstract String getPlayerId();

    /**
     * Setter method to set the player's name.
     *
     * @param name The player's name.
     **/
    abstract void setName(String name);

    /**
     * Getter method to get the player's name.
     *
     * @return Returns the player's name.
     **/
    abstract String getName();

    /** Setter method that sets the player's score
     * @param score The player's score.
     **/
    abstract void setScore(long score);

    /**
     * Getter method that returns the player's current score.
     * @return Returns the player's score.
     */
    abstract long getScore();

    /**
     * Method for adding score to the player's score
     * @param amount The amount to add.
     */
    abstract void addScore(long amount);

    /**
     * Method for subtracting score from the player's score.
     *
     * @param amount The amount to subtract.
     **/
    abstract void subtractScore(long amount);

    /**
     * Setter method that sets the current score counter object.
     * @param scoreCounter The score counter object.
     */
    abstract void setScoreCounter(IScoreCounter scoreCounter);

    /**
     * Setter method that sets the player's lives if applicable.
     *
     * @param lives The lives to set.
     **/
    abstract void setLives(int lives);

    /**
     * Getter method that returns the player's current actual lives.
     * @return Returns the player's lives.
     */
    abstract int getLives();

    /**
     * Method for adding actual lives to the player's lives.
     * @param lives The amount to add.
     */
    abstract void addLives(int lives);
}
