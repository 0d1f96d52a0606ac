/*
 * Checks the player's controls through real button clicks on a started app. Each test writes short
 * WAV files of known lengths to a temporary folder and launches with them as the saved playlist.
 * It then clicks buttons through AppHost and advances the clock with idle. Helpers read the status
 * line and time labels, the drawable each button was created from, MainService's static player and
 * the foreground notification. The last test calls TimeFormatter directly.
 */
package com.allefen.soft.justplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.TimeFormatter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Playback controls, repeat and shuffle, driven through the player's buttons. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	/**
	 * View ids of the player's buttons and of its current and total time labels.
	 */
	static final int PLAY = R.id.imgBtnPlay__reLayout__mediaplayer02a, STOP = R.id.imgBtnStop__reLayout__mediaplayer02a,
			NEXT = R.id.imgBtnNext__reLayout__mediaplayer02a, PREV = R.id.imgBtnPrevious__reLayout__mediaplayer02a,
			FWD = R.id.imgBtnForward__reLayout__mediaplayer02a, BACK = R.id.imgBtnBackward__reLayout__mediaplayer02a,
			REPEAT = R.id.imgBtnRepeat__reLayout__mediaplayer02a, SHUFFLE = R.id.imgBtnShuffle__reLayout__mediaplayer02a,
			CUR = R.id.txVwCurrentDuration__reLayout__mediaplayer02a, TOTAL = R.id.txVwTotalDuration__reLayout__mediaplayer02a;

	@Rule
	public TemporaryFolder music = new TemporaryFolder();

	private AppHost host;

	/** A later start with the playlist One (8 s), Two (2 s), Three (3 s). */
	private void start() throws Exception {
		// The lengths are chosen so one 5 s forward step fits inside One but runs past the end of
		// Two and Three.
		host = AppHost.launchWith(AppHost.wav(music.getRoot(), "One.wav", 8000),
				AppHost.wav(music.getRoot(), "Two.wav", 2000), AppHost.wav(music.getRoot(), "Three.wav", 3000));
	}

	private String text(int id) {
		return ((TextView) host.home.findViewById(id)).getText().toString();
	}

	private String status() {
		return text(R.id.txVwMediaName__reLayout__mediaplayer02a);
	}

	private int image(int id) {
		// This is the resource id the button's image was created from, so the test can tell play
		// from pause and tell the repeat and shuffle states apart.
		return shadowOf(((ImageButton) host.home.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static boolean playing() {
		// Before any player exists this gives false rather than failing.
		return MainService.getMediaPlayer() != null && MainService.getMediaPlayer().isPlaying();
	}

	private void assertTrack(String status, String current, boolean playing) {
		assertEquals(status, status());
		assertEquals(current, text(CUR));
		assertEquals(playing, playing());
	}

	/** The status bar notification (id 1, the foreground notification's id): title / text. */
	private String notice() {
		Bundle extras = shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1).extras;
		return extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	private void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// The pointer sits at the view's vertical middle, so only x chooses a spot on the seek
		// bar.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
	}

	@Test
	public void playPauseStopStepsNextPreviousAndSeekBarFollowTheTrack() throws Exception {
		start();
		assertTrack("1) One", "00:00", false);
		assertEquals("00:08", text(TOTAL));

		host.click(PLAY);
		assertTrue(playing());
		assertEquals(R.drawable.selector_btn_pause, image(PLAY));
		assertEquals("1) One", AppHost.toast());
		// One second of clock time while playing moves the current time from 00:00 to 00:01.
		host.idle(1000);
		assertEquals("00:01", text(CUR));
		assertEquals("JustPlay - 1) One / 00:08, File Path: " + new File(music.getRoot(), "One.wav"), notice());

		// The second Play click pauses, so the next second of idle leaves the time at 00:01.
		host.click(PLAY);
		assertEquals(R.drawable.selector_btn_play, image(PLAY));
		host.idle(1000);
		assertTrack("1) One", "00:01", false);
		host.click(PLAY);
		assertTrue(playing());

		// Forward adds 5 s to 00:01, giving 00:06; Backward then takes it back to 00:01.
		host.click(FWD);
		assertEquals("00:06", text(CUR));
		host.click(BACK);
		assertEquals("00:01", text(CUR));

		host.click(NEXT);
		assertTrack("2) Two", "00:00", true);
		assertEquals("00:02", text(TOTAL));
		assertEquals("JustPlay - 2) Two / 00:02, File Path: " + new File(music.getRoot(), "Two.wav"), notice());
		// Previous, pressed at the start of Two, loads One from 00:00 and keeps playing.
		host.click(PREV);
		assertTrack("1) One", "00:00", true);

		View bar = host.home.findViewById(R.id.skBrProgress__reLayout__mediaplayer02a);
		// Touching the middle of the bar on an 8 s track gives 00:04. The time label follows the
		// touch, and Forward stays disabled until the touch is released.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f);
		touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f);
		assertEquals("00:04", text(CUR));
		assertFalse(host.home.findViewById(FWD).isEnabled());
		touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f);
		host.idle(200);
		assertTrack("1) One", "00:04", true);
		assertTrue(host.home.findViewById(FWD).isEnabled());

		// Stop rewinds to 00:00 and puts the play image back.
		host.click(STOP);
		assertTrack("1) One", "00:00", false);
		assertEquals(R.drawable.selector_btn_play, image(PLAY));
	}

	@Test
	public void repeatCyclesItsFourModesAndShufflePlaysEveryTrackOnceThenGoesBackToOrder() throws Exception {
		start();
		host.click(PLAY);
		// The repeat button cycles through these four modes in this order; only Repeat track, at
		// index 1, turns on the player's own looping.
		String[] toasts = {"Repeat all", "Repeat track", "Repeat track one time", "Repeat none"};
		int[] images = {R.drawable.selector_btn_repeat_all, R.drawable.selector_btn_repeat_track,
				R.drawable.selector_btn_repeat_track_onetime, R.drawable.selector_btn_repeat_none};
		for (int mode = 0; mode < 4; mode++) {
			host.click(REPEAT);
			assertEquals(toasts[mode], AppHost.toast());
			assertEquals(images[mode], image(REPEAT));
			assertEquals(mode == 1, MainService.getMediaPlayer().isLooping());
		}

		host.click(SHUFFLE);
		assertEquals("Shuffle on", AppHost.toast());
		assertEquals(R.drawable.selector_btn_shuffle, image(SHUFFLE));
		// The track already playing plus two Next presses must cover all three tracks. After the
		// fourth Repeat click the mode is back to none, so a further Next at the end of the pass
		// stays on the last track.
		Set<String> heard = new HashSet<>(Arrays.asList(status()));
		host.click(NEXT);
		heard.add(status());
		host.click(NEXT);
		heard.add(status());
		assertEquals(new HashSet<>(Arrays.asList("1) One", "2) Two", "3) Three")), heard);
		String last = status();
		host.click(NEXT);
		assertEquals(last, status());
		assertTrue(playing());

		host.click(SHUFFLE);
		assertEquals("Shuffle off", AppHost.toast());
		assertEquals(R.drawable.selector_btn_shuffle_none, image(SHUFFLE));
		// With shuffle off, Next moves on in list order from the playing index and stops at the
		// last track; for example, index 2 gives min(3, 2) = 2, which is Three.
		int current = host.home.effectiveIndex;
		host.click(NEXT);
		assertEquals(new String[] {"1) One", "2) Two", "3) Three"}[Math.min(current + 1, 2)], status());
	}

	@Test
	public void nextAndPreviousAtTheListEndsFollowTheRepeatModeInOrderAndInAShufflePass() throws Exception {
		start();
		// Repeat none: previous stays on the first track, next on the last.
		host.click(PREV);
		// Previous from the first track with repeat none leaves it unchanged.
		assertEquals("1) One", status());
		host.click(NEXT);
		host.click(NEXT);
		host.click(NEXT);
		assertEquals("3) Three", status());

		// A fixed shuffle order One, Three, Two: Three is playing, so the pass starts at order
		// position 1 (shuffleBase) and runs 1, 2, 3 (read as 0).
		host.click(SHUFFLE);
		// This replaces the private shuffle order through reflection; updateShuffleIndex then
		// finds the playing track's position in the new order.
		Field order = HomeActivity.class.getDeclaredField("shuffleOrder");
		order.setAccessible(true);
		order.set(host.home, new ArrayList<>(Arrays.asList(0, 2, 1)));
		host.home.updateShuffleIndex();
		// Next goes from position 1 to 2 (Two), then to 0 (One), then stays. Previous then goes
		// back to Two and Three and stops at position 1, where the pass began.
		String[] pass = {"2) Two", "1) One", "1) One", "2) Two", "3) Three", "3) Three"};
		for (int i = 0; i < pass.length; i++) {
			host.click(i < 3 ? NEXT : PREV);
			assertEquals(pass[i], status());
		}
		// Repeat all: the pass wraps both ways.
		host.click(REPEAT);
		// With repeat all, Previous at the start of the pass wraps to One, and Next wraps back to
		// Three.
		host.click(PREV);
		assertEquals("1) One", status());
		host.click(NEXT);
		assertEquals("3) Three", status());

		// In order, repeat all, track and track one time wrap at the ends.
		host.click(SHUFFLE);
		// Three is playing, so Next wraps in list order to One and Previous wraps back to Three.
		host.click(NEXT);
		assertEquals("1) One", status());
		host.click(PREV);
		assertEquals("3) Three", status());
		host.click(REPEAT);
		host.click(NEXT);
		assertEquals("1) One", status());
		host.click(REPEAT);
		host.click(PREV);
		assertEquals("3) Three", status());
	}

	@Test
	public void forwardAndBackwardStepFiveSecondsAndCrossToTheNeighbourTracksAtTheEnds() throws Exception {
		start();
		// Repeat none, paused: steps stop at the ends; there forward loads the next track, backward
		// the previous one at its end; the first and last tracks stay.
		host.click(BACK);
		// Backward at 00:00 on the first track stays put.
		assertTrack("1) One", "00:00", false);
		host.click(FWD);
		assertTrack("1) One", "00:05", false);
		// A 5 s step from 00:05 is held at One's 8 s end; the next Forward, pressed at the end,
		// loads Two from its start.
		host.click(FWD);
		assertTrack("1) One", "00:08", false);
		host.click(FWD);
		assertTrack("2) Two", "00:00", false);
		host.click(NEXT);
		// Backward at the start of Three loads Two at its 2 s end; one more Backward can only go
		// down to 00:00.
		host.click(BACK);
		assertTrack("2) Two", "00:02", false);
		host.click(BACK);
		assertTrack("2) Two", "00:00", false);

		// Playing: backward at the start goes on 1 s before the end of the previous track.
		host.click(PLAY);
		// Two presses end on One at 00:07, one second before its 8 s end.
		host.click(BACK);
		host.click(BACK);
		assertTrack("1) One", "00:07", true);

		host.click(NEXT);
		host.click(NEXT);
		host.click(STOP);
		// After Stop on Three, a 5 s step from 00:00 is held at its 3 s length.
		host.click(FWD);
		assertTrack("3) Three", "00:03", false);
		host.click(FWD);
		assertTrack("3) Three", "00:00", false);

		host.click(REPEAT); // all
		// With repeat all, Backward at the start of Three loads Two at its end.
		host.click(BACK);
		assertTrack("2) Two", "00:02", false);
		host.click(REPEAT); // track: forward at the end starts the track again
		host.click(FWD);
		assertTrack("2) Two", "00:00", false);
		host.click(REPEAT); // track one time: forward stops at the end
		host.click(FWD);
		host.click(FWD);
		assertTrack("2) Two", "00:02", false);
	}

	@Test
	public void backwardWhilePlayingAfterATrackShorterThanASecondLandsOnItsStart() throws Exception {
		// Beep is 600 ms long, shorter than the one second kept back from a track's end when going
		// back.
		host = AppHost.launchWith(AppHost.wav(music.getRoot(), "Beep.wav", 600), AppHost.wav(music.getRoot(), "Two.wav", 2000));
		// Repeat none: one second before the end of Beep is before its start.
		host.click(NEXT);
		host.click(PLAY);
		host.click(BACK);
		host.click(BACK);
		assertTrack("1) Beep", "00:00", true);
		// Repeat track, at the start of Beep: the same target.
		host.click(REPEAT);
		// Two Repeat clicks go from none through all to track.
		host.click(REPEAT);
		host.click(BACK);
		host.click(BACK);
		assertTrack("1) Beep", "00:00", true);
	}

	@Test
	public void aTrackWhoseFileCannotBeReadGetsNoLength() throws Exception {
		// This file is never created, so its length cannot be read; both its row and the total
		// label show 00:00.
		File gone = new File(music.getRoot(), "Gone.wav");
		host = AppHost.launchWith(AppHost.wav(music.getRoot(), "One.wav", 8000), gone);
		assertTrue(host.screen(), host.screen().contains("Row: 2) Gone  00:00"));
		host.click(NEXT);
		assertTrack("2) Gone", "00:00", false);
		assertEquals("00:00", text(TOTAL));
	}

	@Test
	public void aFinishedTrackGoesOnAsTheRepeatModeSays() throws Exception {
		start();
		// Repeat none: the next track plays; after the last one the player stops.
		host.click(NEXT);
		host.click(PLAY);
		// 2100 ms is just past Two's 2 s, so Three starts; 3100 ms later Three has ended and, with
		// repeat none, the player stops at 00:00.
		host.idle(2100);
		assertTrack("3) Three", "00:00", true);
		host.idle(3100);
		assertTrack("3) Three", "00:00", false);

		host.click(REPEAT); // all: after the last track the first one plays
		host.click(PLAY);
		host.idle(3100);
		assertTrack("1) One", "00:00", true);

		host.click(NEXT);
		host.click(REPEAT); // track: it plays again
		// With repeat track, Two starts again after its 2 s end.
		host.idle(2100);
		assertTrack("2) Two", "00:00", true);
		host.click(REPEAT); // track one time: it stops
		// With repeat track one time, the track stops at its end and the play image returns.
		host.idle(2100);
		assertTrack("2) Two", "00:00", false);
		assertEquals(R.drawable.selector_btn_play, image(PLAY));
	}

	@Test
	public void timeFormatterShowsMinutesAndSecondsAndHoursWhenThereAreAny() {
		assertEquals("00:00", TimeFormatter.formatTime(0));
		// Negative times show as zero, and 5999 ms shows as 5 s because part seconds are dropped.
		assertEquals("00:00", TimeFormatter.formatTime(-5000));
		assertEquals("00:05", TimeFormatter.formatTime(5999));
		assertEquals("01:05", TimeFormatter.formatTime(65000));
		assertEquals("10:00", TimeFormatter.formatTime(600000));
		// Hours appear only when there are any, and they are not limited to two digits: 360000000
		// ms is exactly 100 h.
		assertEquals("01:02:03", TimeFormatter.formatTime(3723000));
		assertEquals("100:00:00", TimeFormatter.formatTime(360000000));
	}
}
