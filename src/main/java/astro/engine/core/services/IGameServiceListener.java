package astro.engine.core.services;

/**
 * Callbacks from a game service provider to the activity using it
 */
public interface IGameServiceListener
{
	/**
	 * The user is signed in under the given name
	 */
	public void onSignInSuccess(String username);
	
	/**
	 * Signing in failed or was refused
	 */
	public void onSignInFail();
	
	/**
	 * The provider asks whether the user would like to sign in
	 */
	public void onSignInRequest();
}
