package astro.engine.components.enums;

public enum DBDataType {

	/**
	 * Each constant holds its database column type name, e.g. STRING gives TEXT.
	 */
	STRING("TEXT"), INTEGER("INTEGER");

	/**
	 * The value of the enum
	 */
	private String value = "";

	/**
	 * The constructor of the enum
	 * 
	 * @param value
	 *            the database column type name
	 */
	DBDataType(String value) {
		this.value = value;
	}

	/**
	 * return the value of the enum
	 * 
	 * @return the enum value
	 */
	public String value() {
		return value;
	}
}
