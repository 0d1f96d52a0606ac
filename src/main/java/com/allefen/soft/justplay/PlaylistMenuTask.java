/*
 * Clears pending uiHandler work and opens the playlist menu only when playlistMenuOpen is false;
 * unlike the other main-menu tasks it leaves the main menu popup open.
 */
package com.allefen.soft.justplay;

class PlaylistMenuTask implements Runnable
{
	// Member(s)
	//
	final PopupMenuItemClickListener listener;
	
	
	// Constructor(s)
	//
	PlaylistMenuTask(final PopupMenuItemClickListener listener)
	{	this.listener = listener;	}

	
	// Method(s)
	//
	@Override
	public void run()
	{
		listener.activity.uiHandler.removeCallbacksAndMessages(null);
		if (listener.activity.playlistMenuOpen == false)
		{	listener.activity.showPlaylistMenu();	}
	}
}
