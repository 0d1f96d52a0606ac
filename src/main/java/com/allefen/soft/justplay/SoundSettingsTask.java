/*
 * Clears pending uiHandler work and opens the volume menu only if volumeMenuOpen is false; unlike
 * SongInfoTask, it dismisses neither the facilities popup nor the main menu.
 */
package com.allefen.soft.justplay;

class SoundSettingsTask implements Runnable
{
	// Member(s)
	//
	final FacilitiesMenuItemClickListener listener;

	
	// Constructor(s)
	//
	SoundSettingsTask(final FacilitiesMenuItemClickListener listener)
	{	this.listener = listener;	}

	
	// Method(s)
	//
	@Override
	public void run()
	{
		listener.activity.uiHandler.removeCallbacksAndMessages(null);
		
		/**
		 * Show the volume menu...
		 */
		if (listener.activity.volumeMenuOpen == false)
		{	listener.activity.showVolumeMenu();	}
	}

}
