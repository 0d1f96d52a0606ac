/*
 * Shows the splash layout and plays the frame animation held by its ImageView. The animation is
 * started from a runnable posted to the view, not directly in onCreate. A SplashScreenReceiver
 * listens on LocalBroadcastManager for two forced-close actions. It is registered in onResume and
 * removed in onPause, so it only hears them while the activity is resumed. Back does not close the
 * activity itself; it broadcasts the all-activity exit action instead.
 */
package com.allefen.soft.justplay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;

import com.allefen.soft.justplay.util.Logger;

public class SplashScreenActivity extends Activity
{
	// Member(s) accessed from the inner class(es)
	//
	ImageView splashImage;
	/**
	 * Set from the image's drawable in onCreate; the layout must give that ImageView an
	 * AnimationDrawable or the cast throws ClassCastException.
	 */
	AnimationDrawable splashAnimation;
	
	
	//___________________________________________________________________________________________________
	private BroadcastReceiver screenReceiver = new SplashScreenReceiver(this);
	

	private void registerScreenReceiver()
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("INTENT__ACTION__ALL_ACTIVITY__FORCED_CLOSE_ALL");
		intentFilter.addAction("INTENT__ACTION__SPLASH_SCREEN_ACTIVITY__FORCED_CLOSE");
		// Only broadcasts sent through LocalBroadcastManager in this process with one of these two
		// exact action strings reach the receiver.
		LocalBroadcastManager.getInstance(SplashScreenActivity.this).registerReceiver(screenReceiver, intentFilter);
	}
	
	
	private void unregisterScreenReceiver()
	{
		LocalBroadcastManager.getInstance(SplashScreenActivity.this).unregisterReceiver(screenReceiver);
	}
	
	
	//___________________________________________________________________________________________________
	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent("INTENT__ACTION__ALL_ACTIVITY__EXIT");
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		LocalBroadcastManager.getInstance(SplashScreenActivity.this).sendBroadcast(intent);
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@SplashScreenActivity>>>>Send>>>>EXIT@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
	}
	
	
	//___________________________________________________________________________________________________
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@SplashScreenActivity>>>>onCreate()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		
		splashImage = (ImageView) findViewById(R.id.imgVwSplashScreen);
		splashAnimation = (AnimationDrawable) splashImage.getDrawable();	
		// Posting to the view defers the start until onCreate has returned.
		splashImage.post(new SplashStartRunnable(this));
	}
	
	
	//___________________________________________________________________________________________________
	@Override
	protected void onDestroy()
	{
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@SplashScreenActivity>>>>onDestroy()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		super.onDestroy();
	}
	

	@Override
	protected void onPause()
	{
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@SplashScreenActivity>>>>onPause()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		
		// Paired with the registration in onResume, so each resume registers the receiver once and
		// each pause removes it.
		unregisterScreenReceiver();
		super.onPause();
	}
	
	
	@Override
	protected void onResume()
	{
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@SplashScreenActivity>>>>onResume()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		super.onResume();
		
		registerScreenReceiver();
	}
	
	
}
