package com.allefen.soft.justplay;

/**
 * Dismisses both menus and scrolls the playlist to its first entry.
 */
class ResetToTopTask implements Runnable {
    final FacilitiesMenuItemClickListener holder;

    ResetToTopTask(FacilitiesMenuItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Clears every pending callback on the UI handler before the popups close.
        holder.activity.uiHandler.removeCallbacksAndMessages(null);
        holder.activity.facilitiesMenuPopup.dismiss();
        holder.activity.menuPopup.dismiss();
        holder.activity.playlistView.setSelection(0);
    }
}
