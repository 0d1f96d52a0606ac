/*
 * Robolectric tests that run the app through AppHost and check the session around the playlist:
 * the splash waiting for home to load, the About dialog, hiding to the status bar, a sticky
 * service restart, the back-key prompt and exit. Each test gets a host, sends key events or picks
 * main-menu items, then checks activity, dialog, service and notification state through
 * Robolectric shadows. The exit checks install a security manager that refuses System.exit and
 * remove it in a finally block, so it cannot carry into later tests.
 */
package com.allefen.soft.justplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.dialog.AboutDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The session around the playlist: start-up with the splash, About, hide to the status bar, exit.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards, so WAV files
	 * written by one test never reach another.
	 */
	@Rule
	public TemporaryFolder music = new TemporaryFolder();

	@Test
	public void splashAndHidePromptWaitForHomeToLoad() {
		// Background tasks are collected into this list instead of run, which holds back home's
		// loading for the first half of the test.
		List<Runnable> parsing = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(parsing::add);
		AppHost host = AppHost.start();
		long start = System.currentTimeMillis();
		// Waits 3.3 s of real time, with a 5 s limit; the splash must still be up because loading
		// is held.
		host.runUntil(() -> System.currentTimeMillis() - start > 3300, 5000);
		assertFalse(host.splash.isFinishing());
		assertNotEquals(View.VISIBLE, host.home.getMediaPlayerLayout().getVisibility());
		// Back on home before loading must not bring up the hide prompt.
		host.key(host.home.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Restores the default executor, then runs the held tasks so loading can finish; the
		// splash then has up to 10 s to close.
		ShadowPausedAsyncTask.overrideExecutor(null);
		parsing.forEach(Runnable::run);
		host.runUntil(() -> host.splash.isFinishing(), 10000);
		assertEquals(View.VISIBLE, host.home.getMediaPlayerLayout().getVisibility());
	}

	@Test
	public void backOnTheSplashExitsAll() {
		AppHost host = AppHost.start();
		// Back on the splash must end the whole app, not just close the splash.
		assertExits(host, () -> host.key(host.splash.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK));
		assertTrue(host.splash.isFinishing());
	}

	@Test
	public void aboutShowsVersionAndTexts() {
		AppHost host = AppHost.launch();
		host.choose(host.mainMenu(), R.string.menuitem_about);

		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about instanceof AboutDialog && about.isShowing());
		assertEquals("About", shadowOf(about).getTitle());
		assertEquals("Version 1.0", text(about, R.id.txVwVersion__reLayout__dialog_about_b01));
		assertEquals("Copyright © the JustPlay authors.", text(about, R.id.txVwCopyRight__reLayout__dialog_about_b01));
		assertTrue(text(about, R.id.txVwInfo__reLayout__dialog_about_b01).startsWith("JustPlay is a music player for WAV"));
		assertTrue(text(about, R.id.txVwInfo__reLayout__dialog_about_b01).contains("OGG files. Browse"));
		assertTrue(text(about, R.id.txVwLegal__reLayout__dialog_about_b01).startsWith("JustPlay is provided as is"));
		// The service's toast is disabled while About is showing and enabled again once the
		// dismissal is handled after 100 ms of idling.
		assertFalse(MainService.toast.isEnabled());
		about.dismiss();
		host.idle(100);
		assertTrue(MainService.toast.isEnabled());
	}

	@Test
	public void hideToStatusBarShowsTheTrackInTheNotification() throws Exception {
		// A 2000 ms track, which the notification text shows as 00:02.
		File one = AppHost.wav(music.getRoot(), "Morning.wav", 2000);
		AppHost host = AppHost.launchWith(one);
		host.choose(host.mainMenu(), R.string.menuitem_hide_to_status_bar);

		assertTrue(shadowOf(host.home).isTaskMovedToBack());
		NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The player's notification is expected under id 1.
		Notification shown = shadowOf(manager).getNotification(1);
		assertEquals("JustPlay - 1) Morning", title(shown));
		assertEquals("00:02, File Path: " + one.getAbsolutePath(), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue(shadowOf(shown.contentIntent).isActivityIntent());
		assertEquals(HomeActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		// Back from the launcher: the service's start command now shows the loaded track too.
		Robolectric.buildActivity(StrartUpActivity.class).setup();
		// Relaunching the start-up activity starts the service again; its queued intent is
		// delivered with flags 0 and start id 2.
		host.service.withIntent(shadowOf(host.app).getNextStartedService()).startCommand(0, 2);
		assertEquals("JustPlay - 1) Morning", title(shadowOf(host.service.get()).getLastForegroundNotification()));
	}

	@Test
	public void aStickyRestartWithNoIntentShowsTheWelcomeNotification() {
		new AppHost().newProcess();
		// A service created with no intent stands in for the system restarting a sticky service;
		// onStartCommand(null) must still return START_STICKY.
		MainService restarted = Robolectric.buildService(MainService.class).create().get();
		assertEquals(Service.START_STICKY, restarted.onStartCommand(null, 0, 1));
		assertEquals("JustPlay - Welcome :)", title(shadowOf(restarted).getLastForegroundNotification()));
	}

	@Test
	public void backAfterLoadingAsksBeforeHiding() {
		AppHost host = AppHost.launch();
		View window = host.home.getWindow().getDecorView();
		host.key(window, KeyEvent.KEYCODE_BACK);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(prompt);
		assertEquals("Hide to status bar", shadowOf(prompt).getTitle());
		// The negative button closes the prompt and leaves the task in front; the positive button
		// below moves it to the back.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.idle(100);
		assertFalse(shadowOf(host.home).isTaskMovedToBack());

		host.key(window, KeyEvent.KEYCODE_BACK);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle(100);
		assertTrue(shadowOf(host.home).isTaskMovedToBack());
	}

	@Test
	public void exitClosesTheAppAndStopsTheService() {
		AppHost host = AppHost.launch();
		assertExits(host, () -> host.choose(host.mainMenu(), R.string.menuitem_exit));
	}

	/** Runs the step with System.exit refused, then checks the process exited, the player finished and the service stopped. */
	private static void assertExits(AppHost host, Runnable step) {
		// With NoExit installed, System.exit throws SecurityException, which is caught so the test
		// can go on; noExit.exited records the attempt.
		AppHost.NoExit noExit = new AppHost.NoExit();
		System.setSecurityManager(noExit);
		try {
			try {
				step.run();
			} catch (SecurityException refused) {
			}
			// Idling 200 ms lets the activity finish and the service stop before the checks.
			host.idle(200);
			assertTrue(noExit.exited);
			assertTrue(host.home.isFinishing());
			assertTrue(shadowOf(host.service.get()).isStoppedBySelf());
		} finally {
			System.setSecurityManager(null);
		}
	}

	private static String text(Dialog dialog, int id) {
		// Throws if the id is not in the dialog or is not a TextView.
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static String title(Notification notification) {
		return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
	}
}
