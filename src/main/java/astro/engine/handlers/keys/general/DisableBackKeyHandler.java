package astro.engine.handlers.keys.general;

import android.view.KeyEvent;

import astro.engine.handlers.keys.DeviceKeyListener;
import astro.engine.handlers.keys.KeyActionType;
import astro.engine.handlers.keys.OuyaKeyListener;

/**
 * Swallows back (device) or button A (Ouya), so the key does nothing.
 */
public class DisableBackKeyHandler {
	
	protected boolean doBackKey(KeyActionType type) {
		// Every action type is consumed, so the activity's own back handling never runs.
		return true;
	}
	
	//
	// inner - device key listener.
	//
	public class Device extends DeviceKeyListener {
		
		public Device() {
		}
		
		@Override
		public boolean onBackKey(KeyEvent event, KeyActionType type){ return DisableBackKeyHandler.this.doBackKey(type); }
		
	}
	
	//
	// inner - ouya key listener.
	//
	public class Ouya extends OuyaKeyListener {
		public Ouya() {
		}
		@Override
		public boolean onButtonA(int id, KeyEvent event, KeyActionType type){ return DisableBackKeyHandler.this.doBackKey(type); }
	}
	
}
