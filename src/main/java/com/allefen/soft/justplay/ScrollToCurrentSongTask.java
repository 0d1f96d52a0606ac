/*
 * Posted from the facilities menu. It first clears every pending uiHandler callback, then closes
 * the facilities popup before the main menu, and selects the playlist row at effectiveIndex.
 */
package com.allefen.soft.justplay;

/**
 * Dismisses both menus and scrolls the playlist to the current entry.
 */
class ScrollToCurrentSongTask implements Runnable {
    final FacilitiesMenuItemClickListener holder;

    ScrollToCurrentSongTask(FacilitiesMenuItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.uiHandler.removeCallbacksAndMessages(null);
        holder.activity.facilitiesMenuPopup.dismiss();
        holder.activity.menuPopup.dismiss();
        holder.activity.playlistView.setSelection(holder.activity.effectiveIndex);
    }
}
