package astro.engine.components;

/**
 * A touch pointer: its id, last position and whether it is down.
 */
public class Pointer
{
	private int mId = 0;
	private float mX = 0f;
	private float mY = 0f;
	private boolean mActive = false;

	public Pointer(final int id, final float x, final float y, final boolean active)
	{
		mId = id;
		mX = x;
		mY = y;
		mActive = active;
	}

	public float getX()
	{
		return mX;
	}

	public float getY()
	{
		return mY;
	}

	public void setPosition(final float x, final float y)
	{
		mX = x;
		mY = y;
	}

	public void setActive(final boolean active)
	{
		mActive = active;
	}
}
