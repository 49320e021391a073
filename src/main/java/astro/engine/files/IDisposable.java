package astro.engine.files;

/**
 * An object that holds resources until it is disposed.
 */
public interface IDisposable
{
	/**
	 * Releases the object's resources.
	 */
	public void dispose();

	/**
	 * @return true once dispose has run
	 */
	public boolean isDisposed();
}
