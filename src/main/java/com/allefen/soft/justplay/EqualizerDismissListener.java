package com.allefen.soft.justplay;

import android.widget.PopupWindow;

/**
 * Resets the spinner state once the equalizer popup closes.
 */
class EqualizerDismissListener implements PopupWindow.OnDismissListener {
	
	final HomeActivity activity;
	
	EqualizerDismissListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public void onDismiss(/*EffectPopup*/) {
		activity.spinnerOpen = false;
		// Dropping the reference marks the popup as gone; later dismiss calls must check for null.
		activity.equalizerPopup = null;
	}

}
