/*
 * Starts a scrolling marquee on the player footer text once the view has been laid out. While the
 * width is still 0, the task reposts itself every footerMarqueeDelayMs. Once the width is known,
 * it removes its pending callbacks and either disables clicks when the text fits or configures and
 * starts a linear Scroller. footerText must be non-null here, because it is read with no check.
 */
package com.allefen.soft.justplay;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

class FooterMarqueeTask implements Runnable {
    final HomeActivity activity;

    FooterMarqueeTask(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public void run()
    {
        // A width of 0 means layout has not happened yet, so the task retries later.
        if(activity.footerText.getWidth() == 0)
        {
            activity.footerMarqueeHandler.postDelayed(activity.footerMarqueeTask, activity.footerMarqueeDelayMs);
        } else
        {
            activity.footerMarqueeHandler.removeCallbacks(activity.footerMarqueeTask);
            if(activity.footerText.getTextLength() <= activity.footerText.getWidth())
            {
                activity.footerText.setClickable(false);
            } else
            {
                activity.footerText.setClickable(true);
                activity.footerText.setDuration_base(15);
                // Width 300 yields startX -300 and dx extension 300, with scrolling starting at
                // arbitrary x 0.
                activity.footerText.setStartX(-activity.footerText.getWidth());
                activity.footerText.setDx_extension(activity.footerText.getWidth());
                activity.footerText.setIsStartAtArbitraryX(true);
                activity.footerText.setStartX_arbitrary(0);
                activity.footerText.setScroller(new Scroller(activity, new LinearInterpolator()));
                activity.footerText.start();
            }
        }
    }
}
