package com.allefen.soft.justplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allefen.soft.justplay.service.MainService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;

/**
 * Playlist editing as the user does it: tap, drag, fling and long press on the playlist rows, and
 * the main menu's Clear playlist. A tall screen shows all rows, so drags need no edge scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PlaylistEditTest {
	@Rule
	public TemporaryFolder music = new TemporaryFolder();

	private long downTime;

	/** Starts the app with a saved playlist of 20 s WAV files with these titles. */
	private AppHost start(String... titles) throws Exception {
		File[] songs = new File[titles.length];
		for (int i = 0; i < titles.length; i++) {
			songs[i] = AppHost.wav(music.getRoot(), titles[i] + ".wav", 20000);
		}
		return AppHost.launchWith(songs);
	}

	private String path(String title) {
		return new File(music.getRoot(), title + ".wav").getAbsolutePath();
	}

	/** The row titles on screen. */
	private static String rows(AppHost host) {
		ListView list = host.home.playlistView;
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			out.append(((TextView) row.findViewById(R.id.txVwTitle__liLayout__listitem_listadapter_tp05b02)).getText()).append('|');
		}
		return out.toString();
	}

	private void touch(AppHost host, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		host.home.playlistView.dispatchTouchEvent(event);
		event.recycle();
		host.idle(50);
	}

	private static float y(AppHost host, int row) {
		View child = host.home.playlistView.getChildAt(row);
		return child.getTop() + child.getHeight() / 2f;
	}

	/** The middle of the thumbnail column. */
	private static float thumbX(AppHost host) {
		return host.home.playlistView.getChildAt(0)
				.findViewById(R.id.imgVwThumb__liLayout__listitem_listadapter_tp05b02).getWidth() / 2f;
	}

	/** A tap on the text part of the row, waited out until it is confirmed as a single tap. */
	private void tap(AppHost host, int row) {
		touch(host, MotionEvent.ACTION_DOWN, 200, y(host, row));
		touch(host, MotionEvent.ACTION_UP, 200, y(host, row));
		host.idle(400);
	}

	private void drag(AppHost host, int from, int to) {
		float x = thumbX(host);
		float start = y(host, from);
		float end = y(host, to);
		touch(host, MotionEvent.ACTION_DOWN, x, start);
		for (int step = 1; step <= 4; step++) {
			touch(host, MotionEvent.ACTION_MOVE, x, start + (end - start) * step / 4);
		}
		touch(host, MotionEvent.ACTION_UP, x, end);
		host.idle(200);
	}

	/** A quick sideways swipe from the row's thumbnail; gives the dialog it opens. */
	private AlertDialog fling(AppHost host, int row) {
		float x = thumbX(host);
		float y = y(host, row);
		touch(host, MotionEvent.ACTION_DOWN, x, y);
		touch(host, MotionEvent.ACTION_MOVE, x + 80, y);
		touch(host, MotionEvent.ACTION_MOVE, x + 160, y);
		touch(host, MotionEvent.ACTION_UP, x + 200, y);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(host.home.getString(R.string.dialog_title__remove_from_playlist), shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	/** Presses a dialog button, then lets a playlist rebuild it started finish. */
	private static void press(AppHost host, AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		host.idle(300);
		host.runUntil(() -> host.home.playlistUpdated, 10000);
	}

	@Test
	public void tapDragFlingAndLongPressEditThePlaylist() throws Exception {
		AppHost host = start("Alpha", "Beta", "Gamma", "Delta");

		tap(host, 2);
		assertEquals("3) Gamma", AppHost.toast());
		assertTrue(host.screen(), host.screen().contains("Status: 3) Gamma"));
		assertTrue(MainService.getMediaPlayer().isPlaying());

		drag(host, 0, 2);
		assertEquals("1) Beta|2) Gamma|3) Alpha|4) Delta|", rows(host));
		assertEquals(path("Beta") + "\n" + path("Gamma") + "\n" + path("Alpha") + "\n" + path("Delta") + "\n", host.savedPlaylist());
		assertEquals(path("Gamma"), host.home.playlistPaths.get(host.home.effectiveIndex));

		press(host, fling(host, 0), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("1) Beta|2) Gamma|3) Alpha|4) Delta|", rows(host));
		press(host, fling(host, 0), DialogInterface.BUTTON_POSITIVE);
		assertEquals("1) Gamma|2) Alpha|3) Delta|", rows(host));
		assertEquals(path("Gamma") + "\n" + path("Alpha") + "\n" + path("Delta") + "\n", host.savedPlaylist());
		assertEquals(path("Gamma"), host.home.playlistPaths.get(host.home.effectiveIndex));

		touch(host, MotionEvent.ACTION_DOWN, 200, y(host, 1));
		host.idle(1000);
		touch(host, MotionEvent.ACTION_UP, 200, y(host, 1));
		AlertDialog info = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(info.isShowing());
		assertEquals(host.home.getString(R.string.dialog_title__song_info), shadowOf(info).getTitle().toString());
		assertEquals("> File Path:\n2) " + path("Alpha") + "\n\n> Song Duration:\n00:20\n\n> Total Songs:\n3 song(s)",
				shadowOf(info).getMessage().toString());
	}

	@Test
	public void aCancelledDragRemovesItsOverlayAndMovesNoRow() throws Exception {
		AppHost host = start("Alpha", "Beta", "Gamma");
		ShadowWindowManagerImpl windows = Shadow.extract(host.home.getSystemService(Context.WINDOW_SERVICE));
		int shown = windows.getViews().size();
		float x = thumbX(host);
		touch(host, MotionEvent.ACTION_DOWN, x, y(host, 2));
		assertEquals(shown + 1, windows.getViews().size());
		// Dragged to the top edge of the list, then the touch stream is taken away.
		touch(host, MotionEvent.ACTION_MOVE, x, 0);
		touch(host, MotionEvent.ACTION_CANCEL, x, 0);
		assertEquals(shown, windows.getViews().size());
		// A press and release on a thumbnail after it moves nothing.
		touch(host, MotionEvent.ACTION_DOWN, x, y(host, 1));
		touch(host, MotionEvent.ACTION_UP, x, y(host, 1));
		host.idle(400);
		assertEquals(shown, windows.getViews().size());
		assertEquals("1) Alpha|2) Beta|3) Gamma|", rows(host));
	}

	@Test
	public void clearPlaylistAsksThenEmptiesAndSavesIt() throws Exception {
		AppHost host = start("Alpha", "Beta");

		host.choose(host.mainMenu(), R.string.menuitem_clear_playlist);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(host.home.getString(R.string.dialog_title__clear_playlist), shadowOf(dialog).getTitle().toString());
		press(host, dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("1) Alpha|2) Beta|", rows(host));

		host.choose(host.mainMenu(), R.string.menuitem_clear_playlist);
		press(host, (AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("", rows(host));
		assertEquals("", host.savedPlaylist());
		assertEquals(View.VISIBLE, host.home.findViewById(R.id.liLayoutFooter__reLayout__mediaplayer02a).getVisibility());
		assertEquals(host.home.getString(R.string.status_emptyplaylist__mainwindow),
				((TextView) host.home.findViewById(R.id.txVwFooter__reLayout__mediaplayer02a)).getText().toString());
	}

	/** HomeActivity.onPlaylistMoved: the playing index (2 of 5) follows the track it names. */
	@Test
	public void playingIndexFollowsItsTrackAfterAMove() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
		home.playlistSize = 5;
		int[][] moves = {
				// from, to, playing index after
				{2, 4, 4}, // the playing track itself moved
				{0, 2, 1}, // a track from above dropped onto its place
				{4, 2, 3}, // a track from below dropped onto its place
				{3, 4, 2}, // the move range leaves it out
				{0, 1, 2}};
		for (int[] move : moves) {
			home.effectiveIndex = 2;
			home.mediaIndex = 2;
			home.onPlaylistMoved(move[0], move[1]);
			String what = move[0] + "->" + move[1];
			assertEquals(what, move[2], home.effectiveIndex);
			assertEquals(what, move[2], home.mediaIndex);
		}
	}

	/** PlaylistRemoveListener, by fling and yes: before, at and after the playing track, then the last one. */
	@Test
	public void playingIndexAfterRemovals() throws Exception {
		AppHost host = start("Alpha", "Beta", "Gamma", "Delta");
		tap(host, 2);

		press(host, fling(host, 3), DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, host.home.effectiveIndex);
		press(host, fling(host, 0), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, host.home.effectiveIndex);
		assertEquals(path("Gamma"), host.home.playlistPaths.get(host.home.effectiveIndex));
		assertEquals("1) Beta|2) Gamma|", rows(host));
		press(host, fling(host, 1), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, host.home.effectiveIndex);
		assertEquals(0, host.home.mediaIndex);
		assertEquals(path("Beta") + "\n", host.savedPlaylist());

		press(host, fling(host, 0), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, host.home.effectiveIndex);
		assertEquals("", rows(host));
		assertEquals("", host.savedPlaylist());
		assertEquals(host.home.getString(R.string.status_emptyplaylist__mainwindow),
				((TextView) host.home.findViewById(R.id.txVwFooter__reLayout__mediaplayer02a)).getText().toString());
	}
}
