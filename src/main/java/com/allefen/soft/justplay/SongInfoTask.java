package com.allefen.soft.justplay;

import com.allefen.soft.justplay.util.dialog.AlertDialogs;
import com.allefen.soft.justplay.util.list.FileListAdapterTp05b02;

class SongInfoTask implements Runnable
{
	// Member(s)
	//
	final FacilitiesMenuItemClickListener listener;

	
	// Constructor(s)
	//
	SongInfoTask(final FacilitiesMenuItemClickListener listener)
	{	this.listener = listener;	}

	
	// Method(s)
	//
	@Override
	public void run()
	{
		listener.activity.uiHandler.removeCallbacksAndMessages(null);

		// Both popups are dismissed before the dialog; facilitiesMenuPopup and menuPopup must both
		// be non-null here.
		listener.activity.facilitiesMenuPopup.dismiss();
		listener.activity.menuPopup.dismiss();

		// Info is shown only while playlistEmpty is false; once the playlist is cleared, the flag is
		// set and nothing is shown.
		if (listener.activity.playlistEmpty == false)
		{
			AlertDialogs.showAlert(listener.activity, true,
					listener.activity.getResources().getDrawable(R.drawable.ic_dialog_info),
					listener.activity.getResources().getString(R.string.dialog_title__song_info),
					"> File Path:\n" + (listener.activity.effectiveIndex + 1) + ") " + listener.activity.playlistPaths.get(listener.activity.effectiveIndex) + 
					"\n\n" + "> Song Duration:\n" + ((FileListAdapterTp05b02) listener.activity.playlistView.getAdapter()).getDescription(listener.activity.effectiveIndex) + 
					"\n\n" + "> Total Songs:\n" + listener.activity.playlistPaths.size() + " song(s)",
					
					listener.activity.getResources().getString(R.string.ok), 
					new EmptyDialogClickListener(SongInfoTask.this));
		}
	}

}
