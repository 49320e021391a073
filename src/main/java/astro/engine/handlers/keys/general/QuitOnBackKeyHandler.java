/*
 * On key down of the back key (Device) or button A (Ouya), this either quits through ScreenManager
 * or exits only the given screen. The quitOnBack flag set by the inner listener's constructor
 * picks which one. Both inner classes write into the enclosing object, so each handler instance
 * backs a single listener.
 */
package astro.engine.handlers.keys.general;

import android.view.KeyEvent;

import astro.engine.handlers.keys.DeviceKeyListener;
import astro.engine.handlers.keys.KeyActionType;
import astro.engine.handlers.keys.OuyaKeyListener;
import astro.engine.screens.IScreen;
import astro.engine.screens.ScreenManager;

public class QuitOnBackKeyHandler {

	//members
	private IScreen mScreen = null;
	private boolean mQuitOnBack = false;
	
	protected void initialise(IScreen screen, boolean quitOnBack) {
		mScreen = screen;
		mQuitOnBack = quitOnBack;
	}
	
	protected boolean doBackKey(KeyActionType type) {
		// bool
		boolean handled = false;
		
		// key down
		if (type == KeyActionType.DOWN) {
			if (mQuitOnBack)
				ScreenManager.getInstance().quit();
			else
				mScreen.exit();
			handled = true;
		}
		
		// Only key down is reported as handled; any other action type returns false.
		return handled;
	}
	
	//
	// inner - device key listener.
	//
	public class Device extends DeviceKeyListener {
		
		public Device(IScreen screen, boolean quitOnBack) {
			QuitOnBackKeyHandler.this.initialise(screen, quitOnBack);
		}

		@Override
		public boolean onBackKey(KeyEvent event, KeyActionType type){ return QuitOnBackKeyHandler.this.doBackKey(type); }
		
	}
	
	//
	// inner - ouya key listener.
	//
	public class Ouya extends OuyaKeyListener {
		public Ouya(IScreen screen, boolean quitOnBack) {
			QuitOnBackKeyHandler.this.initialise(screen, quitOnBack);
		}
		@Override
		public boolean onButtonA(int id, KeyEvent event, KeyActionType type){ return QuitOnBackKeyHandler.this.doBackKey(type); }
	}
	
}
