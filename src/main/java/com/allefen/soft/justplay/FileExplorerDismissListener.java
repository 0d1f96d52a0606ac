/*
 * Tears down file explorer state when its popup is dismissed: it clears the open flag, destroys
 * the ad view if one exists, cancels and stops both marquee texts, releases the list view and
 * drops the popup reference.
 */
package com.allefen.soft.justplay;

import android.widget.PopupWindow;

class FileExplorerDismissListener implements PopupWindow.OnDismissListener {
    final HomeActivity activity;

    FileExplorerDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.fileExplorerOpen = false;
        if (activity.explorerAdView != null) {
            activity.explorerAdView.destroy();
        }
        // The posted marquee task is removed before the text is stopped and nulled, so it is never
        // run afterwards.
        activity.explorerPathMarqueeHandler.removeCallbacks(activity.explorerPathMarqueeTask);
        activity.explorerPathText.stop();
        activity.explorerPathText = null;
        activity.explorerFooterMarqueeHandler.removeCallbacks(activity.explorerFooterMarqueeTask);
        activity.explorerFooterText.stop();
        activity.explorerFooterText = null;
        activity.explorerListView.release();
        activity.fileExplorerPopup = null;
    }
}
