package com.allefen.soft.justplay;

import android.view.View;

/**
 * Opens the main menu unless it is already open.
 */
class ShowControlsClickListener implements android.view.View.OnClickListener {
    final HomeActivity activity;

    ShowControlsClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public void onClick(View view)
    {
        if(!activity.menuOpen)
        {
           activity.showMainMenu();
        }
    }
}
