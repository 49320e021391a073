package astro.engine.components.enums;

/**
 * The Layer that an image is being rendered on.
 * 
 */
public enum Layer {

	/**
	 * An enum attribute is representing the BACKGROUND Layer.
	 */
	BACKGROUND(0),

	/**
	 * An enum attribute is representing the BACK Layer.
	 */
	BACK(1),

	/**
	 * An enum attribute is representing the MIDDLE Layer.
	 */
	MIDDLE(2),

	/**
	 * An enum attribute is representing the FRONT Layer.
	 */
	FRONT(3);

	/**
	 * The number is stored apart from the enum order, so reordering the constants keeps BACKGROUND
	 * at 0 and FRONT at 3.
	 */
	private int value;

	/**
	 * The constructor for the enum class.
	 * 
	 * @param value
	 *            The Layer integer value.
	 */
	private Layer(int value) {
		this.value = value;
	}

	/**
	 * Get the value of the Layer.
	 * 
	 * @return The integer Layer value.
	 */
	public int value() {
		return value;
	}
}
