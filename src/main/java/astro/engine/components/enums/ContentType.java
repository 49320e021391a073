package astro.engine.components.enums;

/**
 * Content types of a request body.
 */
public enum ContentType {

	FORM("application/x-www-form-urlencoded");

	/**
	 * The MIME type
	 */
	private String value = "";

	ContentType(String value) {
		this.value = value;
	}

	/**
	 * return the value of the enum
	 * 
	 * @return the MIME type
	 */
	public String value() {
		return value;
	}
}
