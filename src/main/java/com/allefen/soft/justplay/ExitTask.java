/*
 * Runs after the Exit row's animation: clears pending uiHandler work, dismisses the main menu and
 * broadcasts the all-activity exit action, as SplashScreenActivity does on Back.
 */
package com.allefen.soft.justplay;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.allefen.soft.justplay.util.Logger;

class ExitTask implements Runnable
{
	// Member(s)
	//
	final PopupMenuItemClickListener listener;
	
	
	// Constructor(s)
	//
	ExitTask(final PopupMenuItemClickListener listener)
	{	this.listener = listener;	}

	
	// Method(s)
	//
	@Override
	public void run()
	{
		listener.activity.uiHandler.removeCallbacksAndMessages(null);
		listener.activity.menuPopup.dismiss();
		
		Intent intent = new Intent("INTENT__ACTION__ALL_ACTIVITY__EXIT");
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// LocalBroadcastManager delivers only to receivers registered with it in this process for
		// this exact action string.
		LocalBroadcastManager.getInstance(listener.activity).sendBroadcast(intent);
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@HomeActivity>>>>Send>>>>EXIT@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
	}
}
