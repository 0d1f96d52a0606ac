/*
 * Closes the splash screen on either of two forced-close actions, one aimed at all activities and
 * one at the splash screen alone. It stops the splash image's animation and finishes the activity.
 */
package com.allefen.soft.justplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allefen.soft.justplay.util.Logger;

class SplashScreenReceiver extends BroadcastReceiver {
	
	final SplashScreenActivity activity;
	
    SplashScreenReceiver(SplashScreenActivity activity) {
    	this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The action is checked for null first, so an intent without an action is ignored instead
		// of failing on equals.
		if (( intent.getAction() != null ) && (
											(
                                                 	intent.getAction().equals("INTENT__ACTION__ALL_ACTIVITY__FORCED_CLOSE_ALL")
                                                    || intent.getAction().equals("INTENT__ACTION__SPLASH_SCREEN_ACTIVITY__FORCED_CLOSE")                                                 
                                              )
												)
			){
				Logger.log("TAG_JUST_PLAY","@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@SplashScreenActivity>>>>Receive>>>>FORCED_CLOSE_ALL||FORCED_CLOSE@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
                                
                        // Clearing the animation first stops it on the image before the activity
                        // ends.
                        activity.splashImage.clearAnimation();
                        activity.finish();
        }
	}

}
