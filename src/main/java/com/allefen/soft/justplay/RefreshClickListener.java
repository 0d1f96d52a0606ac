package com.allefen.soft.justplay;

import android.view.View;

/**
 * Moves up one folder, then opens the explorer on that folder.
 */
class RefreshClickListener implements View.OnClickListener {
    final HomeActivity activity;

    RefreshClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goToParentFolder();
        activity.openFileExplorer();
    }
}
