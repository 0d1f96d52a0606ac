/*
 * Runs the app's background service. On creation it wires the shared static helpers (preferences,
 * toast, volume), launches the home and splash activities, and starts polling through
 * SplashChecker until the splash can close. Each start command rebuilds the foreground
 * notification from the home activity's current playlist state, or shows a welcome line before the
 * home screen has loaded. ActionReceiver and SplashChecker reach into this instance's
 * package-private fields and the static homeLoaded flag.
 */
package com.allefen.soft.justplay.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.allefen.soft.justplay.HomeActivity;
import com.allefen.soft.justplay.R;
import com.allefen.soft.justplay.SplashScreenActivity;
import com.allefen.soft.justplay.audio.VolumeController;
import com.allefen.soft.justplay.util.Logger;
import com.allefen.soft.justplay.util.PreferencesHolder;
import com.allefen.soft.justplay.util.ToastHolder;
import com.allefen.soft.justplay.util.list.FileListAdapterTp05b02;

public class MainService extends Service {
	/**
	 * Static so activities and helpers reach them without binding; each is only usable after
	 * onCreate fills it in.
	 */
	public static PreferencesHolder preferences = new PreferencesHolder();
	public static ToastHolder toast = new ToastHolder();
	public static VolumeController volumeController = new VolumeController();
	//Player-Related
	private static MediaPlayer mediaPlayer = null;
	private static Visualizer visualizer = null;
	private static Equalizer equalizer = null;
	//Flags
	private static boolean started = false;
	
	// *****************************Common Variables***************************

	private String command;
	private int startId = 0;

	/**
	 * Read and written by SplashChecker to time the splash screen from the moment onCreate posts
	 * the first check.
	 */
	long startTime = 0L;
	long currentTime = 0L;
	long elapsedTime = 0L;
	/**
	 * Created on the thread that constructs the service, so splashChecker runs on the main looper.
	 */
	Handler handler = new Handler();
	Runnable splashChecker = new SplashChecker(MainService.this);
	/**
	 * Stays false until ActionReceiver sees the home activity's finished-loading broadcast; it
	 * gates both the splash closing and the notification's playlist details.
	 */
	static boolean homeLoaded = false;

	// *********************************Methods**********************************

