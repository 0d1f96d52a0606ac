/*
 * Static wrappers that create, enable or disable, and release an Equalizer bound to an audio
 * session, so callers hold the effect while these helpers handle its lifecycle.
 */
package com.allefen.soft.justplay.audio;

import android.annotation.TargetApi;
import android.media.audiofx.Equalizer;
import android.os.Build;

public class EqualizerHelper {
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static Equalizer createEqualizer(int priority, int audioSessionId) {
	    return new Equalizer(priority, audioSessionId);
	}
	/**
	 * Returns null in every case, so callers assign the result back to their own reference; the
	 * null assignment inside only clears the parameter.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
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
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void setEqualizerEnabled(Equalizer equalizer, boolean enabled) {
		equalizer.setEnabled(enabled);
	}
}
