package astro.engine.handlers.events;

/**
 * The base class of every event payload.
 */
public class EventArgs
{
	public EventArgs()
	{
	}
}
