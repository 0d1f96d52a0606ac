package com.allefen.soft.justplay;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener
{
	// Member(s)
	//
	final HomeActivity activity;
	

	// Constructor(s)
	//
	ConfirmDialogListener(final HomeActivity activity)
	{
		this.activity = activity;
	}


	// Method(s)
	//
	@Override
	public void onClick(DialogInterface dialog, int which) //callback
	{
		// Positive button of the hide-to-status-bar confirmation: playback goes on in the background.
		activity.hideToStatusBar();
	}
}
