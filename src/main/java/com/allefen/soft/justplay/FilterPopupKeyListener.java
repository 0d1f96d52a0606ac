/*
 * Sends the volume keys and mute to the activity's volume handling, and any other released key to
 * the activity's onKeyUp, then returns whether the key was consumed.
 */
package com.allefen.soft.justplay;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener for the filter popup; it acts only on key release, so each press is handled once.
 */
class FilterPopupKeyListener implements View.OnKeyListener {
	
	final HomeActivity activity;
	
	FilterPopupKeyListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public boolean onKey (View dummieObj,
                                   int keyCode,
                                   KeyEvent event) {
		
		// Stays false for down events, so they are not consumed here and reach the default
		// handling.
		boolean keyHandled = false;

        if (event.getAction() == KeyEvent.ACTION_UP) {
        	if ( (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN )
                                                                    || (keyCode == KeyEvent.KEYCODE_VOLUME_UP ) ) {
	            activity.handleVolumeKey( keyCode, event );
	            keyHandled = true;
	        }
            else if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE ) {                                
                activity.toggleMute();
                keyHandled = true;
            }
            else {
            	// Other keys are handled just as the activity would handle them, so the open popup
            	// does not block them.
            	keyHandled = activity.onKeyUp(keyCode, event);
            }
        }
        
        return keyHandled;
	
	}

}
