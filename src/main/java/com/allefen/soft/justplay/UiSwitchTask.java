package com.allefen.soft.justplay;

class UiSwitchTask implements Runnable
{
	// Member(s)
	//
	final PopupMenuItemClickListener listener;
	
	
	// Constructor(s)
	//
	UiSwitchTask(final PopupMenuItemClickListener listener)
	{	this.listener = listener;	}

	
	// Method(s)
	//
	@Override
	public void run()
	{
		listener.activity.uiHandler.removeCallbacksAndMessages(null);
		listener.activity.menuPopup.dismiss();
		// Same action as UiSwitchButtonClickListener, reached from the menu.
		listener.activity.cyclePlayerSections();
	}
}
