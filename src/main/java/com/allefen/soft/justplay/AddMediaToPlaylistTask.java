/*
 * Clears pending uiHandler work, dismisses the main menu, resets filterIndex to 0 and opens the
 * file explorer popup.
 */
package com.allefen.soft.justplay;

class AddMediaToPlaylistTask implements Runnable
{
	// Member(s)
	//
	final PopupMenuItemClickListener listener;
	
	
	// Constructor(s)
	//
	AddMediaToPlaylistTask(final PopupMenuItemClickListener listener)
	{	this.listener = listener;	}

	
	// Method(s)
	//
	@Override
	public void run()
	{
		listener.activity.uiHandler.removeCallbacksAndMessages(null);
		listener.activity.menuPopup.dismiss();
		
		/**
		 * Reset filter...
		 */
		listener.activity.filterIndex = 0;
		
		// The reset above still happens when the explorer is already open; only the popup is not
		// shown a second time.
		if (listener.activity.fileExplorerOpen == false)
		{	listener.activity.showFileExplorerPopup();	}
	}
}
