package com.allefen.soft.justplay;

import android.widget.PopupWindow;

/**
 * Resets the spinner state once the filter popup closes.
 */
class FilterPopupDismissListener implements PopupWindow.OnDismissListener {
	
	final HomeActivity activity;
	
	FilterPopupDismissListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public void onDismiss() {
		// Clearing spinnerOpen lets FilterSpinnerTextClickListener open the popup again on the
		// next tap.
		activity.spinnerOpen = false;
		// Dropping the reference marks the popup as gone; later dismiss calls must check for null.
		activity.filterPopup = null;
	}

}
