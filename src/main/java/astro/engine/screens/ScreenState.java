/*
 * Lists the four states a screen can be in, in declared order.
 */
package astro.engine.screens;

public enum ScreenState {
	TransitionOn,
	Active,
	TransitionOff,
	Hidden
}
