package astro.engine.components.time;

/**
 * Timing of one frame of the game loop. ElapsedGameTime is the time since the previous frame in
 * milliseconds; deltaTime gives it in frames of the target rate, so a frame on time is 1.
 */
public class GameTime
{
	/**
	 * Length of one frame at the target 60 frames a second, in milliseconds.
	 */
	public static final float TARGET_FRAME_TIME = 1000f / 60f;

	/**
	 * Milliseconds since the previous frame.
	 */
	public float ElapsedGameTime = 0f;

	/**
	 * Milliseconds since the game loop started.
	 */
	public float TotalGameTime = 0f;

	public GameTime()
	{
	}

	public GameTime(final float elapsedGameTime)
	{
		ElapsedGameTime = elapsedGameTime;
		TotalGameTime = elapsedGameTime;
	}

	/**
	 * Starts the next frame.
	 *
	 * @param elapsedGameTime milliseconds since the previous frame.
	 */
	public void update(final float elapsedGameTime)
	{
		ElapsedGameTime = elapsedGameTime;
		TotalGameTime += elapsedGameTime;
	}

	/**
	 * @return the elapsed time in target frames, e.g. 1 for 16.7 ms and 2 for 33.3 ms.
	 */
	public float deltaTime()
	{
		return ElapsedGameTime / TARGET_FRAME_TIME;
	}
}
