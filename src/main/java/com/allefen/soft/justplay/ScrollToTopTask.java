/*
 * Facilities menu action that cancels pending uiHandler work, closes the facilities popup and the
 * main menu, and selects playlist row 0.
 */
package com.allefen.soft.justplay;

class ScrollToTopTask implements Runnable {
    final FacilitiesMenuItemClickListener holder;

    ScrollToTopTask(FacilitiesMenuItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.uiHandler.removeCallbacksAndMessages(null);
        holder.activity.facilitiesMenuPopup.dismiss();
        holder.activity.menuPopup.dismiss();
        holder.activity.playlistView.setSelection(0);
    }
}
