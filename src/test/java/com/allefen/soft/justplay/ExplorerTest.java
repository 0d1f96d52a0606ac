/*
 * Tests of the app's file explorer popup under Robolectric, driven through AppHost. Before each
 * test a small music tree is built in a temporary folder. A test then stores the folder the
 * explorer should open in shared preferences, launches the app, opens the explorer from the main
 * menu, and works it with taps, clicks and the add-media menu. Rows are read from the explorer
 * adapter as name, duration and a selection mark. Media that is added is checked on the player's
 * playlist rows and in the saved playlist file. One test calls the extension, filter and
 * parent-path helpers directly, with no launched app.
 */
package com.allefen.soft.justplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allefen.soft.justplay.util.AudioFileFilter;
import com.allefen.soft.justplay.util.FileListUtil;
import com.allefen.soft.justplay.util.Mp3FileFilter;
import com.allefen.soft.justplay.util.OggFileFilter;
import com.allefen.soft.justplay.util.WavFileFilter;
import com.allefen.soft.justplay.util.list.FileListAdapterTp05c02;
import com.allefen.soft.justplay.util.list.ItemDataTp05c02;
import com.allefen.soft.justplay.view.custom.ScrollTextView03;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The file explorer and adding media from it, driven by menus, keys and touches on the rows. */
@RunWith(RobolectricTestRunner.class)
public class ExplorerTest {
	@Rule
	public TemporaryFolder music = new TemporaryFolder();
	/**
	 * Both are set by tree before each test; album is a subfolder of root.
	 */
	File root, album;

	/**
	 * AppHost.wav writes WAV content under any name and registers its duration, so the .OGG and
	 * .MP3 files still have durations; only the extension decides which filter shows them. The
	 * durations of 1000 to 5000 ms show as 00:01 to 00:05, and the two .txt files are the
	 * non-audio rows.
	 */
	@Before
	public void tree() throws Exception {
		root = music.newFolder("Music");
		album = new File(root, "Album");
		File live = new File(album, "Live");
		live.mkdirs();
		// Encore.OGG sits two levels below root, so adding Album reaches it only if folders are
		// scanned recursively.
		AppHost.wav(live, "Encore.OGG", 1000);
		AppHost.wav(album, "One.wav", 2000);
		AppHost.wav(album, "Three.ogg", 4000);
		AppHost.wav(album, "Two.MP3", 3000);
		Files.write(new File(album, "notes.txt").toPath(), "x".getBytes());
		AppHost.wav(root, "Intro.wav", 5000);
		Files.write(new File(root, "readme.txt").toPath(), "x".getBytes());
	}

	/** The folder an earlier run left the explorer in. */
	private static void savedFolder(File dir) {
		// commit, unlike apply, returns only after the write, so the value is stored before
		// AppHost.launch starts the app.
		RuntimeEnvironment.getApplication().getSharedPreferences("shPrefSettings", Context.MODE_PRIVATE).edit()
				.putString("KEY_PARENT_FULLPATH", dir.getPath()).commit();
	}

	private static View explorer(AppHost host) {
		host.choose(host.mainMenu(), R.string.menuitem_add_media_to_playlist);
		return host.home.fileExplorerPopup.getContentView();
	}

