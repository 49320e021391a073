/*
 * Checks StateMachine transitions over a three-state enum whose onEntry and onExit append to the
 * static calls list, which shows the order of exit and entry. Triggers are registered per source
 * state. Firing one the current state lacks goes to the error listener and leaves the state
 * unchanged.
 */
package astro.engine.core.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class StateMachineTest
{
	enum Trigger { NEXT, EXIT }

	/**
	 * Static because the enum constants cannot reach the test instance. The test clears it at its
	 * start.
	 */
	static final List<String> calls = new ArrayList<String>();

	enum State implements IState<Trigger>
	{
		MENU, PLAYING, OVER;

		@Override
		public void onEntry(Trigger trigger) { calls.add("enter " + this + " " + trigger); }

		@Override
		public void onExit(Trigger trigger) { calls.add("exit " + this + " " + trigger); }
	}

	@Test
	public void firesTriggersFromStateToStateWithExitThenEntry()
	{
		calls.clear();
		final List<String> errors = new ArrayList<String>();
		StateMachine<State, Trigger> machine = new StateMachine<State, Trigger>(State.MENU)
				.addTrigger(State.MENU, Trigger.NEXT, State.PLAYING)
				.addTrigger(State.PLAYING, Trigger.EXIT, State.OVER)
				.setOnErrorListener(new StateMachine.OnErrorListener<State, Trigger>()
				{
					@Override
					public void onError(State currentState, Trigger trigger) { errors.add(currentState + " " + trigger); }
				});

		// peek reports where a trigger would lead without firing it.
		assertEquals(State.PLAYING, machine.peek(Trigger.NEXT));
		machine.fire(Trigger.NEXT);
		assertEquals(State.PLAYING, machine.getState());
		// The old state's exit runs before the new state's entry, and both receive the trigger.
		assertEquals("[exit MENU NEXT, enter PLAYING NEXT]", calls.toString());

		// a trigger the state does not have leaves it where it is
		machine.fire(Trigger.NEXT);
		assertEquals(State.PLAYING, machine.getState());
		assertEquals("[PLAYING NEXT]", errors.toString());
		// peek gives null for a trigger the current state lacks.
		assertNull(machine.peek(Trigger.NEXT));

		machine.fire(Trigger.EXIT);
		assertEquals(State.OVER, machine.getState());
		assertEquals(Trigger.EXIT, machine.getLastTrigger());
		// Still four calls: the failed fire added no exit or entry.
		assertEquals(4, calls.size());
		assertEquals(3, machine.size());
	}
}
