/*
 * Facilities menu action that clears pending uiHandler callbacks, closes the facilities popup and
 * the main menu, and inverts visualizerEnabled. Turning on attaches a visualizer only when the
 * service has none and then refreshes its state. Turning off stores the result of
 * releaseVisualizer back into the service, so the next turn-on checks getVisualizer() again.
 */
package com.allefen.soft.justplay;

import com.allefen.soft.justplay.visualizer.VisualizerHelper;
import com.allefen.soft.justplay.service.MainService;

class ToggleVisualizerTask implements Runnable {
    final FacilitiesMenuItemClickListener holder;

    ToggleVisualizerTask(FacilitiesMenuItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.uiHandler.removeCallbacksAndMessages(null);
        holder.activity.facilitiesMenuPopup.dismiss();
        holder.activity.menuPopup.dismiss();
        holder.activity.visualizerEnabled = !holder.activity.visualizerEnabled;
        if (holder.activity.visualizerEnabled) {
            if (MainService.getVisualizer() == null) {
                holder.activity.attachVisualizer();
            }
            holder.activity.updateVisualizerState();
        } else {
            MainService.setVisualizer(VisualizerHelper.releaseVisualizer(
                    MainService.getVisualizer()));
        }
    }
}
