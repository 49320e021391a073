/*
 * Lists the game service choices; map picks AMAZON when the lowercased text contains "amazon",
 * otherwise GOOGLE_v16.
 */
package astro.engine.core.services;

import astro.engine.utils.extensions.CSString;

public enum GameServiceProvider {
	NONE,
	GOOGLE_v9,
	GOOGLE_v16,
	AMAZON,
	SWARM,
	HEYZAP;
	
	public static GameServiceProvider map(String value) {
		return (CSString.toLowerCase(value).contains("amazon")) ? AMAZON : GOOGLE_v16;
	}
}
