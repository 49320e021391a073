package astro.engine.core.services;

/**
 * Result of a request made to a game service provider
 */
public enum GSPStatusCode
{
	OK,
	ERROR,
	NOT_SIGNED_IN,
	NETWORK_ERROR,
	NO_PROVIDER
}
