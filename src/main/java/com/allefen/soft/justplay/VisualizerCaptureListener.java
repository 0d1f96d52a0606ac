/*
 * Passes waveform captures from an audio Visualizer to the activity's visualizerRenderer and does
 * nothing with FFT captures.
 */
package com.allefen.soft.justplay;

import android.media.audiofx.Visualizer;

class VisualizerCaptureListener implements Visualizer.OnDataCaptureListener {
	
	final HomeActivity activity;
	
	VisualizerCaptureListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public void onFftDataCapture(Visualizer dummie, byte[] fftData, int sampling) {
	}
	
	
	@Override
    public void onWaveFormDataCapture(Visualizer dummie, byte[] waveform, int sampling) {
                // The captured byte array is handed over as received.
                activity.visualizerRenderer.setWaveform(waveform);
    }

}
