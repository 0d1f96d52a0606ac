/*
 * Starts the scrolling of the explorer path text once the view has been laid out, and only when
 * the text is wider than its view. It polls by reposting activity.explorerPathMarqueeTask until
 * the view has a width. The activity field must therefore hold this instance for the polling to
 * reach it.
 */
package com.allefen.soft.justplay;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

class ExplorerPathMarqueeTask implements Runnable 
{
	// Member(s)
	//
	final HomeActivity activity;


	// Constructor(s)
	//
	ExplorerPathMarqueeTask(final HomeActivity activity)
	{	this.activity = activity;	}


	// Method(s)
	//
	@Override
	public void run() 
	{
		// With no path view nothing happens and no retry is scheduled.
		if (activity.explorerPathText != null)
		{	/**
			 * Continue only if we're fully initialized...
			 */
			if (activity.explorerPathText.getWidth() == 0)
			{	/**
				 * Ensure that we're measured...
				 */ 
				activity.explorerPathMarqueeHandler.postDelayed(activity.explorerPathMarqueeTask, activity.explorerPathMarqueeDelayMs);
			}
			else
			{
				// Cancels any other queued run of this task before the marquee is configured.
				activity.explorerPathMarqueeHandler.removeCallbacks(activity.explorerPathMarqueeTask);

				/**
				 * Start only if the marquee_text is bigger than the container...
				 */
				if (activity.explorerPathText.getTextLength() <= activity.explorerPathText.getWidth())
				{
					activity.explorerPathText.setClickable(false);
				}
				else
				{
					activity.explorerPathText.setClickable(true);
					activity.explorerPathText.setDuration_base(15);
					// Starts one view-width left of the text; for a width of 300 the start x is
					// -300, with the scroll extended by 300.
					activity.explorerPathText.setStartX(-activity.explorerPathText.getWidth());
					activity.explorerPathText.setDx_extension(activity.explorerPathText.getWidth());
					activity.explorerPathText.setIsStartAtArbitraryX(true);
					activity.explorerPathText.setStartX_arbitrary(0);
					activity.explorerPathText.setScroller(new Scroller(activity, new LinearInterpolator()));
					activity.explorerPathText.start();
				}
			}
		}
	}
}
