package astro.engine.threads;

/**
 * A game thread, as the screens see it: whether it is paused.
 */
public interface IThread
{
	public abstract boolean isPaused();
}
