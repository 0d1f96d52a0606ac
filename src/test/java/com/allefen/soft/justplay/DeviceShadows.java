package com.allefen.soft.justplay;

import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * The host's device part, given to every test in robolectric.properties: the player, equalizer and
 * visualizer behave as a device's do where Robolectric's own shadows fall short.
 */
public class DeviceShadows {
	/**
	 * The host's media part for seeks and failed files: while a seek is pending the player reports
	 * its target, as Android's players do, where Robolectric's player reports the old position
	 * until the looper runs.
	 */
	@Implements(MediaPlayer.class)
	public static class SeekingPlayer extends ShadowMediaPlayer {
		private int repeatedSeeks = 0;

		@Implementation
		@Override
		protected int getCurrentPosition() {
			// A negative pending seek means none is pending.
			return getPendingSeek() >= 0 ? getPendingSeek() : super.getCurrentPosition();
		}

		/** As Android's player does, a player whose data source failed cannot be prepared. */
		@Implementation
		@Override
		protected void prepare() {
			// Media info is null for a path that AppHost.register never gave a duration.
			if (getMediaInfo() == null) {
				throw new IllegalStateException("prepare() with no data source");
			}
			super.prepare();
		}

		/**
		 * As Android's player does, a seek before the start goes to 0. A seek to the target already
		 * pending only waits for it; a thousand of them in a row mean that the app spins on its UI
		 * thread, and the run stops there instead of hanging.
		 */
		@Implementation
		@Override
		protected void seekTo(long msec, int mode) {
			long target = Math.max(0, msec);
			// Clamping comes before the comparison, so repeated seeks to -5 and to 0 count as the
			// same target. Any other target resets the count.
			repeatedSeeks = target == getPendingSeek() ? repeatedSeeks + 1 : 0;
			if (repeatedSeeks == 1000) {
				throw new AssertionError("the app seeks to " + msec + " again and again on its UI thread");
			}
			super.seekTo(target, mode);
		}
	}

	/** The device's equalizer: bands from -15 to +15 dB, all flat at the start. */
	@Implements(Equalizer.class)
	public static class DeviceEqualizer extends ShadowEqualizer {
		@Override
		protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
			// duplicate leaves the caller's buffer position alone, and the order is set because a
			// duplicate starts big-endian.
			switch (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0)) {
				case Equalizer.PARAM_LEVEL_RANGE:
					// Two shorts in millibels at offsets 0 and 2: -1500 to 1500 is -15 to +15 dB.
					return Optional.of(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putShort(0, (short) -1500).putShort(2, (short) 1500));
				case Equalizer.PARAM_BAND_LEVEL:
					// Two zero bytes: level 0, a flat band.
					return Optional.of(ByteBuffer.allocate(2));
				default:
					return super.getDefaultParameter(parameter);
			}
		}
	}

	/** The device's visualizer: captures of 128 to 1024 samples. */
	@Implements(Visualizer.class)
	public static class DeviceVisualizer extends ShadowVisualizer {
		@Implementation
		protected static int[] getCaptureSizeRange() {
			// The smallest and the largest capture size, in that order.
			return new int[] {128, 1024};
		}
	}
}
