package com.allefen.soft.justplay.audio;

import android.annotation.TargetApi;
import android.media.audiofx.Equalizer;

public class EqualizerHelper {
	@TargetApi(9)
	public static Equalizer createEqualizer(int priority, int audioSessionId) {
	    return new Equalizer(priority, audioSessionId);
	}
	/**
	 * Disables before releasing and always returns null, so callers can write equalizer =
	 * releaseEqualizer(equalizer). A null input is returned unchanged.
	 */
	@TargetApi(9)
	public static Equalizer releaseEqualizer(Equalizer equalizer) {
		if (equalizer != null) {
			if(equalizer.getEnabled()) {
				equalizer.setEnabled(false);
			}
			equalizer.release();
	        equalizer = null;
		}
		return equalizer;
	}
	@TargetApi(9)
	public static void setEqualizerEnabled(Equalizer equalizer, boolean enabled) {
		equalizer.setEnabled(enabled);
	}
}
