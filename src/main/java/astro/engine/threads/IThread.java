package astro.engine.threads;

/**
 * A game thread that can be paused, resumed and stopped.
 */
public interface IThread
{
	public abstract void pauseThread();
	public abstract void resumeThread();
	public abstract boolean isPaused();
	public abstract void quit();
	public abstract boolean isRunning();
}
