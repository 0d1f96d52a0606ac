/*
 * Starts the app under Robolectric through AppHost, prints the text form of its screen and checks
 * it for two cases. The first test checks a first start: the empty playlist footer, the welcome
 * text, no rows, disabled Play and Next buttons, and an empty saved playlist file. The second test
 * launches once, writes a default playlist of two generated WAV files into that app's files
 * directory, then launches again and checks the rows, their durations and the status line.
 */
package com.allefen.soft.justplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

/**
 * The start: the app runs as Android would start it, and what the user sees is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Rule
	public TemporaryFolder music = new TemporaryFolder();

	@Test
	public void firstStartShowsTheEmptyPlaylist() {
		AppHost host = AppHost.launch();
		String screen = host.screen();
		System.out.println("First start:\n" + screen);

		assertEquals(View.VISIBLE, host.home.getMediaPlayerLayout().getVisibility());
		assertTrue(screen, screen.contains("Footer: " + host.home.getString(R.string.status_emptyplaylist__mainwindow)));
		assertTrue(screen, screen.contains("Welcome :)"));
		assertTrue(screen, !screen.contains("Row: "));
		// A first start leaves this default playlist file in place with zero bytes.
		File saved = new File(host.app.getFilesDir(), "playlist_default.jpp");
		assertTrue(saved.exists() && saved.length() == 0);
		assertFalse(host.home.findViewById(R.id.imgBtnPlay__reLayout__mediaplayer02a).isEnabled());
		assertFalse(host.home.findViewById(R.id.imgBtnNext__reLayout__mediaplayer02a).isEnabled());
	}

	@Test
	public void laterStartShowsTheSavedPlaylist() throws Exception {
		AppHost first = AppHost.launch();
		// The first host is closed before the playlist file is written, so the second launch reads
		// the new content from that host's files directory.
		first.close();
		File one = AppHost.wav(music.getRoot(), "Morning.wav", 2000);
		File two = AppHost.wav(music.getRoot(), "Evening.wav", 65000);
		try (FileWriter playlist = new FileWriter(new File(first.app.getFilesDir(), "playlist_default.jpp"))) {
			// The playlist format is one absolute path per line, each line ended by a newline.
			playlist.write(one.getAbsolutePath() + "\n" + two.getAbsolutePath() + "\n");
		}

		long start = System.currentTimeMillis();
		AppHost host = AppHost.launch();
		// The time is measured around the whole launch, so it includes the splash screen.
		assertTrue("the splash stays at least 3 s", System.currentTimeMillis() - start >= 3000);
		String screen = host.screen();
		System.out.println("Later start:\n" + screen);

		assertTrue(screen, screen.contains("Row: 1) Morning  00:02"));
		// Evening lasts 65000 ms, which is 1 min 5 s and shows as 01:05; a row shows its number,
		// the title without extension, two spaces, then the duration.
		assertTrue(screen, screen.contains("Row: 2) Evening  01:05"));
		assertTrue(screen, screen.contains("Status: 1) Morning"));
	}
}
