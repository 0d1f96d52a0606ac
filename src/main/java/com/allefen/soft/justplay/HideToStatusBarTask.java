/*
 * Clears pending uiHandler work and dismisses the main menu before calling the activity's
 * hideToStatusBar, so the popup is closed first.
 */
package com.allefen.soft.justplay;

class HideToStatusBarTask implements Runnable
{
	// Member(s)
	//
	final PopupMenuItemClickListener listener;
	
	
	// Constructor(s)
	//
	HideToStatusBarTask(final PopupMenuItemClickListener listener)
	{	this.listener = listener;	}

	
	// Method(s)
	//
	@Override
	public void run()
	{
		listener.activity.uiHandler.removeCallbacksAndMessages(null);
		listener.activity.menuPopup.dismiss();
		listener.activity.hideToStatusBar();
	}
}
