/*
 * Handles keys for the file explorer popup. A first MENU key-down plays a click sound and opens
 * the add-media menu, unless addMediaMenuOpen shows it is already open. On key-up, volume keys and
 * MUTE go to the activity's volume handling, and other keys go to the activity's onKeyUp. Any
 * other key-down, including a repeated MENU, returns false.
 */
package com.allefen.soft.justplay;

import android.view.KeyEvent;
import android.view.View;

import com.allefen.soft.justplay.service.MainService;

/**
 * Key handling for the file explorer popup.
 */
class FileExplorerKeyListener implements View.OnKeyListener {
    final HomeActivity activity;

    FileExplorerKeyListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_MENU &&
                event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            if (!activity.addMediaMenuOpen) {
                MainService.volumeController.playClickSound(activity);
                activity.showAddMediaMenu();
            }
            // True even when the menu was already open, so the MENU press still counts as handled.
            result = true;
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch(keyCode) {

                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_VOLUME_UP:
                    activity.handleVolumeKey(keyCode, event);
                    result = true;
                    break;
                case KeyEvent.KEYCODE_MUTE:
                    activity.toggleMute();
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
