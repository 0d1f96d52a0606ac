package com.allefen.soft.justplay.view.custom;

class ScrollTickTask implements Runnable {
	final ScrollTextView03 view;

	ScrollTickTask(ScrollTextView03 view) {
		this.view = view;
	}

	@Override
	public void run() {
		// remove the tick from tick count since this one there is
		// finished
		view.tickCount--;

		// run the on scrolling tick
		view.onScrollTick();
	}
}
