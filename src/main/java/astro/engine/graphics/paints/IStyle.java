package astro.engine.graphics.paints;

/**
 * Paints for a control's normal and focused states.
 */
public interface IStyle
{
	Paints normal();

	Paints focused();

	/**
	 * @return a deep copy, whose paints can be changed without touching this style.
	 */
	IStyle clone();
}
