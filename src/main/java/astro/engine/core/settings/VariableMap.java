/*
 * Declares an empty abstract class with no fields or methods.
 */
package astro.engine.core.settings;

public abstract class VariableMap {
}
