package com.allefen.soft.justplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.PreferencesHolder;
import com.allefen.soft.justplay.util.ToastHolder;
import com.allefen.soft.justplay.audio.VolumeController;
import com.allefen.soft.justplay.util.list.FileListAdapterTp05b02;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The host's part of a run under Robolectric: it starts the app as Android would (launcher
 * activity, the service it starts, the activities the service starts), runs the main looper with
 * real time passing, gives MediaPlayer the durations of the audio files, and reads the screen.
 */
public class AppHost {
	public final Application app = RuntimeEnvironment.getApplication();
	public ServiceController<MainService> service;
	public ActivityController<HomeActivity> homeController;
	public ActivityController<SplashScreenActivity> splashController;
	public HomeActivity home;
	public SplashScreenActivity splash;

	/** Starts the app from its launcher activity and runs it until the splash has closed. */
	public static AppHost launch() {
		AppHost host = start();
		host.runUntil(() -> host.splash.isFinishing()
				&& host.home.getMediaPlayerLayout().getVisibility() == View.VISIBLE, 20000);
		// Only the home stays up; the idle lets work posted by the teardown run.
		host.splashController.pause().stop().destroy();
		host.idle(300);
		return host;
	}

	/** Starts the app from its launcher activity, without running the looper until the splash closes. */
	public static AppHost start() {
		AppHost host = new AppHost();
		// Static fields keep their values from one test to the next in the same sandbox, so they
		// are reset before anything is built.
		host.newProcess();
		// Robolectric records started intents without launching them, so each one is built here by
		// hand. The intents are taken in the order they were queued: service, home, then splash.
		Robolectric.buildActivity(StrartUpActivity.class).setup();
		Intent serviceIntent = shadowOf(host.app).getNextStartedService();
		host.service = Robolectric.buildService(MainService.class, serviceIntent).create().startCommand(0, 1);
		Intent homeIntent = shadowOf(host.app).getNextStartedActivity();
		host.homeController = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().visible();
		host.home = host.homeController.get();
		host.homeController.windowFocusChanged(true);
		Intent splashIntent = shadowOf(host.app).getNextStartedActivity();
		host.splashController = Robolectric.buildActivity(SplashScreenActivity.class, splashIntent).setup().visible();
		host.splash = host.splashController.get();
		return host;
	}

	/** A later start: a first start is closed, then the saved playlist holds these files. */
	public static AppHost launchWith(File... songs) throws IOException {
		AppHost first = launch();
		first.close();
		// The playlist is written only after the first run has closed, so nothing that run saves
		// at shutdown can replace it.
		try (FileWriter playlist = new FileWriter(first.playlistFile())) {
			for (File song : songs) {
				// One absolute path per line, each ending in a newline.
				playlist.write(song.getAbsolutePath() + "\n");
			}
		}
		return launch();
	}

	/** The app's saved default playlist. */
	public File playlistFile() {
		return new File(app.getFilesDir(), "playlist_default.jpp");
	}

	public String savedPlaylist() throws IOException {
		return new String(Files.readAllBytes(playlistFile().toPath()));
	}

	/** A new process: the app's static state starts as the class loader would leave it. */
	public void newProcess() {
		try {
			set(MainService.class, "preferences", new PreferencesHolder());
			set(MainService.class, "toast", new ToastHolder());
			set(MainService.class, "volumeController", new VolumeController());
			set(MainService.class, "mediaPlayer", null);
			set(MainService.class, "visualizer", null);
			set(MainService.class, "equalizer", null);
			set(MainService.class, "started", false);
			set(MainService.class, "homeLoaded", false);
			set(HomeActivity.class, "instance", null);
			set(LocalBroadcastManager.class, "mInstance", null);
		} catch (ReflectiveOperationException e) {
			// A renamed or removed field fails the run here instead of leaving stale state behind.
			throw new AssertionError(e);
		}
	}

	private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Closes the running app the way a process ends: activities and service go down. */
	public void close() {
		// Skips a home that is already destroyed, so close also works after the app has ended the
		// activity itself.
		if (!home.isDestroyed()) {
			homeController.pause().stop().destroy();
		}
		service.destroy();
		idle(100);
	}

	/** Runs the main looper for about this many milliseconds, clock and real time alike. */
	public void idle(long millis) {
		// Runs in 50 ms steps rounded up, so idle(120) runs three steps (150 ms) and idle(0) runs
		// none.
		for (long done = 0; done < millis; done += 50) {
			step();
		}
	}

