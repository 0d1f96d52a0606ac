/*
 * Opens the main menu on click. While menuOpen is set, the click does nothing.
 */
package com.allefen.soft.justplay;

import android.view.View;

class MenuButtonClickListener implements android.view.View.OnClickListener {
    final HomeActivity activity;

    MenuButtonClickListener(HomeActivity homeactivity) {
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
