/*
 * Facilities menu action that clears pending uiHandler work, closes the facilities popup and then
 * the main menu, and selects the last playlist row, which is getCount() minus one.
 */
package com.allefen.soft.justplay;

class ScrollToBottomTask implements Runnable {
    final FacilitiesMenuItemClickListener holder;

    ScrollToBottomTask(FacilitiesMenuItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.uiHandler.removeCallbacksAndMessages(null);
        holder.activity.facilitiesMenuPopup.dismiss();
        holder.activity.menuPopup.dismiss();
        holder.activity.playlistView.setSelection(holder.activity.playlistView.getCount() - 1);
    }
}
