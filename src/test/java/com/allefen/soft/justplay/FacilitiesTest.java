/*
 * Tests of the facilities menu and the controls around it under Robolectric, driven through
 * AppHost. Most tests launch with a saved playlist of generated silent WAV files, open popups from
 * the main menu and pick rows by their titles. They then check dialogs, the playlist's selection,
 * the volume state of MainService's volume controller against the AudioManager music stream, the
 * equalizer and visualizer MainService holds, and which player sections are visible. Persistence
 * of the volume and the explorer folder is checked across a close and a second launch that share
 * the same shared preferences. The equalizer's -15 to +15 dB range and the 1024-sample capture
 * come from DeviceShadows.
 */
package com.allefen.soft.justplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allefen.soft.justplay.service.MainService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVisualizer;

import java.io.File;
import java.util.Arrays;

/** The facilities menu, volume and mute, equalizer and visualizer, and the UI switch. */
@RunWith(RobolectricTestRunner.class)
public class FacilitiesTest {
	@Rule
	public TemporaryFolder music = new TemporaryFolder();

	/** A later start with a saved playlist of Song1..Song3, lasting 1, 2 and 3 times these seconds. */
	private AppHost startWithSongs(int seconds) throws Exception {
		// With 2 seconds the songs last 2000, 4000 and 6000 ms; launchWith saves them as the
		// playlist and starts the app again.
		return AppHost.launchWith(AppHost.wav(music.getRoot(), "Song1.wav", seconds * 1000),
				AppHost.wav(music.getRoot(), "Song2.wav", 2 * seconds * 1000),
				AppHost.wav(music.getRoot(), "Song3.wav", 3 * seconds * 1000));
	}

	/**
	 * Two steps: the facilities row of the main menu, then the given row in the facilities popup.
	 */
	private static void facilities(AppHost host, int row) {
		host.choose(host.mainMenu(), R.string.menuitem_facilities);
		host.choose(host.home.facilitiesMenuPopup, row);
	}

	private static AudioManager audio() {
		// The controller is a static field of MainService that AppHost.newProcess replaces at each
		// launch, so this always reads the running app's controller.
		return MainService.volumeController.getAudioManager();
	}

