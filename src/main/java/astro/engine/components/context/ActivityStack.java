package astro.engine.components.context;

import java.util.LinkedList;

/**
 * Names of the activities that are running, pushed on create and popped on finish.
 */
public class ActivityStack extends LinkedList<String>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Pops the last pushed activity name.
	 * 
	 * @return the name removed, or null when the stack is already empty
	 */
	@Override
	public String remove()
	{
		return isEmpty() ? null : removeLast();
	}
}
