/*
 * Wraps the activity's startLoadingPlaylist call as a Runnable that a handler can post.
 */
package com.allefen.soft.justplay;

class StartLoadingRunnable implements Runnable {
	
	final HomeActivity activity;
	
	StartLoadingRunnable(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public void run() {
		activity.startLoadingPlaylist();
    }

}
