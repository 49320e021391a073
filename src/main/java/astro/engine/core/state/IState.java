package astro.engine.core.state;

/**
 * A state of a {@link StateMachine}, usually an enum constant.
 *
 * @param <TTrigger> The trigger type.
 */
public interface IState<TTrigger extends Enum>
{
    /**
     * Called when a trigger moves the machine into this state.
     *
     * @param trigger The trigger that was fired.
     */
    void onEntry(TTrigger trigger);

    /**
     * Called when a trigger moves the machine out of this state.
     *
     * @param trigger The trigger that was fired.
     */
    void onExit(TTrigger trigger);
}
