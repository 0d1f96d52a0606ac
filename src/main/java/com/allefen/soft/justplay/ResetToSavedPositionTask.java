package com.allefen.soft.justplay;

/**
 * Dismisses both menus and scrolls the playlist to the saved entry.
 */
class ResetToSavedPositionTask implements Runnable {
    final SettingsMenuItemClickListener holder;

    ResetToSavedPositionTask(SettingsMenuItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Clears every pending callback on the UI handler before closing the popups.
        holder.activity.uiHandler.removeCallbacksAndMessages(null);
        holder.activity.playbackMenuPopup.dismiss();
        holder.activity.menuPopup.dismiss();
        holder.activity.playlistView.setSelection(holder.activity.effectiveIndex);
    }
}
