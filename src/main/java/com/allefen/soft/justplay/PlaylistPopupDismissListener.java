/*
 * When the playlist menu popup is dismissed, clears playlistMenuOpen and nulls playlistMenuPopup,
 * so both show that no playlist menu is open.
 */
package com.allefen.soft.justplay;

import android.widget.PopupWindow;

class PlaylistPopupDismissListener implements PopupWindow.OnDismissListener {
    final HomeActivity activity;

    PlaylistPopupDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.playlistMenuOpen = false;
        activity.playlistMenuPopup = null;
    }
}
