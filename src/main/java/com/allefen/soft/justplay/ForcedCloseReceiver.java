/*
 * Finishes HomeActivity when either the app-wide forced-close action or the home-specific one is
 * received. Before finishing, it cancels the toast currently held by MainService and disables that
 * toast wrapper.
 */
package com.allefen.soft.justplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.Logger;

class ForcedCloseReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    ForcedCloseReceiver(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public void onReceive(Context context, Intent intent)
    {
        // The null check comes first because the next line calls equals on the action.
        if(intent.getAction() == null)
            return;
        if(intent.getAction().equals("INTENT__ACTION__ALL_ACTIVITY__FORCED_CLOSE_ALL") || intent.getAction().equals("INTENT__ACTION__HOME_ACTIVITY__FORCED_CLOSE"))
        {
            Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@HomeActivity>>>>Receive>>>>FORCED_CLOSE_ALL||FORCED_CLOSE@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
            // Cancelling the toast before finish keeps a pending message from showing after the
            // activity is gone. setEnabled(false) then blocks further ones.
            MainService.toast.getToast().cancel();
            MainService.toast.setEnabled(false);
            activity.finish();
        }
    }
}
