/*
 * Advances the view's end scroll, which startEndScroll posts, and reposts itself every
 * endPollDelayMs until the scroller finishes.
 */
package com.allefen.soft.justplay.view.custom;

import android.view.View;

class ScrollEndTask implements Runnable {
	final ScrollTextView03 view;

	ScrollEndTask(ScrollTextView03 view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.computeScroll();

		// once the scroll is finished, stop polling
		if (view.scroller.isFinished()) {
			view.endHandler.removeCallbacks(view.endTask);

			// Only a stopped view is made visible again and marked active here.
			if (view.stopped) {
				view.active = true;
				view.setVisibility(View.VISIBLE);
			}
			view.endReady = true;
		} else {
			view.endHandler.postDelayed(view.endTask, view.endPollDelayMs);
		}
	}
}