	private void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		try {
			// A short real sleep per step lets wall-clock time pass along with the looper clock.
			Thread.sleep(5);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public interface Condition {
		boolean holds();
	}

	/** Runs the main looper, real time passing, until the condition holds. */
	public void runUntil(Condition condition, long timeoutMillis) {
		// The timeout counts wall-clock time, not looper time.
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Writes a silent 8 kHz mono 8-bit WAV file of this length and tells MediaPlayer its duration. */
	public static File wav(File dir, String name, int millis) throws IOException {
		File file = new File(dir, name);
		// At 8000 one-byte samples a second, each millisecond is 8 data bytes, so 1500 ms gives
		// 12000 bytes.
		int samples = 8 * millis;
		ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		// The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
		// plus the data. Byte rate lands at offset 28 and the data size at offset 40, which is
		// where register reads them back.
		header.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
				.putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(header.array());
			out.write(new byte[samples]);
		}
		register(file);
		return file;
	}

	/** The host's media part: MediaPlayer gets the duration written in the WAV header. */
	public static void register(File file) throws IOException {
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			byte[] header = new byte[44];
			in.readFully(header);
			ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
			int byteRate = buffer.getInt(28);
			int dataSize = buffer.getInt(40);
			// Widened to long because dataSize * 1000 overflows an int past about 2.1 million data
			// bytes, which is about 268 s at 8000 bytes a second. Example: 12000 bytes * 1000 /
			// 8000 gives 1500 ms.
			int duration = (int) (dataSize * 1000L / byteRate);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
					new ShadowMediaPlayer.MediaInfo(duration, 0));
		}
	}

	/** What the user sees: status text, footer, playlist rows and the foreground notification. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		out.append("Status: ").append(((TextView) home.findViewById(R.id.txVwMediaName__reLayout__mediaplayer02a)).getText()).append('\n');
		View footer = home.findViewById(R.id.liLayoutFooter__reLayout__mediaplayer02a);
		if (footer.getVisibility() == View.VISIBLE) {
			out.append("Footer: ").append(((TextView) home.findViewById(R.id.txVwFooter__reLayout__mediaplayer02a)).getText()).append('\n');
		}
		ListAdapter adapter = home.getPlaylistView().getAdapter();
		// An empty or different adapter adds no rows; a null adapter fails instanceof.
		if (adapter instanceof FileListAdapterTp05b02) {
			FileListAdapterTp05b02 rows = (FileListAdapterTp05b02) adapter;
			for (int i = 0; i < rows.getCount(); i++) {
				out.append("Row: ").append(rows.getTitle(i)).append("  ").append(rows.getDescription(i)).append('\n');
			}
		}
		// Null when the service has never gone foreground, and then no line is added.
		Notification notification = shadowOf(service.get()).getLastForegroundNotification();
		if (notification != null) {
			out.append("Notification: ").append(notification.extras.getCharSequence(Notification.EXTRA_TITLE))
					.append(" / ").append(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
		}
		return out.toString();
	}

	/** Presses and releases a key on this view, as the key's down and up events reach it. */
	public void key(View target, int keyCode) {
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle(100);
	}

	/** Presses and releases a key in the player. */
	public void key(int keyCode) {
		// Goes straight to the activity's key handlers, whichever view has focus.
		home.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		home.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle(100);
	}

	/** Opens the main menu with the menu key. */
	public PopupWindow mainMenu() {
		key(KeyEvent.KEYCODE_MENU);
		return home.menuPopup;
	}

	/** Taps the row of a popup menu that shows this title, then lets its task run. */
	public void choose(PopupWindow popup, int title) {
		choose(popup, home.getString(title));
	}

	/** Taps the row of a popup list that shows this text, then lets its task run. */
	public void choose(PopupWindow popup, String text) {
		ListView list = (ListView) popup.getContentView().findViewById(R.id.lsVwMenu__reLayout__popwin_menu);
		// Menus and the filter spinner hold their list under different ids.
		if (list == null) {
			list = (ListView) popup.getContentView().findViewById(R.id.lsVwSpinner__reLayout__popwin_spinner);
		}
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView builds a fresh row, and the click is given that row, not the one
			// on screen.
			View row = list.getAdapter().getView(i, null, list);
			TextView rowTitle = (TextView) row.findViewById(R.id.txVwTitle__liLayout__listitem_listadapter_popupwindow_tp06a);
			if (rowTitle == null) {
				rowTitle = (TextView) row.findViewById(R.id.txVwTitle__liLayout__listitem_listadapter_popupwindow_tp06b);
			}
			if (text.equals(rowTitle.getText().toString())) {
				list.performItemClick(row, i, i);
				idle(1000);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** The text of the latest toast. */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks a view of the player, then lets what it starts run. */
	public void click(int id) {
		home.findViewById(id).performClick();
		idle(200);
	}

	/** Stands in for the process end: MainService's System.exit is refused and recorded. */
	public static class NoExit extends SecurityManager {
		public volatile boolean exited = false;

		/**
		 * Allowing every other permission lets the rest of the run go on as it would with no
		 * manager.
		 */
		@Override
		public void checkPermission(java.security.Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			// System.exit ends in this exception, so the test JVM keeps running and can check
			// exited.
			exited = true;
			throw new SecurityException("exit refused in the test");
		}
	}
}
