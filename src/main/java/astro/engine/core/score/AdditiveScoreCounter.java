package astro.engine.core.score;

import astro.engine.components.time.Timer;
import astro.engine.handlers.events.EventTimerArgs;
import astro.engine.screens.IScreen;

/**
 * When additional score is added or subtracted from the
 * counter the multiplier is added to the current
 * multiplier.
 *
 * When the timer times out, currentMultiplier is
 * reset to 0 and the counter gets turned off.
 */
public class AdditiveScoreCounter extends ScoreCounter implements Timer.OnTickListener {
	private Timer mTimer=null;
	private long mMultiplier=1;
	private long mCurrentMultiplier=1;
	private long mMaxMultiplier=1;
	
	public AdditiveScoreCounter(IScreen screen, long timePeriod, long multiplier, long maxMultiplier) {
		initialise(screen,timePeriod,multiplier,maxMultiplier);
	}
	
	public AdditiveScoreCounter(IScreen screen, long timePeriod, long multiplier, long maxMultiplier, long max) {
		super(max);
		initialise(screen,timePeriod,multiplier,maxMultiplier);
	}
	
	public AdditiveScoreCounter(IScreen screen, long timePeriod, long multiplier, long maxMultiplier, long current, long max) {
		super(current,max);
		initialise(screen,timePeriod,multiplier,maxMultiplier);
	}
	
	private void initialise(IScreen screen, long timePeriod, long multiplier, long maxMultiplier) {
		mTimer=new Timer(timePeriod);
		mTimer.setOnTickListener(this);
		
		screen.addTimer(mTimer);
		
		mMaxMultiplier=maxMultiplier;
		mMultiplier=multiplier;
		// Zero marks an idle chain. add, subtract and getCurrentMultiplier all treat it as 1.
		mCurrentMultiplier=0;
	}
	
	/**
	 * Add a value to the score drawer. This value
	 * is multiplied by the current multiplier and
	 * then added to the currency.
	 * The multiplier is then incremented
	 */
	@Override
	public void add(long score) {
		// The old multiplier is applied before the bump. With multiplier 2 and max 6, add(10) adds
		// 10, 20, 40, 60, 60 as the current multiplier goes 0, 2, 4, 6, 6.
		super.add((mCurrentMultiplier==0?1:mCurrentMultiplier)*score);
		
		mCurrentMultiplier+=mMultiplier;
		checkMax();
		
		// Every scored call resets the timer. onTick only clears the chain when the timer runs out
		// after the last scored call.
		mTimer.reset();
	}
	
	/**
	 * Adds the score without any multiplier or
	 * a bump to the multiplier.
	 */
	public void addSilently(long score) {
		// Touches neither the multiplier nor the timer, so it does not extend or grow the chain.
		super.add(score);
	}
	
	/**
	 * Subtract a value from the score drawer. This value
	 * is multiplied by the current multiplier and
	 * then subtracted from the currency.
	 * The multiplier is then incremented
	 */
	@Override
	public void subtract(long score) {
		super.subtract((mCurrentMultiplier==0?1:mCurrentMultiplier)*score);
		
		mCurrentMultiplier+=mMultiplier;
		checkMax();
		
		mTimer.reset();
	}
	
	/**
	 * Subtract without the multiplier
	 */
	public void subtractSilently(long score){
		super.subtract(score);
	}
	
	/**
	 * Check that the multiplier doesn't exceed
	 * the maximum multiplier
	 */
	private void checkMax() {
		// A negative multiplier makes the chain shrink, so maxMultiplier works as a floor.
		// Otherwise it works as a ceiling.
		if(mMultiplier<0){
			if(mCurrentMultiplier<=mMaxMultiplier){
				mCurrentMultiplier=mMaxMultiplier;
			}
		}
		else if(mCurrentMultiplier>=mMaxMultiplier){
			mCurrentMultiplier=mMaxMultiplier;
		}
	}
	
	/**
	 * Get the multiplier that is used every time additional
	 * points are added
	 */
	public long getMultiplier(){
		return mMultiplier;
	}
	
	/**
	 * Set the multiplier
	 */
	public void setMultiplier(long multiplier){
		mMultiplier=multiplier;
	}
	
	/**
	 * Get the current multiplier that is multiplied by any additional points
	 */
	public long getCurrentMultiplier(){
		// Reports 1 while the chain is idle, hiding the internal zero.
		return mCurrentMultiplier==0?1:mCurrentMultiplier;
	}
	
	/**
	 * Set the current multiplier
	 */
	public void setCurrentMultiplier(long multiplier) {
		// Values past the limit are clamped at once.
		mCurrentMultiplier=multiplier;
		checkMax();
	}
	
	/**
	 * When the timer has completed reset the current
	 * multiplier to 0 and turn off the counter
	 */
	@Override
	public void onTick(Timer src, EventTimerArgs args) {
		mTimer.stop();
		// Back to the idle value, so the next scored call counts once.
		mCurrentMultiplier = 0;
	}
}
