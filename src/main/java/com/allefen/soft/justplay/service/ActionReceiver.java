/*
 * Handles the two in-process broadcast actions MainService registers for. An exit request closes
 * every activity and ends the process. A notice that the home screen has loaded sets the static
 * flag that SplashChecker and onStartCommand read.
 */
package com.allefen.soft.justplay.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.allefen.soft.justplay.util.Logger;

class ActionReceiver extends BroadcastReceiver {
	final MainService service;
	ActionReceiver(MainService mainService) {
		service = mainService;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction() != null) {
			if(intent.getAction().equals("INTENT__ACTION__ALL_ACTIVITY__EXIT")) {
				Intent closeAllIntent = new Intent("INTENT__ACTION__ALL_ACTIVITY__FORCED_CLOSE_ALL");
				// To run from service
				closeAllIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				LocalBroadcastManager.getInstance(service).sendBroadcast(closeAllIntent);
				// Logger
				Logger.log("TAG_JUST_PLAY","@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@MainService>>>>Receive>>>>EXIT@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
				Logger.log("TAG_JUST_PLAY","@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@MainService>>>>Send>>>>FORCED_CLOSE_ALL@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
				//Stop the service
				service.stopSelf();
				// Ends the whole process right after stopSelf, so nothing later in this method
				// runs for an exit intent, including the second action check.
				System.exit(0);
		    }
			if(intent.getAction().equals("INTENT__ACTION__HOME_ACTIVITY__FINISHED_LOADING")) {
				Logger.log("TAG_JUST_PLAY","@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@MainService>>>>Receive>>>>HomeAct.FINISHED_LOADING@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
				MainService.homeLoaded = true;
		    }
		}
	}
}
