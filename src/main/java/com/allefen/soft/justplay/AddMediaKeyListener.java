/*
 * Key listener for the add-media popup. A fresh Menu key press plays a click and closes the popup.
 * On key release, the volume keys and mute go to the activity's volume handling, and any other key
 * goes to the activity's onKeyUp.
 */
package com.allefen.soft.justplay;

import android.view.KeyEvent;
import android.view.View;

import com.allefen.soft.justplay.service.MainService;

class AddMediaKeyListener implements View.OnKeyListener {
	
	final HomeActivity activity;
	
	AddMediaKeyListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public boolean onKey (View dummieObj,
                                   int keyCode,
                                   KeyEvent event) {
		
		boolean keyHandled = false;
		
		// Acts only on the first down event of a press, so auto-repeats of a held Menu key are not
		// handled here.
		if ((keyCode == KeyEvent.KEYCODE_MENU)
                                    && (event.getAction() == KeyEvent.ACTION_DOWN)
                                    && ( event.getRepeatCount() == 0 )) {
			MainService.volumeController.playClickSound(activity);
			activity.addMediaPopup.dismiss();
			keyHandled = true;
        }
		else if (event.getAction() == KeyEvent.ACTION_UP) {                    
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
				// Returns whatever the activity reports, so a key it does not consume still
				// reaches the default handling.
				keyHandled = activity.onKeyUp(keyCode, event);
	        }
        }              
                
        return keyHandled;
		
	}
}
