/*
 * Polls on the service's handler to decide when the splash screen may close. It needs at least
 * three seconds since onCreate plus the home activity's loaded flag. Then it shows the media
 * player layout and broadcasts the splash's forced-close action.
 */
package com.allefen.soft.justplay.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.allefen.soft.justplay.HomeActivity;
import com.allefen.soft.justplay.util.Logger;

class SplashChecker implements Runnable {
	final MainService service;
	SplashChecker(MainService mainService) {
		service = mainService;
	}
	@Override
	public void run() {
		service.currentTime = System.currentTimeMillis();
		service.elapsedTime = service.currentTime - service.startTime;
		// Both conditions must hold: if home loads at 1 s, closing waits until just past 3 s; if
		// home loads at 5 s, polling continues every 100 ms until then.
		if (service.elapsedTime > 3000L && MainService.homeLoaded) {
			// Removing callbacks
			service.handler.removeCallbacks(service.splashChecker);
			// Activating mediaplayer layout
			HomeActivity.getInstance().getMediaPlayerLayout().setVisibility(View.VISIBLE);
			Intent intent = new Intent("INTENT__ACTION__SPLASH_SCREEN_ACTIVITY__FORCED_CLOSE");
			// To run from service
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
			Logger.log("TAG_JUST_PLAY",
					"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@MainService>>>>getReLayout__mediaplayer02a().setVisibility(View.VISIBLE)"
					+ "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
			Logger.log("TAG_JUST_PLAY",
					"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@MainService>>>>Send>>>>Action.SplashScreenAct.FORCED_CLOSE"
					+ "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		} else {
			service.handler.postDelayed(service.splashChecker, 100);
		}
	}
}
