/*
 * Unchecked exception carrying an error code and a URL with its message; toString gives e.g.
 * "ERROR 404: Not found", then the URL on a second line.
 */
package astro.engine.handlers.exceptions;

public class WebException extends RuntimeException {
	
	// constants
	private static final long serialVersionUID = 9023912395027838043L;

	// members
	private int mErrorCode = -1;
	private String mUrl = "";
	
	public WebException(int errorCode, String message, String url) {
		super(message);
		mErrorCode = errorCode;
		mUrl = url == null ? "" : url;
	}
	
	public int getErrorCode() { return mErrorCode; }
	public String getUrl() { return mUrl; }
	
	@Override
	public String toString() {
		return "ERROR " + mErrorCode + ": " + this.getMessage() + "\nURL: " + mUrl;
	}
	
}
