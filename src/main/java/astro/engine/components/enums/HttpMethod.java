package astro.engine.components.enums;

/**
 * The HTTP methods a WebRequest can send.
 */
public enum HttpMethod {

	GET("GET"), POST("POST");

	/**
	 * The method name as sent on the request line
	 */
	private String value = "";

	HttpMethod(String value) {
		this.value = value;
	}

	/**
	 * return the value of the enum
	 * 
	 * @return the method name
	 */
	public String value() {
		return value;
	}
}
