/*
 * Delayed action for the sound level limit row of the sound settings list, posted by
 * SoundSettingsItemClickListener; it clears all pending uiHandler callbacks and closes no popup.
 */
package com.allefen.soft.justplay;

import com.allefen.soft.justplay.service.MainService;

class SoundLevelLimitClickTask implements Runnable {

    final SoundSettingsItemClickListener parent;

    SoundLevelLimitClickTask(SoundSettingsItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.uiHandler.removeCallbacksAndMessages(null);
        MainService.toast.showMessage("Test!: " + parent.activity.getResources().getString(R.string.menuitem_settings__sound__sound_level_limit));
    }
}
