package com.allefen.soft.justplay;

import android.widget.PopupWindow;

/**
 * Clears the open flag and the reference once the playback popup closes, so the menu can be opened
 * again.
 */
class MenuPopupDismissListener implements PopupWindow.OnDismissListener {
    final HomeActivity activity;

    MenuPopupDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.playbackMenuOpen = false;
        activity.playbackMenuPopup = null;
    }
}