	/** The explorer rows as the user reads them: name, duration, and "*" when selected. */
	private static List<String> rows(AppHost host) {
		List<String> out = new ArrayList<>();
		// Rows come from the adapter's data items rather than from the drawn views, so rows
		// scrolled out of sight are counted too.
		FileListAdapterTp05c02 adapter = (FileListAdapterTp05c02) host.home.explorerListView.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			ItemDataTp05c02 row = (ItemDataTp05c02) adapter.getItem(i);
			// trim drops the trailing space when the description is empty, as for folders and text
			// files. "One.wav" with "00:02" gives "One.wav 00:02", and a selected row gains " *".
			out.add((row.title + " " + row.description).trim() + (row.selected ? " *" : ""));
		}
		return out;
	}

	private static String path(View explorer) {
		return ((TextView) explorer.findViewById(R.id.txVwPath__reLayout__popwin_file_explorer)).getText().toString();
	}

	/** One or two quick taps of a finger on the name of the row that shows this name. */
	private static void tap(AppHost host, String name, int taps) {
		ListView list = host.home.explorerListView;
		int row = 0;
		// A row with this title must exist, or getItem runs past the end of the adapter.
		while (!((ItemDataTp05c02) list.getAdapter().getItem(row)).title.equals(name)) {
			row++;
		}
		// getChildAt counts only the visible children, so the first visible position is
		// subtracted; the row must be on screen.
		View text = list.getChildAt(row - list.getFirstVisiblePosition())
				.findViewById(R.id.txVwTitle__liLayout__listitem_listadapter_tp05c02);
		int[] at = new int[2];
		int[] origin = new int[2];
		text.getLocationInWindow(at);
		list.getLocationInWindow(origin);
		// The list takes touch coordinates relative to itself, so the list's window offset is
		// subtracted. A title at (40, 200) in the window, in a list at (0, 150) and 100 by 20
		// pixels in size, is tapped at (90, 60).
		float x = at[0] - origin[0] + text.getWidth() / 2f;
		float y = at[1] - origin[1] + text.getHeight() / 2f;
		for (int i = 0; i < taps; i++) {
			// Down and up share one time stamp, so each pair is a quick tap. The 100 ms of looper
			// time between taps is what the folder tests rely on to count two taps as a double
			// tap.
			long time = SystemClock.uptimeMillis();
			for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
				MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
				list.dispatchTouchEvent(event);
				event.recycle();
			}
			host.idle(100);
		}
		// The extra 400 ms lets whatever the taps started finish before the caller reads rows,
		// path or toast.
		host.idle(400);
	}

	private static void click(AppHost host, View explorer, int id) {
		explorer.findViewById(id).performClick();
		host.idle(200);
	}

	private static void addMenu(AppHost host, View explorer, int item) {
		// The menu key goes to the explorer's own content view, which opens the add-media popup
		// that the row is then chosen from.
		host.key(explorer, KeyEvent.KEYCODE_MENU);
		host.choose(host.home.addMediaPopup, item);
	}

	private static void addSelected(AppHost host, View explorer) {
		addMenu(host, explorer, R.string.menuitem_add_selected_media_to_playlist);
		// Adding ends with the explorer popup field cleared, so the wait is on that rather than a
		// fixed time; the further 300 ms lets the player's rows catch up.
		host.runUntil(() -> host.home.fileExplorerPopup == null, 15000);
		host.idle(300);
	}

	@Test
	public void explorerBrowsesFoldersFiltersAndReopensWhereLeft() {
		savedFolder(album);
		AppHost host = AppHost.launch();
		View explorer = explorer(host);
		assertEquals(album.getPath(), path(explorer));
		// With no filter chosen, every entry is shown, notes.txt included, and the folder Live
		// comes before the files.
		assertEquals(Arrays.asList("Live", "One.wav 00:02", "Three.ogg 00:04", "Two.MP3 00:03", "notes.txt"), rows(host));

		// A double tap on a file opens nothing: it shows a toast and the path stays the same.
		tap(host, "One.wav", 2);
		assertEquals("Please double-tap on a folder to open!", AppHost.toast());
		assertEquals(album.getPath(), path(explorer));

		click(host, explorer, R.id.imgBtnGoBackPath__reLayout__popwin_file_explorer);
		assertEquals(root.getPath(), path(explorer));
		assertEquals(Arrays.asList("Album", "Intro.wav 00:05", "readme.txt"), rows(host));

		// Choosing WAV closes the filter popup and hides every non-WAV file, readme.txt too, while
		// folders stay.
		click(host, explorer, R.id.txVwSpinner__reLayout__popwin_file_explorer);
		host.choose(host.home.filterPopup, "WAV");
		assertNull(host.home.filterPopup);
		assertEquals("WAV", ((TextView) explorer.findViewById(R.id.txVwSpinner__reLayout__popwin_file_explorer)).getText().toString());
		assertEquals(Arrays.asList("Album", "Intro.wav 00:05"), rows(host));

		// The WAV filter still holds inside Album, leaving Live and One.wav.
		tap(host, "Album", 2);
		assertEquals(album.getPath(), path(explorer));
		assertEquals(Arrays.asList("Live", "One.wav 00:02"), rows(host));

		for (int id : new int[] {R.id.txVwPath__reLayout__popwin_file_explorer, R.id.txVwFooter__reLayout__popwin_file_explorer}) {
			ScrollTextView03 text = (ScrollTextView03) explorer.findViewById(id);
			// Legacy graphics give text no width, so the marquee task never starts it on this host.
			text.start();
			assertFalse(text.isStopped());
			click(host, explorer, id);
			assertTrue(text.isStopped());
			click(host, explorer, id);
			assertFalse(text.isStopped());
		}

		// After a restart the explorer opens in Album again. It shows 5 rows, not the 2 the WAV
		// filter showed, so the filter chosen earlier does not carry over.
		host.close();
		host = AppHost.launch();
		explorer = explorer(host);
		assertEquals(album.getPath(), path(explorer));
		assertEquals(5, rows(host).size());
	}

	@Test
	public void addMediaSelectsAndAppendsToThePlaylist() throws Exception {
		savedFolder(root);
		AppHost host = AppHost.launch();
		View explorer = explorer(host);
		// Select all marks the folder and the audio file but not readme.txt.
		addMenu(host, explorer, R.string.menuitem_select_all);
		assertEquals(Arrays.asList("Album *", "Intro.wav 00:05 *", "readme.txt"), rows(host));
		addMenu(host, explorer, R.string.menuitem_deselect_all);
		assertEquals(Arrays.asList("Album", "Intro.wav 00:05", "readme.txt"), rows(host));

		// A single tap on a non-audio file only shows a toast; a single tap on an audio file
		// selects it.
		tap(host, "readme.txt", 1);
		assertEquals("Sorry, This file type is not currently support!", AppHost.toast());
		tap(host, "Intro.wav", 1);
		assertEquals(Arrays.asList("Album", "Intro.wav 00:05 *", "readme.txt"), rows(host));
		addSelected(host, explorer);
		// Playlist rows are numbered and show the name without its extension, followed by the
		// duration.
		assertTrue(host.screen(), host.screen().contains("Row: 1) Intro  00:05\n"));

		explorer = explorer(host);
		// Selecting a folder adds every audio file under it. Live/Encore.OGG comes first, and all
		// of them are appended after Intro.
		tap(host, "Album", 1);
		addSelected(host, explorer);
		String screen = host.screen();
		assertTrue(screen, screen.contains("Row: 1) Intro  00:05\nRow: 2) Encore  00:01\nRow: 3) One  00:02\n"
				+ "Row: 4) Three  00:04\nRow: 5) Two  00:03\n"));
		// The saved playlist holds full paths, with "/" as separator and each file name's case as
		// it is on disk.
		String a = album.getPath() + "/";
		assertEquals(root.getPath() + "/Intro.wav\n" + a + "Live/Encore.OGG\n" + a + "One.wav\n" + a + "Three.ogg\n"
				+ a + "Two.MP3\n", host.savedPlaylist());

		explorer = explorer(host);
		// Going back to the home screen closes both the add-media popup and the explorer.
		addMenu(host, explorer, R.string.menuitem_back_home_screen);
		assertNull(host.home.fileExplorerPopup);
		assertNull(host.home.addMediaPopup);
	}

	@Test
	public void everyFilterKeepsFoldersAndScansSelectedFoldersWithIt() throws Exception {
		savedFolder(album);
		AppHost host = AppHost.launch();
		View explorer = explorer(host);
		// In each entry the first string is the filter's label and the rest are the rows expected
		// under it. Live stays listed under MP3 as well, though it holds only an .OGG file.
		String[][] shown = {
				{"All audio (WAV, MP3, OGG)", "Live", "One.wav 00:02", "Three.ogg 00:04", "Two.MP3 00:03"},
				{"MP3", "Live", "Two.MP3 00:03"},
				{"OGG", "Live", "Three.ogg 00:04"}};
		for (String[] filter : shown) {
			click(host, explorer, R.id.txVwSpinner__reLayout__popwin_file_explorer);
			host.choose(host.home.filterPopup, filter[0]);
			assertEquals(filter[0], Arrays.asList(filter).subList(1, filter.length), rows(host));
		}
		// Under the OGG filter the root shows only the folder, since Intro.wav and readme.txt are
		// hidden.
		click(host, explorer, R.id.imgBtnGoBackPath__reLayout__popwin_file_explorer);
		assertEquals(Arrays.asList("Album"), rows(host));
		// Adding the folder under the OGG filter scans it with that filter, case-insensitively, so
		// only Encore.OGG and Three.ogg are added and there is no third row.
		tap(host, "Album", 1);
		addSelected(host, explorer);
		String screen = host.screen();
		assertTrue(screen, screen.contains("Row: 1) Encore  00:01\nRow: 2) Three  00:04\n") && !screen.contains("Row: 3)"));
		assertEquals(album.getPath() + "/Live/Encore.OGG\n" + album.getPath() + "/Three.ogg\n", host.savedPlaylist());
	}

	@Test
	public void extensionFilterAndParentPathRules() {
		// HomeActivity is built directly, with no lifecycle, which shows these helpers need none.
		HomeActivity home = new HomeActivity();
		assertEquals("MP3", home.getFileExtension("song.mp3"));
		assertEquals("WAV", home.getFileExtension("a.wAv"));
		// An empty result comes back for a name that begins with the dot, for an unknown extension
		// and for a name with no dot; a known extension comes back in upper case.
		assertEquals("", home.getFileExtension(".ogg"));
		assertEquals("", home.getFileExtension("a.flac"));
		assertEquals("", home.getFileExtension("oggwav"));

		for (String name : new String[] {"a.wav", "a.WaV", "a.mP3", "a.MP3", "a.ogg", "a.OgG"}) {
			// The directory is given as null, so these checks rest on the file name alone.
			assertTrue(name, new AudioFileFilter().accept(null, name));
		}
		// Only the last extension counts, so "a.wav.txt" is rejected, and so is "wav", which has
		// no dot.
		for (String name : new String[] {"a.txt", "a.wav.txt", "a.flac", "wav"}) {
			assertFalse(name, new AudioFileFilter().accept(null, name));
		}
		assertTrue(new WavFileFilter().accept(null, "a.wAV") && !new WavFileFilter().accept(null, "a.mp3"));
		assertTrue(new Mp3FileFilter().accept(null, "a.Mp3") && !new Mp3FileFilter().accept(null, "a.ogg"));
		assertTrue(new OggFileFilter().accept(null, "a.oGG") && !new OggFileFilter().accept(null, "a.wav"));

		// The parent of "/" is "/" itself.
		assertEquals("/", FileListUtil.getParentPath("/"));
		assertEquals(root.getPath(), FileListUtil.getParentPath(album.getPath()));
	}
}
