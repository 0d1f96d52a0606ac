/*
 * Polls playlistUpdated every 100 ms on finishedLoadingHandler. Once the flag is set, the task
 * stops posting itself, sets hideToStatusBarPrompt and sends a local broadcast saying the home
 * activity has finished loading.
 */
package com.allefen.soft.justplay;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.allefen.soft.justplay.util.Logger;

class FinishedLoadingRunnable implements Runnable {
	
	final HomeActivity activity;
	
	FinishedLoadingRunnable(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public void run() {
        if ( activity.playlistUpdated ) {
            // Drops any other queued copy of this task, so the polling chain ends with this run.
            activity.finishedLoadingHandler.removeCallbacks(activity.finishedLoadingTask);
            activity.hideToStatusBarPrompt = true;
            Intent intent = new Intent( "INTENT__ACTION__HOME_ACTIVITY__FINISHED_LOADING" );
            intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
            // LocalBroadcastManager delivers the intent only to receivers registered within this
            // app's process.
            LocalBroadcastManager.getInstance( activity ).sendBroadcast(intent);
                    
            Logger.log("TAG_JUST_PLAY",">>>>>>>>>>>>>>>>>>>>>>>>>>>HomeActivity>>>>FinishedAllLoading");
            Logger.log("TAG_JUST_PLAY","@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@HomeActivity>>>>Send>>>>FINISHED_LOADING@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        }
        else {                              
	    	activity.finishedLoadingHandler.postDelayed( activity.finishedLoadingTask, 100);
        }
    }

}
