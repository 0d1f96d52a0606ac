/*
 * Starts the splash activity's splashAnimation when run, so the start can be posted to a handler.
 */
package com.allefen.soft.justplay;

class SplashStartRunnable implements Runnable {
	
	final SplashScreenActivity activity;
	
	SplashStartRunnable(SplashScreenActivity activity) {
		this.activity = activity;
	}
		
	
	@Override
    public void run() {
		activity.splashAnimation.start();
    }

}
