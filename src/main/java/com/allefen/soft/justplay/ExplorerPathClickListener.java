/*
 * Toggles the explorer path text's scrolling on each click, resuming it when it is stopped and
 * pausing it otherwise.
 */
package com.allefen.soft.justplay;

import android.view.View;

class ExplorerPathClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ExplorerPathClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.explorerPathText.isStopped()) {
            activity.explorerPathText.resume();
        } else {
            activity.explorerPathText.pause();
        }
    }
}
