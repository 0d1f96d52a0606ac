/*
 * Runs after the Clear playlist row's animation: clears pending uiHandler work, dismisses the main
 * menu, then asks for confirmation in a yes/no alert. Yes goes to ClearPlaylistConfirmListener,
 * which does the clearing; No goes to ClearPlaylistCancelListener, which does nothing. Both get
 * this task so they can reach the activity.
 */
package com.allefen.soft.justplay;

import com.allefen.soft.justplay.util.dialog.AlertDialogs;

class ClearPlaylistTask implements Runnable 
{
	// Member(s)
	//
	final PopupMenuItemClickListener listener;


	// Constructor(s)
	//
	ClearPlaylistTask(final PopupMenuItemClickListener listener)
	{	this.listener = listener;	}


	// Method(s)
	//
	@Override
	public void run()
	{
		listener.activity.uiHandler.removeCallbacksAndMessages(null);
		listener.activity.menuPopup.dismiss();


		AlertDialogs.showAlertWithNegative(listener.activity, true,

				listener.activity.getResources().getDrawable(R.drawable.ic_dialog_alert),

				listener.activity.getResources().getString(R.string.dialog_title__clear_playlist), 

				listener.activity.getResources().getString(R.string.dialog_message__clear_playlist),

				listener.activity.getResources().getString(R.string.yes), 

				new ClearPlaylistConfirmListener(ClearPlaylistTask.this), 

				listener.activity.getResources().getString(R.string.no),

				new ClearPlaylistCancelListener(ClearPlaylistTask.this));

	}
}
