package astro.engine.components.context;

/**
 * The current game state; it holds no values yet.
 */
public class State
{
	public State()
	{
	}
}
