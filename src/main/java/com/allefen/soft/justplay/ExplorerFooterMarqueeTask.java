/*
 * Starts a scrolling marquee on the explorer footer text once the view has a width. While the
 * width is still 0, the task reposts itself on explorerFooterMarqueeHandler every
 * explorerFooterMarqueeDelayMs. After that it removes its own pending callbacks and decides once
 * whether the text needs to scroll. If explorerFooterText is null, the run does nothing and does
 * not reschedule.
 */
package com.allefen.soft.justplay;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

class ExplorerFooterMarqueeTask implements Runnable {
    final HomeActivity activity;

    ExplorerFooterMarqueeTask(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public void run()
    {
        if(activity.explorerFooterText != null)
        {
           // getWidth returns 0 until the view has been laid out, so scroller values computed now
           // would all be zero.
           if(activity.explorerFooterText.getWidth() == 0)
           {
              activity.explorerFooterMarqueeHandler.postDelayed(activity.explorerFooterMarqueeTask, activity.explorerFooterMarqueeDelayMs);
           } else
           {
              // Pending copies of this task are dropped so the marquee is configured only once.
              activity.explorerFooterMarqueeHandler.removeCallbacks(activity.explorerFooterMarqueeTask);
              // Text that fits inside the width gets no marquee, and clicks are turned off.
              if(activity.explorerFooterText.getTextLength() <= activity.explorerFooterText.getWidth())
              {
                 activity.explorerFooterText.setClickable(false);
              } else
              {
                 activity.explorerFooterText.setClickable(true);
                 activity.explorerFooterText.setDuration_base(15);
                 // The start x and the extra scroll distance both come from the width. A width of
                 // 300 gives startX -300 and dx extension 300, while the run begins at arbitrary x
                 // 0.
                 activity.explorerFooterText.setStartX(-activity.explorerFooterText.getWidth());
                 activity.explorerFooterText.setDx_extension(activity.explorerFooterText.getWidth());
                 activity.explorerFooterText.setIsStartAtArbitraryX(true);
                 activity.explorerFooterText.setStartX_arbitrary(0);
                 activity.explorerFooterText.setScroller(new Scroller(activity, new LinearInterpolator()));
                 activity.explorerFooterText.start();
              }
           }
        }
    }
}
