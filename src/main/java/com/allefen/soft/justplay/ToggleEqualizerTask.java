/*
 * Posted from the facilities menu. It clears uiHandler, closes the facilities popup and the main
 * menu, then inverts equalizerEnabled and acts on the new value. Turning on shows the equalizer
 * scroll area, attaches an equalizer only if the service has none, and refreshes its state.
 * Turning off takes one of two paths, depending on whether an equalizer dialog exists.
 */
package com.allefen.soft.justplay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.allefen.soft.justplay.audio.EqualizerHelper;
import com.allefen.soft.justplay.service.MainService;

/**
 * Flips the equalizer on or off, creating or releasing the service's equalizer to match.
 */
class ToggleEqualizerTask implements Runnable {
    final FacilitiesMenuItemClickListener holder;

    ToggleEqualizerTask(FacilitiesMenuItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.uiHandler.removeCallbacksAndMessages(null);
        holder.activity.facilitiesMenuPopup.dismiss();
        holder.activity.menuPopup.dismiss();
        holder.activity.equalizerEnabled = !holder.activity.equalizerEnabled;
        if (holder.activity.equalizerEnabled) {
            holder.activity.equalizerScroll.setVisibility(View.VISIBLE);
            if (MainService.getEqualizer() == null) {
                holder.activity.attachEqualizer();
            }
            holder.activity.updateEqualizerState();
        } else {
            // With a dialog, turning off only closes the dialog if it is showing and forgets it.
            // The layout teardown and the release below run only when there is no dialog.
            if (holder.activity.equalizerDialog != null) {
                if (holder.activity.equalizerDialog.isShowing()) {
                    holder.activity.equalizerDialog.dismiss();
                }
                holder.activity.equalizerDialog = null;
            } else {
                holder.activity.equalizerLayout.removeAllViews();
                // The scroll area is reset to full width and wrap-content height before it is
                // hidden, so it has those params when shown again.
                holder.activity.equalizerScroll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.activity.equalizerScroll.setVisibility(View.GONE);
                // The service's equalizer is replaced by whatever releaseEqualizer returns, and a
                // later turn-on checks getEqualizer() again to decide whether to attach a new one.
                MainService.setEqualizer(EqualizerHelper.releaseEqualizer(
                        MainService.getEqualizer()));
            }
        }
    }
}
