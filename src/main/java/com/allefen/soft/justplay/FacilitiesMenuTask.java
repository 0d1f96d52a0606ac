package com.allefen.soft.justplay;

class FacilitiesMenuTask implements Runnable
{
	// Member(s)
	//
	final PopupMenuItemClickListener listener;
	
	
	// Constructor(s)
	//
	FacilitiesMenuTask(final PopupMenuItemClickListener listener)
	{	this.listener = listener;	}

	
	// Method(s)
	//
	@Override
	public void run()
	{
		listener.activity.uiHandler.removeCallbacksAndMessages(null);
		// Opens the facilities menu only if it is not already open.
		if (listener.activity.facilitiesMenuOpen == false)
		{	listener.activity.showFacilitiesMenu();	}
	}
}
