/*
 * Sets up scrolling for the media name text once the view has a width. Until then the task reposts
 * itself after mediaNameMarqueeDelayMs. Once it has a width, the task cancels its own pending
 * posts. A text that fits is made unclickable. A longer one is made clickable, given a linear
 * Scroller and started.
 */
package com.allefen.soft.justplay;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

class MediaNameMarqueeTask implements Runnable {
    final HomeActivity activity;

    MediaNameMarqueeTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        if (activity.mediaNameText.getWidth() == 0) {
            // View not laid out yet; try again shortly
            activity.mediaNameMarqueeHandler.postDelayed(activity.mediaNameMarqueeTask, activity.mediaNameMarqueeDelayMs);
        } else {
            // Removes any copy of this task still queued, so the setup below runs only once per
            // post.
            activity.mediaNameMarqueeHandler.removeCallbacks(activity.mediaNameMarqueeTask);
            // For example, a text length of 300 against a width of 320 fits, so no scrolling is
            // started.
            if (activity.mediaNameText.getTextLength() <= activity.mediaNameText.getWidth()) {
                activity.mediaNameText.setClickable(false);
            } else {
                activity.mediaNameText.setClickable(true);
                activity.mediaNameText.setDuration_base(15);
                // The start position is the negative of the view width, and the same width is
                // passed as the extension.
                activity.mediaNameText.setStartX(-activity.mediaNameText.getWidth());
                activity.mediaNameText.setDx_extension(activity.mediaNameText.getWidth());
                activity.mediaNameText.setIsStartAtArbitraryX(true);
                activity.mediaNameText.setStartX_arbitrary(0);
                activity.mediaNameText.setScroller(new Scroller(activity, new LinearInterpolator()));
                activity.mediaNameText.start();
            }
        }
    }
}
