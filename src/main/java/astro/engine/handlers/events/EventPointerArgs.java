package astro.engine.handlers.events;

import astro.engine.geometry.vectors.Vector2d;

/**
 * A pointer event: where it happened, its MotionEvent action code, how many pointers were down
 * and which pointer it was.
 */
public class EventPointerArgs extends EventArgs {

	private Vector2d mPosition = null;
	private int mCode = -1;
	private int mPointerCount = 0;
	private int mPointerId = -1;

	/** Empty args: position 0,0, code and pointer id -1, no pointers. */
	public EventPointerArgs() {
		mPosition = Vector2d.zeros();
	}

	public EventPointerArgs(float x, float y, int code, int pointerCount, int pointerId) {
		mPosition = new Vector2d(x, y);
		mCode = code;
		mPointerCount = pointerCount;
		mPointerId = pointerId;
	}

	/** Returns the position of the pointer. */
	public Vector2d getPosition() { return mPosition; }
	public float getXPosition() { return mPosition.X; }
	public float getYPosition() { return mPosition.Y; }
	public int getPointerCount() { return mPointerCount; }
	public int getPointerId() { return mPointerId; }
}
