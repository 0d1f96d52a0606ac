/*
 * Static wrappers that build a Visualizer on an audio session with the largest capture size and a
 * data listener, switch it on or off, and release it.
 */
package com.allefen.soft.justplay.visualizer;

import android.annotation.TargetApi;
import android.media.audiofx.Visualizer;
import android.os.Build;

public class VisualizerHelper {
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static Visualizer createVisualizer(int audioSessionId, Visualizer.OnDataCaptureListener listener, int rate, boolean waveform, boolean fft) {
		Visualizer visualizer = new Visualizer(audioSessionId);
		// Capture size can only change while the visualizer is disabled, so it is set here before
		// any enable; index 1 of the range is the maximum.
		visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
		visualizer.setDataCaptureListener(listener, rate, waveform, fft);
	    return visualizer;
	}
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static Visualizer releaseVisualizer(Visualizer visualizer) {
		if (visualizer != null) {
			if(visualizer.getEnabled()) {
				visualizer.setEnabled(false);
			}
			visualizer.release();
	        visualizer = null;
		}
		return visualizer;
	}
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void setVisualizerEnabled(Visualizer visualizer, boolean enabled) {
		visualizer.setEnabled(enabled);
	}
}
