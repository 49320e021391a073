package astro.engine.screens.ui;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import astro.engine.graphics.controls.Panel;

/**
 * Base for screen UIs: mContentLoaded gates all input, so nothing reaches the child controls until
 * load() has run.
 */
public class BaseUserInterface extends Panel implements IUserInterface
{
	private boolean mContentLoaded = false;

	/**
	 * Load the container and all its children
	 */
	@Override
	public void load(Object... args)
	{
		// we won't load anything here, its up to the inherited class to perform additional loading
		mContentLoaded = true;
	}

	/**
	 * Unload the container and all its children
	 */
	@Override
	public void unload()
	{
		// Cleared before the children are removed so no input is routed to them while the panel is
		// being emptied.
		mContentLoaded = false;
		clear();
	}
	
	/**
	 * Reloads the view
	 */
	@Override
	public void reload()
	{
		mContentLoaded = false;
		unload();
		// Reload always calls load() with no arguments, so subclasses must cope with an empty args
		// array.
		load();
	}

	@Override
	public void reload(Configuration config)
	{
		// Only marks the content as loaded; no children are rebuilt here.
		mContentLoaded = true;
	}

	/**
	 * Flag that indicates the content has been loaded
	 * 
	 * @return boolean
	 */
	public boolean isContentLoaded()
	{
		return mContentLoaded;
	}
	
	/**
	 * When the UI is exited
	 */
	@Override
	public void onExit()
	{
	}

	/**
	 * Handle touch events; they are swallowed until the content is loaded
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event, boolean inTransit, boolean enabled)
	{
		if (mContentLoaded)
		{	
			return super.onTouchEvent(event, inTransit, enabled);
		}

		// Returning true consumes the event, so while unloaded it does not fall through to
		// anything behind this UI.
		return true;
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (mContentLoaded)
			return super.onKeyDown(keyCode, event);
		return true;
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		if (mContentLoaded)
			return super.onGenericMotionEvent(event);
		return true;
	}
	
	/**
	 * Event that is triggered when the UI gains focus
	 */
	@Override public void onFocus() {}
	
	@Override public void onLoseFocus() {}
	
	/**
	 * When the ui is hidden/shown, lets just do nothing. Let the inherited element handle this.
	 */
	@Override public void onHide(boolean hidden) {}

}