	private static int stream() {
		return audio().getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Mute is checked in both places, so the app's flag and the system's stream must agree.
	 */
	private static void assertMuted(boolean muted) {
		assertEquals(muted, MainService.volumeController.isMuted());
		assertEquals(muted, audio().isStreamMute(AudioManager.STREAM_MUSIC));
	}

	/** Taps the first row shown in a popup menu, the very view on screen, and gives its title. */
	private static String tapFirstRow(AppHost host, PopupWindow popup) {
		// Unlike AppHost.choose, which builds a fresh row with getView, this taps the child the
		// list actually shows, so the title read afterwards is the text on screen after the tap.
		ListView list = (ListView) popup.getContentView().findViewById(R.id.lsVwMenu__reLayout__popwin_menu);
		View row = list.getChildAt(0);
		list.performItemClick(row, 0, 0);
		host.idle(300);
		return title(list);
	}

	private static String title(ListView list) {
		return ((TextView) list.getChildAt(0).findViewById(R.id.txVwTitle__liLayout__listitem_listadapter_popupwindow_tp06a)).getText().toString();
	}

	@Test
	public void facilitiesMenuShowsSongInfoGoesToSongsAndMutes() throws Exception {
		AppHost host = startWithSongs(2);
		HomeActivity home = host.home;
		ListView playlist = home.getPlaylistView();
		// Next moves from Song1 to Song2, so the info shows "2)" and a duration of 00:04, which is
		// 2 times 2 s.
		host.click(R.id.imgBtnNext__reLayout__mediaplayer02a);

		facilities(host, R.string.menuitem_facilities__current_song_info);
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(info.isShowing());
		assertEquals("Song info", shadowOf(info).getTitle().toString());
		assertEquals("> File Path:\n2) " + new File(music.getRoot(), "Song2.wav").getPath() + "\n\n> Song Duration:\n00:04\n\n> Total Songs:\n3 song(s)",
				shadowOf(info).getMessage().toString());
		// Picking a facilities row closes both the main menu and the facilities menu.
		assertNull(home.menuPopup);
		assertNull(home.facilitiesMenuPopup);
		// The dialog is dismissed so it does not stay open under the later steps.
		info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		facilities(host, R.string.menuitem_facilities__goto_last_song);
		assertEquals(2, playlist.getSelectedItemPosition());
		assertEquals(1, playlist.getFirstVisiblePosition());
		facilities(host, R.string.menuitem_facilities__goto_first_song);
		assertEquals(0, playlist.getSelectedItemPosition());
		assertEquals(0, playlist.getFirstVisiblePosition());
		facilities(host, R.string.menuitem_facilities__goto_current_song);
		// Go to current returns the selection to index 1, the song Next moved to.
		assertEquals(1, playlist.getSelectedItemPosition());

		// The stream level is kept so that unmuting can be checked to restore it.
		int level = stream();
		facilities(host, R.string.menuitem_settings__sound);
		ListView volumeRows = (ListView) home.volumeMenuPopup.getContentView().findViewById(R.id.lsVwMenu__reLayout__popwin_menu);
		assertEquals("Volume on", title(volumeRows));
		// The row title follows the state: "Volume off" once muted, "Volume on" once sound is
		// back.
		assertEquals("Volume off", tapFirstRow(host, home.volumeMenuPopup));
		assertMuted(true);
		assertEquals("Volume on", tapFirstRow(host, home.volumeMenuPopup));
		assertMuted(false);
		assertEquals(level, stream());
	}

	@Test
	public void songInfoAndGoToLastDoNothingOnAnEmptyPlaylist() {
		AppHost host = AppHost.launch();
		facilities(host, R.string.menuitem_facilities__current_song_info);
		// With an empty playlist no dialog is shown, and going to the last song closes the menu
		// without selecting anything.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		facilities(host, R.string.menuitem_facilities__goto_last_song);
		assertNull(host.home.facilitiesMenuPopup);
		assertEquals(0, host.home.getPlaylistView().getCount());
	}

	/** Volume up and down, the mute key, then volume up again, pressed in a popup. */
	private static void volumeKeys(AppHost host, PopupWindow popup, int muteKey) {
		View view = popup.getContentView();
		// For example, from level 5 the stream goes to 6, back to 5, is muted, and volume up while
		// muted unmutes at 5 rather than raising it to 6.
		int level = MainService.volumeController.getVolumeLevel();
		host.key(view, KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(level + 1, stream());
		host.key(view, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(level, stream());
		host.key(view, muteKey);
		assertMuted(true);
		host.key(view, KeyEvent.KEYCODE_VOLUME_UP);
		assertMuted(false);
		assertEquals(level, stream());
		assertEquals(level, MainService.volumeController.getVolumeLevel());
	}

	@Test
	public void volumeKeysWorkInThePlayerAndInEveryPopup() {
		AppHost host = AppHost.launch();
		HomeActivity home = host.home;
		// In the player the system changes the stream; the app follows it and ends a mute.
		audio().setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
		host.key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(10, MainService.volumeController.getVolumeLevel());
		host.key(KeyEvent.KEYCODE_VOLUME_MUTE);
		assertMuted(true);
		// Volume down also ends a mute, and the stream is still at 10.
		host.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertMuted(false);
		assertEquals(10, stream());

		// Each popup handles the volume keys itself. Both mute key codes, KEYCODE_MUTE and
		// KEYCODE_VOLUME_MUTE, are covered across the popups.
		volumeKeys(host, host.mainMenu(), KeyEvent.KEYCODE_MUTE);
		host.choose(home.menuPopup, R.string.menuitem_facilities);
		volumeKeys(host, home.facilitiesMenuPopup, KeyEvent.KEYCODE_MUTE);
		host.choose(home.facilitiesMenuPopup, R.string.menuitem_settings__sound);
		volumeKeys(host, home.volumeMenuPopup, KeyEvent.KEYCODE_MUTE);
		// In the volume popup a mute key also updates the row title, as tapping the row does.
		host.key(home.volumeMenuPopup.getContentView(), KeyEvent.KEYCODE_MUTE);
		assertEquals("Volume off", title(home.volumeMenuListView));
		host.key(home.volumeMenuPopup.getContentView(), KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals("Volume on", title(home.volumeMenuListView));
		host.key(home.volumeMenuPopup.getContentView(), KeyEvent.KEYCODE_MENU);
		assertNull(home.volumeMenuPopup);

		host.choose(home.menuPopup, R.string.menuitem_add_media_to_playlist);
		volumeKeys(host, home.fileExplorerPopup, KeyEvent.KEYCODE_MUTE);
		// The menu key in the explorer opens the add-media popup, and the menu key there closes it
		// again while the explorer stays open, so its filter spinner can be clicked.
		host.key(home.fileExplorerPopup.getContentView(), KeyEvent.KEYCODE_MENU);
		volumeKeys(host, home.addMediaPopup, KeyEvent.KEYCODE_VOLUME_MUTE);
		host.key(home.addMediaPopup.getContentView(), KeyEvent.KEYCODE_MENU);
		home.fileExplorerPopup.getContentView().findViewById(R.id.txVwSpinner__reLayout__popwin_file_explorer).performClick();
		host.idle(200);
		volumeKeys(host, home.filterPopup, KeyEvent.KEYCODE_VOLUME_MUTE);
	}

	@Test
	public void volumeLevelAndExplorerFolderAreKeptBetweenStarts() throws Exception {
		AppHost first = AppHost.launch();
		int level = MainService.volumeController.getVolumeLevel();
		PopupWindow menu = first.mainMenu();
		// Two volume ups in the menu, which are expected back as level + 2 after the restart.
		first.key(menu.getContentView(), KeyEvent.KEYCODE_VOLUME_UP);
		first.key(menu.getContentView(), KeyEvent.KEYCODE_VOLUME_UP);
		first.close();
		SharedPreferences settings = first.app.getSharedPreferences("shPrefSettings", 0);
		assertEquals(level + 2, settings.getInt("KEY_VOL", -1));
		// A run that never opened the explorer leaves "/" as the saved folder.
		assertEquals("/", settings.getString("KEY_PARENT_FULLPATH", null));
		// The folder an earlier run left the explorer in.
		File album = music.newFolder("Album");
		AppHost.wav(album, "Tune.wav", 100);
		settings.edit().putString("KEY_PARENT_FULLPATH", album.getPath()).commit();

		AppHost host = AppHost.launch();
		assertEquals(level + 2, MainService.volumeController.getVolumeLevel());
		assertEquals(level + 2, stream());
		host.choose(host.mainMenu(), R.string.menuitem_add_media_to_playlist);
		assertEquals(album.getPath(), host.home.explorerPathText.getText().toString());
		// filteredNames holds the names the explorer lists in the folder it opened.
		assertTrue(host.home.filteredNames.contains("Tune.wav"));
		// Going back moves the explorer to the temporary root, and close saves that folder.
		host.home.fileExplorerPopup.getContentView().findViewById(R.id.imgBtnGoBackPath__reLayout__popwin_file_explorer).performClick();
		host.close();
		assertEquals(music.getRoot().getPath(), settings.getString("KEY_PARENT_FULLPATH", null));
	}

	@Test
	public void equalizerSetsBandsAndVisualizerDrawsWhilePlaying() throws Exception {
		AppHost host = startWithSongs(10);
		HomeActivity home = host.home;
		// Playback is started first, so the equalizer and visualizer have a player to attach to.
		host.click(R.id.imgBtnPlay__reLayout__mediaplayer02a);

		facilities(host, R.string.menuitem__EQ);
		assertTrue(home.equalizerDialog.isShowing());
		LinearLayout bands = (LinearLayout) ((LinearLayout) home.equalizerDialog.findViewById(R.id.liLayoutEQ__dialog_eq)).getChildAt(0);
		// Ten children, a label and a bar row for each band, make five bands.
		assertEquals(10, bands.getChildCount());
		// A label then a bar row per band, one under another, each as wide as the dialog's content.
		for (int i = 1; i < bands.getChildCount(); i++) {
			assertTrue("row " + i, bands.getChildAt(i).getTop() > bands.getChildAt(i - 1).getTop());
			assertEquals("row " + i, bands.getWidth(), bands.getChildAt(i).getWidth());
		}
		assertTrue(bands.getWidth() > 0);
		// Child 3 is the bar row of band 1: children 0 and 1 belong to band 0, children 2 and 3 to
		// band 1.
		LinearLayout row = (LinearLayout) bands.getChildAt(3);
		// The labels come from the -1500 to 1500 millibel range that DeviceEqualizer reports.
		assertEquals("-15 dB", ((TextView) row.getChildAt(0)).getText().toString());
		assertEquals("15 dB", ((TextView) row.getChildAt(2)).getText().toString());
		SeekBar bar = (SeekBar) row.getChildAt(1);
		// Progress 1500 is flat, at 0 dB, so progress equals the level in millibels plus 1500 on a
		// 0 to 3000 bar.
		assertEquals(1500, bar.getProgress());
		// SeekBar's key step is a twentieth of its maximum, 3000 / 20 = 150. One right press gives
		// progress 1650 and band level 150, while band 0 stays at 0.
		host.key(bar, KeyEvent.KEYCODE_DPAD_RIGHT);
		Equalizer equalizer = MainService.getEqualizer();
		assertEquals(150, equalizer.getBandLevel((short) 1));
		assertEquals(0, equalizer.getBandLevel((short) 0));
		assertTrue(equalizer.getEnabled());

		facilities(host, R.string.menuitem__Visualizer);
		ImageView background = (ImageView) home.findViewById(R.id.imgVwLayer0__reLayout__mediaplayer02a);
		Bitmap drawn = ((BitmapDrawable) background.getDrawable()).getBitmap();
		// The visualizer view is drawn into a bitmap laid out at screen size, so its height equals
		// the screen's height.
		assertEquals(home.getResources().getDisplayMetrics().heightPixels, drawn.getHeight());
		Visualizer visualizer = MainService.getVisualizer();
		assertTrue(visualizer.getEnabled());
		// Silence, then the highest sample, then silence again.
		((ShadowVisualizer) Shadow.extract(visualizer)).setSource(new ShadowVisualizer.VisualizerSource() {
			@Override
			public int getWaveForm(byte[] waveform) {
				Arrays.fill(waveform, (byte) 0x80);
				// Sample 1 holds the highest value, so segment 0 rises from silence to it and
				// segment 1 falls back.
				waveform[1] = (byte) 0xFF;
				return Visualizer.SUCCESS;
			}
		});
		((ShadowVisualizer) Shadow.extract(visualizer)).triggerDataCapture();
		// One-element arrays carry what the anonymous Canvas records, because locals captured by
		// an inner class must be effectively final.
		float[][] lines = new float[1][];
		int[] count = new int[1];
		// The Canvas records the drawLines call instead of painting, so the exact points can be
		// checked.
		home.visualizerRenderer.draw(new Canvas() {
			@Override
			public void drawLines(float[] points, int offset, int size, Paint paint) {
				lines[0] = points;
				count[0] = size;
			}
		});
		// A 1024-sample capture, the largest DeviceVisualizer allows, gives 1023 segments of four
		// floats each: x0, y0, x1, y1.
		assertEquals(1023 * 4, count[0]);
		// The highest sample lies 127/128 of half the drawn band (the view's top half) past silence.
		int height = home.visualizerRenderer.getHeight();
		// For example, a view 800 pixels high gives 127 * 200 / 128, which is about 198.4 pixels
		// between the two y values.
		assertEquals(lines[0][1] + 127 * (height / 2 / 2) / 128f, lines[0][3], 0.01);
		// Index 7 is the end y of segment 1, which is back at silence.
		assertEquals(lines[0][1], lines[0][7], 0);
		// The 1023 segments run across the whole width of the screen-sized view.
		int width = home.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, home.visualizerRenderer.getWidth());
		assertEquals(0, lines[0][0], 0);
		// Index i * 4 + 2 is the end x of segment i. Segment 511 ends near half the width, hence
		// the one-pixel tolerance, and the last one ends at the full width.
		assertEquals(width / 2f, lines[0][511 * 4 + 2], 1);
		assertEquals(width, lines[0][1022 * 4 + 2], 0.01);

		// Pausing puts the transparent background back and disables both effects.
		host.click(R.id.imgBtnPlay__reLayout__mediaplayer02a);
		assertEquals(R.drawable.img_transparent, shadowOf(background.getDrawable()).getCreatedFromResId());
		assertFalse(visualizer.getEnabled());
		assertFalse(equalizer.getEnabled());
		// Picking the visualizer again while paused releases it, leaving MainService with none.
		facilities(host, R.string.menuitem__Visualizer);
		assertNull(MainService.getVisualizer());
	}

	@Test
	@Config(qualifiers = "h900dp")
	public void equalizerPanelOnATallScreenKeepsOneRowPerBandAndCloses() throws Exception {
		AppHost host = startWithSongs(10);
		HomeActivity home = host.home;
		facilities(host, R.string.menuitem__EQ);
		assertNull(home.equalizerDialog);
		assertEquals(View.VISIBLE, home.equalizerScroll.getVisibility());
		assertEquals(10, home.equalizerLayout.getChildCount());
		host.click(R.id.imgBtnNext__reLayout__mediaplayer02a);
		assertEquals(10, home.equalizerLayout.getChildCount());

		facilities(host, R.string.menuitem__EQ);
		assertEquals(View.GONE, home.equalizerScroll.getVisibility());
		assertEquals(0, home.equalizerLayout.getChildCount());
		assertNull(MainService.getEqualizer());
	}

	@Test
	public void uiSwitchHidesOneSectionPerPressAndTheSixthShowsAll() {
		AppHost host = AppHost.launch();
		int[] sections = {R.id.liLayout_mediacontrolbuttonsportion2__subportion__reLayout__mediaplayer02a,
				R.id.liLayoutSongDurationTime__reLayout__mediaplayer02a, R.id.liLayoutSongDurationSkBr__reLayout__mediaplayer02a,
				R.id.liLayoutRepeatShuffle__reLayout__mediaplayer02a, R.id.liLayout_mediacontrolbuttonsportion1__subportion__reLayout__mediaplayer02a};
		for (int press = 1; press <= 6; press++) {
			// The button sits in the fourth section; later presses come from the main menu row.
			if (press <= 4) {
				host.click(R.id.imgBtnUISwitch__reLayout__mediaplayer02a);
			} else {
				host.choose(host.mainMenu(), R.string.menuitem_ui_switch);
				// Picking the UI switch row also closes the main menu.
				assertNull(host.home.menuPopup);
			}
			for (int i = 0; i < sections.length; i++) {
				// Press n hides the first n sections, and the sixth press shows them all. For
				// example, press 3 hides sections 0 to 2, and press 6 hides none.
				boolean hidden = press < 6 && i < press;
				assertEquals("press " + press + " section " + i, hidden ? View.GONE : View.VISIBLE,
						host.home.findViewById(sections[i]).getVisibility());
			}
		}
	}
}
