package astro.engine.handlers.events;

import astro.engine.math.MathHelper;

/**
 * Carries a batch of progress events with an overall completion fraction. The array is stored as
 * given. size, first and last need it to be non-null, and first and last also need at least one
 * element.
 */
public class EventProgressArgs<T> extends EventArgs {

	// members
	/** The current set of progress events. */
	private T [] mProgressEvents = null;
	/** The total percentage completed. */
	private float mPercentageComplete = 0.0f;
	
	/** This constructor initialise a list of events with a percentage completion.*/
	public EventProgressArgs(float percentageComplete, T [] progressEvents) {
		// The fraction is clamped into 0..1, so 1.5 is stored as 1.0 and -0.2 as 0.0.
		initialise(percentageComplete, progressEvents);
	}
	/** This constructor initialise a list of events with a 0.0f percentage completion.*/
	public EventProgressArgs(T [] progressEvents) {
		initialise(0.0f, progressEvents);
	}
	// initialise
	private void initialise(float percentageComplete, T [] progressEvents) {
		// keep percentage completion between 0 and 1.
		mPercentageComplete = MathHelper.clamp(percentageComplete, 0.0f, 1.0f);
		// initialise progress event array
		mProgressEvents = progressEvents;
	}
	
	/** Returns the size of the current progress events set.*/
	public int size() { return mProgressEvents.length; }
	/** Returns all the current progress events.*/
	public T [] getAll() { return mProgressEvents; }
	/** Returns one of the current progress events.*/
	public T get(int index) { return mProgressEvents[index]; }
	/** Returns the first progress event in the current set.*/
	public T first() { return mProgressEvents[0]; }
	/** Returns the last progress event in the current set.*/
	public T last() { return mProgressEvents[mProgressEvents.length-1]; }
	
	/** Returns the percentage completion.*/
	public float getPercentageComplete() {
		// Despite the name, this is a fraction from 0 to 1, not 0 to 100.
		return mPercentageComplete;
	}
	
}