	public static MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}
	public static void setMediaPlayer(MediaPlayer mediaPlayer) {
		MainService.mediaPlayer = mediaPlayer;
	}
	public static void setEqualizer(Equalizer equalizer) {
		MainService.equalizer = equalizer;
	}
	public static void setVisualizer(Visualizer visualizer) {
		MainService.visualizer = visualizer;
	}
	public static Visualizer getVisualizer() {
		return visualizer;
	}
	public static Equalizer getEqualizer() {
		return equalizer;
	}
	private void registerActions() {
		IntentFilter actionFilter = new IntentFilter();
		actionFilter.addAction("INTENT__ACTION__ALL_ACTIVITY__EXIT");
		actionFilter.addAction("INTENT__ACTION__HOME_ACTIVITY__FINISHED_LOADING");
		// Local registration means only broadcasts sent within this process through
		// LocalBroadcastManager reach actionReceiver.
		LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, actionFilter);
	}
	private void unregisterActions() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
	}
	private BroadcastReceiver actionReceiver = new ActionReceiver(
			MainService.this);

	@Override
	public IBinder onBind(Intent intent) {
		Logger.log("TAG_JUST_PLAY",
				"$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$MainService>>>>onBind"
						+ "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
		// Returning null means clients cannot bind, so this works only as a started service.
		return null;
	}
	@SuppressLint("ShowToast")
	@Override
	public void onCreate() {
		// To Enable/Disable logging
		Logger.setLoggingEnabled(false);
		Logger.log("TAG_JUST_PLAY",
				"$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$MainService>>>>onCreate"
						+ "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
		super.onCreate();
		registerActions();
		//Prepare access to Preferences.
		preferences.setPreferences(MainService.this.getSharedPreferences(
				"shPrefSettings", Context.MODE_PRIVATE));
		preferences.setEditor(preferences.getPreferences().edit());

		//Prepare access to ToastHolder
		toast.setToast(Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT));
		//Prepare access to Audio Manager
		volumeController.setAudioManager((AudioManager) MainService.this.getSystemService(AUDIO_SERVICE));
		// Order matters: the stream maximum must be known before it becomes maxLevel, and maxLevel
		// must be nonzero before setVolume divides by it. With a stream maximum of 15, the start
		// level is 15/2 = 7 and the stream is set to 7*15/15 = 7.
		volumeController.setStreamMaxVolume(volumeController.getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeController.setMaxLevel(volumeController.getStreamMaxVolume());
		volumeController.setVolume(volumeController.getMaxLevel()/2, false);
		
		// Running activities
		Intent homeActIntent = new Intent(getApplicationContext(),
				HomeActivity.class);
		// To run from service
		homeActIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(homeActIntent);
		// Home starts first and the splash second, so the splash sits on top while the home
		// activity loads beneath it.
		Intent splashActIntent = new Intent(getApplicationContext(),
				SplashScreenActivity.class);
		// To run from service
		splashActIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(splashActIntent);
		
		// The start time is taken just before the first check is posted, and that check runs as
		// soon as the main looper is free.
		startTime = System.currentTimeMillis();
		handler.post(splashChecker);
	}

	@Override
	public void onDestroy() {
		Logger.log("TAG_JUST_PLAY",
				"$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$:MainService>>>>onDestroy"
						+ "{Done}");
		unregisterActions();
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.log(
		"TAG_JUST_PLAY","$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$MainService>>>>onStartCommand"
								+ "{Starting}"
								+ "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
		if(started) {
			registerActions();
		}
		started = true;
		// ************************Starting With
		// Current Mediaplayer Data**************************
		String contentTitle = "";
		String trackNumber = "";
		String filePathLine = "";
		String extendedText = "";
		String extendedSubText = "";
		// HomeActivity.getInstance() is only consulted once homeLoaded is true; until then the
		// notification shows the welcome text.
		if (homeLoaded) {
			if (HomeActivity.getInstance().getStatusText().length() > 0) {
				contentTitle = HomeActivity.getInstance().getStatusText();
			}
			// Playlist details are added only once a real status has replaced the welcome text and
			// the playlist has entries; the path is looked up at the effective index.
			if (!contentTitle.equals("Welcome :)")
					&& HomeActivity.getInstance().getPlaylistSize() > 0) {
				filePathLine = "File Path: "
						+ HomeActivity.getInstance()
								.getPlaylistPaths()
								.get(HomeActivity.getInstance()
										.getEffectiveIndex());
				// Track number and description come only from this adapter type; with any other
				// adapter both stay empty.
				if (HomeActivity.getInstance().getPlaylistView().getAdapter() instanceof FileListAdapterTp05b02) {
					FileListAdapterTp05b02 adapter = ((FileListAdapterTp05b02) HomeActivity
							.getInstance().getPlaylistView().getAdapter());
					// The effective index is zero-based, so index 0 is shown as track 1.
					trackNumber = Integer.toString(HomeActivity.getInstance()
							.getEffectiveIndex() + 1);
					extendedText = adapter.getDescription(HomeActivity
							.getInstance().getEffectiveIndex());
				}
			}
		} else {
			contentTitle = "Welcome :)";
		}
		// Runs on every start command with notification id 1, so each call refreshes the same
		// foreground notification with the latest state.
		ForegroundNotifier.showNotification(
				MainService.this,
				1,
				MainService.this,
				HomeActivity.class,
				R.layout.notifi,
				R.id.imgVwNotifiIcon__liLayout__notifi,
				R.drawable.ic_stat_notify_normal,
				R.id.txVwTitle__liLayout__notifi,
				R.id.txVwText__liLayout__notifi,
				R.id.txVwSubText__liLayout__notifi,
				R.id.txVwExtendedTitle__liLayout__notifi,
				R.id.txVwExtendedText__liLayout__notifi,
				R.id.txVwExtendedSubText__liLayout__notifi,
				MainService.this.getResources().getString(R.string.app_name),
				contentTitle,
				filePathLine,
				trackNumber,
				extendedText,
				extendedSubText,
				R.id.imgBtnCtrlIcon1__liLayout__notifi,
				R.id.imgBtnCtrlIcon2__liLayout__notifi,
				R.id.imgBtnCtrlIcon3__liLayout__notifi);
		this.startId = startId;
		// A sticky restart brings a null intent, and an intent may carry no command extra.
		Bundle extras = intent != null ? intent.getExtras() : null;
		command = extras != null ? extras.getString("KEY_Service_Command") : null;
		if("KEY_Service_Command__FirstStart".equals(command)) {
			
		}
		// Super
		return super.onStartCommand(intent, flags, startId);
	}
}
