package astro.engine.core.score;

/**
 * A score drawer: the score itself (the max) and the score shown,
 * which counts up or down towards it a step at a time.
 */
public interface IScoreCounter {
	
	/**
	 * Sets the score itself. The score shown counts towards it.
	 */
	public void setMaxScore(long score);
	
	/**
	 * The score itself
	 */
	public long getMaxScore();
	
	/**
	 * The score shown
	 */
	public long getCurrentScore();
	
	/**
	 * Adds to the score itself
	 */
	public void add(long score);
	
	/**
	 * Subtracts from the score itself
	 */
	public void subtract(long score);
	
	/**
	 * Moves the score shown one step towards the score itself
	 */
	public void increment();
	
	/**
	 * Shows the score itself at once
	 */
	public void setScoreToMax();
}
