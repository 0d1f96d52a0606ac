/*
 * Clears the activity's add-media menu state when that popup closes, so the open flag and the
 * popup reference are reset together.
 */
package com.allefen.soft.justplay;

import android.widget.PopupWindow;

class AddMediaDismissListener implements PopupWindow.OnDismissListener {
	
	final HomeActivity activity;
	
	AddMediaDismissListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public void onDismiss(/*AddMediaPopup*/) {
		
		activity.addMediaMenuOpen = false;
		activity.addMediaPopup = null;

	}

}
