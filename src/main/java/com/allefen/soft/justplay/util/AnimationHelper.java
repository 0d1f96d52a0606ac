/*
 * Loads an animation resource and starts it on a view, first clearing any animation the view is
 * already running, and posts a runnable to a given Handler after a delay in milliseconds.
 */
package com.allefen.soft.justplay.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationHelper {
	public static Animation applyAnimation(Context context, View v, int animationId) {
		Animation animation = AnimationUtils.loadAnimation(context, animationId);
		v.clearAnimation();
		v.startAnimation(animation);
		return animation;
	}
	
	public static void runDelayed(Handler handler, long delayMillis, Runnable r) {
		handler.postDelayed(r, delayMillis);
	}
}
