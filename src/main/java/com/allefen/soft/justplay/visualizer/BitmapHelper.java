package com.allefen.soft.justplay.visualizer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

public class BitmapHelper {
	/**
	 * The view is never attached to a window, so it is measured and laid out at the screen size
	 * before it is drawn into the bitmap.
	 */
	public static Bitmap getVisualizerBitmap(View view) {
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// Layout sets the width and height read here, so the bitmap is screen-sized. Without
		// measure and layout both would be 0, and createBitmap rejects a zero size.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
