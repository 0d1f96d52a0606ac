/*
 * Opens the add-media menu when the options button is clicked, unless addMediaMenuOpen shows it is
 * already open, in which case the click does nothing.
 */
package com.allefen.soft.justplay;

import android.view.View;

class OptionsButtonClickListener implements View.OnClickListener {
    final HomeActivity activity;

    OptionsButtonClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.addMediaMenuOpen) {
            activity.showAddMediaMenu();
        }
    }
}
