/*
 * On dismissal sets menuOpen to false and menuPopup to null, so code reading menuPopup afterwards
 * must allow for null.
 */
package com.allefen.soft.justplay;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener
{
	// Member(s)
	//
	final HomeActivity activity;
	

	// Constructor(s)
	//
	PopupDismissListener(final HomeActivity activity)
	{
		this.activity = activity;
	}


	// Method(s)
	//
	//
	/**
	 * Reset the menu popup state
	 */
	@Override
	public void onDismiss()
	{
		activity.menuOpen = false;
		activity.menuPopup = null;
	}
}
