/*
 * When the volume menu popup is dismissed, resets volumeMenuOpen to false and nulls
 * volumeMenuPopup, so both show that no volume menu is open.
 */
package com.allefen.soft.justplay;

import android.widget.PopupWindow;

class SoundPopupDismissListener implements PopupWindow.OnDismissListener {
    final HomeActivity activity;

    SoundPopupDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.volumeMenuOpen = false;
        activity.volumeMenuPopup = null;
    }
}
