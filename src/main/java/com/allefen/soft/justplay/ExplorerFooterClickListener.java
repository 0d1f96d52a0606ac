/*
 * Toggles the explorer footer text's scrolling on each click: a stopped text is resumed and a
 * running one paused, so repeated clicks alternate between the two.
 */
package com.allefen.soft.justplay;

import android.view.View;

class ExplorerFooterClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ExplorerFooterClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.explorerFooterText.isStopped()) {
            activity.explorerFooterText.resume();
        } else {
            activity.explorerFooterText.pause();
        }
    }
}
