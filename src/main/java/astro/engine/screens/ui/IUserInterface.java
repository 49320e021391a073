package astro.engine.screens.ui;

import android.content.res.Configuration;

import astro.engine.graphics.controls.IPanel;

public interface IUserInterface extends IPanel
{
	/**
	 * Load the UI and all its children
	 */
	void load(Object... args);

	/**
	 * Unload the UI and all its children
	 */
	void unload();
	
	/**
	 * Reloads the UI
	 */
	void reload();
	
	/**
	 * Configuration variant of reload; in BaseUserInterface it only marks the content as loaded
	 * and rebuilds nothing.
	 */
	void reload(Configuration config);
	
	/**
	 * Called when the screen is no longer going to be visible
	 */
	void onExit();
	
	/**
	 * When the UI gains focus
	 */
	void onFocus();
	
	/**
	 * When the UI loses focus
	 */
	void onLoseFocus();
	
	/**
	 * Hide the UI 
	 */
	void onHide(boolean hidden);
}
