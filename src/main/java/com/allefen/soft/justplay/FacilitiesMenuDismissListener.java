package com.allefen.soft.justplay;

import android.widget.PopupWindow;

/**
 * Clears the open flag and the reference once the facilities popup closes, so the menu can be opened
 * again.
 */
class FacilitiesMenuDismissListener implements PopupWindow.OnDismissListener {
    final HomeActivity activity;

    FacilitiesMenuDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.facilitiesMenuOpen = false;
        // From here on, facilitiesMenuPopup reads null until the menu is opened again.
        activity.facilitiesMenuPopup = null;
    }
}
