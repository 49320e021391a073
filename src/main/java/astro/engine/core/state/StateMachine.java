package astro.engine.core.state;

import java.util.HashMap;
import java.util.Set;

/**
 * <p><b>StateMachine</b> provides the ability to manage application states
 * and the triggers that move them from one state to another.</p>
 * <br />
 * <p style="color:green"><b>Example Usage:</b></p>
 * <pre>
 * {@code
 * StateMachine<MyState, MyTrigger> app = new StateMachine<MyState, MyTrigger>(MyState.State1)
        .addTrigger(MyState.State1, MyTrigger.Next, MyState.State2)
        .addTrigger(MyState.State2, MyTrigger.Next, MyState.State3)
        .addTrigger(MyState.State3, MyTrigger.Next, MyState.State4)
        .addTrigger(MyState.State4, MyTrigger.Next, MyState.State1)
        .addTrigger(MyState.State4, MyTrigger.Exit, MyState.None)
        .setOnErrorListener(new StateMachine.OnErrorListener<MyState, MyTrigger>() {
            @Override
            public void onError(MyState currentState, MyTrigger currentTrigger) {
                if (BuildConfig.DEBUG) {
                    // Show error?
                }
            }
        });
 *
 * app.fire(MyTrigger.Next);
 * app.fire(MyTrigger.Next);
 * app.fire(MyTrigger.Next);
 * app.fire(MyTrigger.Exit);
 * assert(MyState.None == app.getState());
 * }
 * </pre>
 *
 * @param <TState> The state type.
 * @param <TTrigger> The trigger type.
 */
public class StateMachine<TState extends IState<TTrigger>, TTrigger extends Enum>
{
    /***
     * An interface the extends to provide error handling in the event that a
     * state transition fails due to an invalid trigger for the specified
     * state.
     *
     * @param <TState> The state type.
     * @param <TTrigger> The trigger type.
     */
    public interface OnErrorListener<TState extends IState<TTrigger>, TTrigger extends Enum> {
        /**
         * Called when a trigger is fired but there is no associated state.
         *
         * @param currentState The current state.
         * @param trigger The triggered that was fired.
         */
        void onError(TState currentState, TTrigger trigger);
    }

    /**
     * Maps each state to its own trigger table, so lookups depend on TState's equals and hashCode.
     */
    private HashMap<TState, HashMap<TTrigger, TState>> mStateTriggerMap = null;
    private OnErrorListener<TState, TTrigger> onErrorListener = null;
    /**
     * Null until the first state is added. While it is null, fire and peek do nothing and return
     * null.
     */
    private TState mCurrentState = null;
    private TTrigger mLastTrigger = null;

    /***
     * Create a new StateMachine object.
     */
    @SuppressWarnings("unchecked")
    public StateMachine() {
        initialise();
    }

    /***
     * Initialise the State machine with a custom state.
     * @param eState The state to initialise with.
     */
    @SuppressWarnings("unchecked")
    public StateMachine(TState eState) {
        initialise();
        // Registers the initial state. Since add only sets mCurrentState while it is null, this
        // state stays current.
        add(eState);
    }

    /***
     * Initialise the state machine.
     */
    private void initialise() {
        mStateTriggerMap = new HashMap<>();
    }

    /***
     * Set the on error listener.
     * @param listener The OnErrorListener to set.
     * @return StateMachine
     */
    public StateMachine<TState, TTrigger> setOnErrorListener(OnErrorListener<TState, TTrigger> listener) {
        onErrorListener = listener;
        return this;
    }

    /**
     * Add a new state. If the state already exists, then the function will NOP.
     *
     * @param state The State to add.
     * @return StateMachine
     */
    public StateMachine<TState, TTrigger> add(TState state) {
        // Adding an existing state keeps its trigger table, so registered transitions are never
        // lost.
        if (mStateTriggerMap.containsKey(state) == false) {
            mStateTriggerMap.put(state, new HashMap<TTrigger, TState>());
        }
        // The first state ever added becomes the start state. With the no-argument constructor
        // that is the first fromState passed to addTrigger.
        if (mCurrentState == null) mCurrentState = state;
        return this;
    }

    /**
     * Add a state and its transitions
     *
     * @param fromState The "from" State
     * @param trigger The trigger that fires from the "from" to "to" state
     * @param toState The "to" State
     * @return StateMachine
     */
    public StateMachine<TState, TTrigger> addTrigger(TState fromState, TTrigger trigger, TState toState) {
        // fromState is added before toState so that, on an empty machine, the start state is
        // fromState.
        add(fromState).add(toState);
        // A trigger already registered for fromState is overwritten, so the last addTrigger call
        // wins.
        mStateTriggerMap.get(fromState).put(trigger, toState);
        return this;
    }

    /**
     * Get the current state.
     *
     * @return State
     */
    public TState getState() {
        return mCurrentState;
    }

    /**
     * Get the last trigger that was fired.
     * @return Trigger Element
     */
    public TTrigger getLastTrigger() {
        return mLastTrigger;
    }

    /**
     * Get the next state given a particular trigger.
     *
     * @param trigger Trigger to peek at.
     * @return State Element or NULL if Trigger doesn't exist.
     */
    public TState peek(TTrigger trigger) {
        // Returns null both when there is no current state and when the trigger is not registered
        // for it.
        return mCurrentState == null
                ? null
                : mStateTriggerMap.get(mCurrentState).get(trigger);
    }

    /***
     * Get a set of registered triggers for the current state.
     * @return Set of Triggers
     */
    public Set<TTrigger> getTriggers() {
        return getTriggers(mCurrentState);
    }

    /***
     * Get a set of registered triggers for a particular state.
     * @param eState State Element
     * @return Set of Triggers
     */
    public Set<TTrigger> getTriggers(TState eState) {
        // eState must already be added, or get returns null and keySet throws
        // NullPointerException. The returned set is a live view of the trigger table.
        return mStateTriggerMap.get(eState).keySet();
    }

    /**
     * Get the number of States that are in the StateMachine object.
     *
     * @return integer value
     */
    public int size() {
        return mStateTriggerMap.size();
    }

    /**
     * Fire a transition event.
     *
     * @param trigger Trigger to fire.
     * @return State
     */
    @SuppressWarnings("unchecked")
    public StateMachine<TState, TTrigger> fire(TTrigger trigger) {
        if (mCurrentState != null) {
            // Recorded before the lookup, so it also holds triggers that failed.
            this.mLastTrigger = trigger;
            TState nextState = mStateTriggerMap.get(mCurrentState).get(trigger);
            if (nextState != null) {
                // The old state gets onExit first, then the new one onEntry. During both calls
                // getState() still returns the old state.
                mCurrentState.onExit(trigger);
                nextState.onEntry(trigger);
                // The state only changes when both calls return normally.
                mCurrentState = nextState;
            }
            else triggerOnError(mCurrentState, trigger);
        }
        return this;
    }

    /***
     * Trigger the OnError event.
     *
     * @param currentState The current state.
     * @param trigger The trigger that was fired.
     */
    private void triggerOnError(TState currentState, TTrigger trigger) {
        if (onErrorListener != null) onErrorListener.onError(currentState, trigger);
    }
}
