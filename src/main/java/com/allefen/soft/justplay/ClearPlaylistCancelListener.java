/*
 * Handler for the No button of the clear-playlist confirmation: onClick is empty, so declining
 * leaves every playlist field unchanged, and the stored task is unused.
 */
package com.allefen.soft.justplay;

import android.content.DialogInterface;

class ClearPlaylistCancelListener implements DialogInterface.OnClickListener 
{
	// Member(s)
	//
	final ClearPlaylistTask task;


	// Constructor(s)
	//
	ClearPlaylistCancelListener(final ClearPlaylistTask task)
	{	this.task = task;	}


	// Method(s)
	//
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		// DO-NOTHING
	}

}
