/*
 * Delayed action for the sound theme row of the sound settings list. After clearing pending
 * uiHandler callbacks, it also closes popups, so volumeMenuPopup, facilitiesMenuPopup and
 * menuPopup must all be non-null when it runs.
 */
package com.allefen.soft.justplay;

import com.allefen.soft.justplay.service.MainService;

class SoundThemeClickTask implements Runnable {

    final SoundSettingsItemClickListener parent;

    SoundThemeClickTask(SoundSettingsItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.uiHandler.removeCallbacksAndMessages(null);
        MainService.toast.showMessage("Test!: " + parent.activity.getResources().getString(R.string.menuitem_settings__sound__sound_theme));
        // The popups close from the innermost outward: volume, then facilities, then the main menu.
        parent.activity.volumeMenuPopup.dismiss();
        parent.activity.facilitiesMenuPopup.dismiss();
        parent.activity.menuPopup.dismiss();
    }
}
