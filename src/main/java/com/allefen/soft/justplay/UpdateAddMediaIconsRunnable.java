/*
 * Wraps the activity's updateAddMediaIcons call as a Runnable that a handler can post.
 */
package com.allefen.soft.justplay;

class UpdateAddMediaIconsRunnable implements Runnable {
	
	final HomeActivity activity;
	
	UpdateAddMediaIconsRunnable(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public void run() {
		activity.updateAddMediaIcons();
	}

}
