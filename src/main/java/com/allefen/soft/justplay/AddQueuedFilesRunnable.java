/*
 * Wraps the activity's addQueuedFiles call as a Runnable that a handler or thread can run.
 */
package com.allefen.soft.justplay;

class AddQueuedFilesRunnable implements Runnable{
	
	final HomeActivity activity;
	
	AddQueuedFilesRunnable(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public void run() {
		activity.addQueuedFiles();
    }
}
