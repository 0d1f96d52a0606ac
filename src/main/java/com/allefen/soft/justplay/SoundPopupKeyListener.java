/*
 * Handles keys while the volume menu popup has focus. It works like the other popup key listeners,
 * with one addition: after a volume or MUTE key-up, it refreshes row 0 of volumeMenuListView
 * through refreshVolumeItem. A first MENU key-down plays a click sound and dismisses the popup.
 * Other key-ups go to the activity's onKeyUp.
 */
package com.allefen.soft.justplay;

import android.view.KeyEvent;
import android.view.View;

import com.allefen.soft.justplay.service.MainService;

class SoundPopupKeyListener implements View.OnKeyListener {
    final HomeActivity activity;

    SoundPopupKeyListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_MENU &&
                event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            MainService.volumeController.playClickSound(activity);
            activity.volumeMenuPopup.dismiss();
            result = true;
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch(keyCode) {

                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_VOLUME_UP:
                    activity.handleVolumeKey(keyCode, event);
                    // The refresh comes after handleVolumeKey, so row 0 is redrawn once the change
                    // has been applied.
                    activity.refreshVolumeItem(activity.volumeMenuListView, 0);
                    result = true;
                    break;
                case KeyEvent.KEYCODE_MUTE:
                    activity.toggleMute();
                    activity.refreshVolumeItem(activity.volumeMenuListView, 0);
                    result = true;
                    break;

                default:
                    result = activity.onKeyUp(keyCode, event);
                    break;
            }
        }
        return result;
    }
}
