/*
 * Wraps the activity's addSelectedMedia call as a Runnable, so it can be posted to a handler or
 * started on a thread.
 */
package com.allefen.soft.justplay;

class AddSelectedMediaRunnable implements Runnable {
	
	final HomeActivity activity;
	
	AddSelectedMediaRunnable(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public void run() {
                
		activity.addSelectedMedia();
    }
}
