/*
 * Cycles repeatMode 0, 1, 2, 3 and back to 0 on each click. It then calls updateRepeatMode so the
 * activity applies the new value.
 */
package com.allefen.soft.justplay;

import android.view.View;

class RepeatModeClickListener implements android.view.View.OnClickListener {
    final HomeActivity activity;

    RepeatModeClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public void onClick(View view)
    {
        activity.repeatMode = activity.repeatMode + 1;
        if(activity.repeatMode == 4)
        {
           activity.repeatMode = 0;
        }
        activity.updateRepeatMode();
    }
}
