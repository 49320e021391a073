package astro.engine.core.score;

import astro.engine.components.time.Timer;
import astro.engine.handlers.events.EventTimerArgs;
import astro.engine.screens.IScreen;

/**
 * When additional score is added or subtracted from the
 * counter the multiplier is multiplied by the current
 * multiplier.
 *
 * When the timer times out the currentMultiplier
 * is reset to 1 and the counter gets turned off.
 */
public class MultipliedScoreCounter extends ScoreCounter implements Timer.OnTickListener {
	private Timer mTimer=null;
	private long mMultiplier=1;
	private long mCurrentMultiplier=1;
	private long mMaxMultiplier=1;
	
	public MultipliedScoreCounter(IScreen screen, long timePeriod, long multiplier, long maxMultiplier) {
		initialise(screen,timePeriod,multiplier,maxMultiplier);
	}
	
	public MultipliedScoreCounter(IScreen screen, long timePeriod, long multiplier, long maxMultiplier, long max) {
		super(max);
		initialise(screen,timePeriod,multiplier,maxMultiplier);
	}
	
	public MultipliedScoreCounter(IScreen screen, long timePeriod, long multiplier, long maxMultiplier, long current, long max) {
		super(current,max);
		initialise(screen,timePeriod,multiplier,maxMultiplier);
	}
	
	private void initialise(IScreen screen, long timePeriod, long multiplier, long maxMultiplier) {
		mTimer=new Timer(timePeriod);
		mTimer.setOnTickListener(this);
		
		screen.addTimer(mTimer);
		
		
		mMaxMultiplier=maxMultiplier;
		mMultiplier=multiplier;
		// Starts at 1, the identity for multiplying, unlike the additive counter's idle zero.
		mCurrentMultiplier=1;
	}
	
	/**
	 * Add a value to the score drawer. This value
	 * is multiplied by the current multiplier and
	 * then added to the currency.
	 * The current multiplier is then multiplied by the multiplier
	 */
	@Override
	public void add(long score) {
		// The old multiplier is applied before it is scaled. With multiplier 2 and max 8, add(10)
		// adds 10, 20, 40, 80, 80 as the current multiplier goes 1, 2, 4, 8, 8.
		super.add(mCurrentMultiplier*score);
		
		mCurrentMultiplier*=mMultiplier;
		checkMax();
		
		// Every scored call resets the timer. onTick restores 1 only when the timer runs out after
		// the last scored call.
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
	 * The current multiplier is then multiplied by the multiplier
	 */
	@Override
	public void subtract(long score) {
		super.subtract(mCurrentMultiplier*score);
		
		// The clamp runs after the product, so the limit caps the value but never the factor.
		mCurrentMultiplier*=mMultiplier;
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
		// A negative multiplier makes maxMultiplier a floor instead of a ceiling.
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
		return mCurrentMultiplier;
	}
	
	/**
	 * Set the current multiplier
	 */
	public void setCurrentMultiplier(long multiplier) {
		mCurrentMultiplier=multiplier;
		// Values past the limit are clamped at once.
		checkMax();
	}
	
	/**
	 * When the timer has completed reset the current
	 * multiplier to 1 and turn off the counter
	 */
	@Override
	public void onTick(Timer src, EventTimerArgs args) {
		mTimer.stop();
		// Back to the starting value, so the next scored call counts once.
		mCurrentMultiplier = 1;
	}
}
