/*
 * On each click of the go-back control, moves to the parent folder and then calls
 * openFileExplorer, in that order.
 */
package com.allefen.soft.justplay;

import android.view.View;

class GoBackPathClickListener implements View.OnClickListener {
    final HomeActivity activity;

    GoBackPathClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goToParentFolder();
        activity.openFileExplorer();
    }
}
