package astro.engine.core.score;

/**
 * The basic score drawer. Each increment moves the score shown a tenth
 * of the way to the score itself, and at least 1.
 */
public class ScoreCounter implements IScoreCounter {
	private long mCurrentScore=0;
	private long mMaxScore=0;
	
	public ScoreCounter() {
		this(0,0);
	}
	
	/**
	 * The score shown starts at 0 and counts up to max
	 */
	public ScoreCounter(long max) {
		this(0,max);
	}
	
	public ScoreCounter(long current, long max) {
		mCurrentScore=current;
		mMaxScore=max;
	}
	
	@Override
	public void setMaxScore(long score) {
		mMaxScore=score;
	}
	
	@Override
	public long getMaxScore() {
		return mMaxScore;
	}
	
	@Override
	public long getCurrentScore() {
		return mCurrentScore;
	}
	
	@Override
	public void add(long score) {
		mMaxScore+=score;
	}
	
	@Override
	public void subtract(long score) {
		mMaxScore-=score;
	}
	
	@Override
	public void increment() {
		long difference=mMaxScore-mCurrentScore;
		if(difference!=0) {
			long step=Math.max(1,Math.abs(difference)/10);
			if(step>=Math.abs(difference)) {
				mCurrentScore=mMaxScore;
			}
			else {
				mCurrentScore+=difference>0?step:-step;
			}
		}
	}
	
	@Override
	public void setScoreToMax() {
		mCurrentScore=mMaxScore;
	}
}
