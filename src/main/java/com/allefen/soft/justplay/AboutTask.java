/*
 * Runs after the About row's animation: clears everything pending on the activity's uiHandler,
 * dismisses the main menu popup, then opens an AboutDialog for the activity.
 */
package com.allefen.soft.justplay;

import com.allefen.soft.justplay.util.dialog.AboutDialog;

class AboutTask implements Runnable
{
	// Member(s)
	//
	final PopupMenuItemClickListener listener;
	
	
	// Constructor(s)
	//
	AboutTask(final PopupMenuItemClickListener listener)
	{	this.listener = listener;	}

	
	// Method(s)
	//
	@Override
	public void run()
	{
		listener.activity.uiHandler.removeCallbacksAndMessages(null);
		listener.activity.menuPopup.dismiss();
		
		/**
		 * Show about dialog...
		 */
		new AboutDialog(listener.activity).show();
	}
}
