/*
 * Clears all pending uiHandler work and only shows the languages menu title as a toast through
 * MainService.toast; no language is changed here.
 */
package com.allefen.soft.justplay;

import com.allefen.soft.justplay.service.MainService;

class LanguagesSettingsTask implements Runnable
{
	// Member(s)
	//
	final FacilitiesMenuItemClickListener listener;

	
	// Constructor(s)
	//
	LanguagesSettingsTask(final FacilitiesMenuItemClickListener listener)
	{	this.listener = listener;	}

	
	// Method(s)
	//
	@Override
	public void run()
	{
		listener.activity.uiHandler.removeCallbacksAndMessages(null);
		MainService.toast.showMessage(listener.activity.getResources().getString(R.string.menuitem_settings__languages));
	}

}
