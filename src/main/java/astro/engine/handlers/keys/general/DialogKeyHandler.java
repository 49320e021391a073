/*
 * Closes a dialog screen on a back press. Device reacts to the back key and Ouya to button A, and
 * both pass to doBackKey. On key down, doBackKey exits the dialog screen and resumes the covered
 * screen. Each inner constructor fills the enclosing object's fields, so one handler object holds
 * the state for its listener.
 */
package astro.engine.handlers.keys.general;

import android.view.KeyEvent;

import astro.engine.handlers.keys.DeviceKeyListener;
import astro.engine.handlers.keys.KeyActionType;
import astro.engine.handlers.keys.OuyaKeyListener;
import astro.engine.screens.IScreen;

public class DialogKeyHandler {

	//members
	private IScreen mScreen = null;
	private IScreen mCoveredScreen = null;
	
	protected void initialise(IScreen screen, IScreen coveredScreen) {
		mScreen = screen;
		mCoveredScreen = coveredScreen;
	}
	
	protected boolean doBackKey(KeyActionType type) {
		// key down
		if (type == KeyActionType.DOWN) {
			mScreen.exit();
			mCoveredScreen.resume();
		}
		
		// True for every action type, so key up also counts as handled though it does nothing.
		return true;
	}
	
	//
	// inner - device key listener.
	//
	public class Device extends DeviceKeyListener {
		
		public Device(IScreen screen, IScreen coveredScreen) {
			DialogKeyHandler.this.initialise(screen, coveredScreen);
		}

		@Override
		public boolean onBackKey(KeyEvent event, KeyActionType type){ return DialogKeyHandler.this.doBackKey(type); }
		
	}
	
	//
	// inner - ouya key listener.
	//
	public class Ouya extends OuyaKeyListener {
		public Ouya(IScreen screen, IScreen coveredScreen) {
			DialogKeyHandler.this.initialise(screen, coveredScreen);
		}
		@Override
		public boolean onButtonA(int id, KeyEvent event, KeyActionType type){ return DialogKeyHandler.this.doBackKey(type); }
	}
	
}
