/*
 * Runs as the delayed action for the delete row of the playlist menu, posted by
 * PlaylistMenuItemClickListener; it clears uiHandler's queue and then closes the playlist menu
 * popup.
 */
package com.allefen.soft.justplay;

import com.allefen.soft.justplay.service.MainService;

class DeletePlaylistClickTask implements Runnable {

    final PlaylistMenuItemClickListener parent;

    DeletePlaylistClickTask(PlaylistMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // A null token removes every pending callback and message on uiHandler, not just this
        // task's.
        parent.activity.uiHandler.removeCallbacksAndMessages(null);
        MainService.toast.showMessage("Test!: " + parent.activity.getResources().getString(R.string.menuitem_playlist_menu__delete_playlist));
        parent.activity.playlistMenuPopup.dismiss();
    }
}
