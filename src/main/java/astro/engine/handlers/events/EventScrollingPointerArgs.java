package astro.engine.handlers.events;

import astro.engine.components.enums.ScrollingDirection;
import astro.engine.geometry.vectors.Vector2d;

/**
 * A pointer event that also carries a scroll delta (dx, dy) besides the pointer position.
 */
public class EventScrollingPointerArgs extends EventPointerArgs {

	/** The event delta position of the pointer press.*/
	private Vector2d mDeltaPosition = null;
	
	/** This constructor initialises all the default arguments.*/
	public EventScrollingPointerArgs() {
		// The base pointer arguments keep their defaults, and the delta is zero.
		initialise(0.0f, 0.0f);
	}
	/** This constructor initialises the EventPointerArgs with all the arguments and the scrolling delta position.*/
	public EventScrollingPointerArgs(float dx, float dy, float x, float y, int code, int pointerCount, int pointerId) {
		super(x, y, code, pointerCount, pointerId);
		initialise(dx, dy);
	}
	
	// initialise
	private void initialise(float dx, float dy) {
		// initialise delta position
		mDeltaPosition = new Vector2d(dx, dy);
	}
	
	/** Returns the delta position in a Vector2d format.*/
	public Vector2d getDeltaPosition() { return mDeltaPosition; }
	/** Returns the delta x position of where the pointer press is being held.*/
	public float getDXPosition() { return mDeltaPosition.X; }
	/** Returns the delta y position of where the pointer press is being held.*/
	public float getDYPosition() { return mDeltaPosition.Y; }

	/** Returns the general direction of the scrolling event.*/
	public ScrollingDirection getDirection(Vector2d startingPosition) {
		// parameters
		float x = getPosition().X - startingPosition.X, 
			  y = getPosition().Y - startingPosition.Y;
		// The direction comes from the total displacement from startingPosition, not from the
		// delta. The larger axis must win strictly, so equal sizes (x=3, y=-3) or no movement give
		// NEUTRAL.
		ScrollingDirection direction = ScrollingDirection.NEUTRAL;
		
		// left
		if (x < 0 && -x > (y < 0 ? -y : y)) {
			direction = ScrollingDirection.LEFT;
		}
		// right
		else if (x > 0 && x > (y < 0 ? -y : y)) {
			direction = ScrollingDirection.RIGHT;
		}
		// up
		else if (y < 0 && -y > (x < 0 ? -x : x)) {
			direction = ScrollingDirection.UP;
		}
		// down
		else if (y > 0) {
			// Only |x| is needed here, since y is already known to be positive.
			if (x < 0) x = -x;
			if (y > x) {
				direction = ScrollingDirection.DOWN;
			}
		}
		
		return direction;
	}
	
}
