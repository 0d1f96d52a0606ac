package com.allefen.soft.justplay;

/**
 * Dismisses both menus and scrolls the playlist to its first entry.
 */
class ResetToTopTask implements Runnable {
    final SettingsMenuItemClickListener holder;

    ResetToTopTask(SettingsMenuItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Clears every pending callback on the UI handler before the popups close.
        holder.activity.uiHandler.removeCallbacksAndMessages(null);
        holder.activity.playbackMenuPopup.dismiss();
        holder.activity.menuPopup.dismiss();
        holder.activity.playlistView.setSelection(0);
    }
}
