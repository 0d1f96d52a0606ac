/*
 * Opens the filter popup when the spinner text is clicked, but only while spinnerOpen is false; a
 * click while it is open does nothing.
 */
package com.allefen.soft.justplay;

import android.view.View;

class FilterSpinnerTextClickListener implements View.OnClickListener {
    final HomeActivity activity;

    FilterSpinnerTextClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.spinnerOpen) {
            activity.showFilterPopupWindow();
        }
    }
}
