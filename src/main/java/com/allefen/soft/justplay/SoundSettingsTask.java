package com.allefen.soft.justplay;

class SoundSettingsTask implements Runnable
{
	// Member(s)
	//
	final SettingsMenuItemClickListener listener;

	
	// Constructor(s)
	//
	SoundSettingsTask(final SettingsMenuItemClickListener listener)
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
