package astro.engine.handlers.keys.general;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.device.GlobalDevice;
import astro.engine.handlers.keys.IKeyListener;
import astro.engine.screens.IScreen;

/**
 * Static factories that pick the Ouya or the device listener variant for each key handler.
 */
public abstract class KeyHelper {

	/**
	 * Creates a quit on back key handler.
	 */
	public static IKeyListener getQuitOnBackHandler(IScreen screen, boolean quit) {
		
		// create a quit object
		QuitOnBackKeyHandler handler = new QuitOnBackKeyHandler();
		// The Ouya variant is chosen only while the global context is not disposed and Ouya is
		// enabled. Otherwise the device variant is used.
		IKeyListener listener = null;
		
		// get the correct listener
		if (!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isOuyaEnabled())
			listener = handler.new Ouya(screen, quit);
		else
			listener = handler.new Device(screen, quit);
		
		return listener;
		
	}
	
	/**
	 * Creates a dialog key handler.
	 * @param coveredScreen the screen beneath the dialog screen.
	 */
	public static IKeyListener getDialogHandler(IScreen screen, IScreen coveredScreen) {
		
		// create a dialog object
		DialogKeyHandler handler = new DialogKeyHandler();
		// A new handler is made on each call because the listener stores the screens in its
		// enclosing handler. Sharing one handler would let listeners overwrite each other.
		IKeyListener listener = null;
		
		// get the correct listener
		if (!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isOuyaEnabled())
			listener = handler.new Ouya(screen, coveredScreen);
		else
			listener = handler.new Device(screen, coveredScreen);
		
		return listener;
		
	}
	
	/**
	 * Creates a disable back key handler.
	 */
	public static IKeyListener getDisableBackKeyHandler() {
		
		// create a disable back key object
		DisableBackKeyHandler handler = new DisableBackKeyHandler();
		IKeyListener listener = null;
		
		// get the correct listener
		if (!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isOuyaEnabled())
			listener = handler.new Ouya();
		else
			listener = handler.new Device();
		
		return listener;
		
	}
	
}
