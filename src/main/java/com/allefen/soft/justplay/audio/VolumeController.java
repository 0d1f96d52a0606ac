/*
 * Keeps an app-side volume level between minLevel and maxLevel and maps it onto the system music
 * stream through an AudioManager, which must be supplied via setAudioManager before any volume or
 * mute call. setStreamMaxVolume and setMaxLevel must also be set first: each volume change scales
 * the level by streamMaxVolume / maxLevel, and syncVolumeFromSystem scales back by maxLevel /
 * streamMaxVolume, so a zero divisor throws ArithmeticException. Mute state is kept both as a
 * local flag and on the stream itself.
 */
package com.allefen.soft.justplay.audio;

import android.content.Context;
import android.media.AudioManager;

import com.allefen.soft.justplay.service.MainService;

public class VolumeController {
	private AudioManager am = null;
	private int streamMaxVolume = 0;

	private int volumeLevel = 0;
	private int maxLevel = 0;
	/**
	 * Nothing here changes it, so every volume change clamps at 0.
	 */
	private int minLevel = 0;
	private final int step = 1;

	private float leftBalance = 0.5f;
	private float rightBalance = 0.5f;
	private boolean muted = false;
	public AudioManager getAudioManager() {
		return am;
	}
	public void setStreamMaxVolume(int streamMaxVolume) {
		this.streamMaxVolume = streamMaxVolume;
	}
	public void setVolume(int volume, boolean showUI) {
		volumeLevel = volume;
		if(volumeLevel > maxLevel) {
			volumeLevel = maxLevel;
		} else if(volumeLevel < minLevel) {
			volumeLevel = minLevel;
		}
		// Integer scaling truncates: with maxLevel 100 and a stream maximum of 15, level 50 gives
		// 50*15/100 = 7.
		int tmpVol = volumeLevel * streamMaxVolume / maxLevel; 
		if(showUI) {
			am.setStreamVolume(AudioManager.STREAM_MUSIC, tmpVol, AudioManager.FLAG_SHOW_UI);
		} else {
			am.setStreamVolume(AudioManager.STREAM_MUSIC, tmpVol, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		}
	}
	/**
	 * Fetches its own AudioManager from the context, so it works even before setAudioManager has
	 * been called.
	 */
	public void playClickSound(Context context) {
		AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
	}
	public void setAudioManager(AudioManager audioManager) {
		this.am = audioManager;
	}
	/**
	 * Only changes the flag; unlike mute and unmute, it leaves the stream itself as it is.
	 */
	public void setMuted(boolean muted) {
		this.muted = muted;
	}
	/**
	 * Showing the message needs MainService.toast to hold a Toast, which MainService sets in
	 * onCreate.
	 */
	public void mute(boolean showMessage, String message) {
		muted = true;
		am.setStreamMute(AudioManager.STREAM_MUSIC, true);
		if(showMessage) {
			MainService.toast.showMessage(message);
		}
	}
	public int getStreamMaxVolume() {
		return streamMaxVolume;
	}
	public void increaseVolume(boolean showUI) {
		volumeLevel += step;
		if(volumeLevel > maxLevel) {
			volumeLevel = maxLevel;
		} else if(volumeLevel < minLevel) {
			volumeLevel = minLevel;
		}
		int tmpVol = volumeLevel * streamMaxVolume / maxLevel; 
		if(showUI) {
			am.setStreamVolume(AudioManager.STREAM_MUSIC, tmpVol, AudioManager.FLAG_SHOW_UI);
		} else {
			am.setStreamVolume(AudioManager.STREAM_MUSIC, tmpVol, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		}
	}
	public void unmute(boolean showMessage, String message) {
		muted = false;
		am.setStreamMute(AudioManager.STREAM_MUSIC, false);
		if(showMessage) {
			MainService.toast.showMessage(message);
		}
	}
	public int getVolumeLevel() {
		return volumeLevel;
	}
	public void setVolumeLevel(int volumeLevel) {
		this.volumeLevel = volumeLevel;
	}
	public void decreaseVolume(boolean showUI) {
		volumeLevel -= step;
		if(volumeLevel > maxLevel) {
			volumeLevel = maxLevel;
		} else if(volumeLevel < minLevel) {
			volumeLevel = minLevel;
		}
		int tmpVol = volumeLevel * streamMaxVolume / maxLevel; 
		if(showUI) {
			am.setStreamVolume(AudioManager.STREAM_MUSIC, tmpVol, AudioManager.FLAG_SHOW_UI);
		} else {
			am.setStreamVolume(AudioManager.STREAM_MUSIC, tmpVol, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		}
	}
	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}
	public int getMaxLevel() {
		return maxLevel;
	}
	public int getMinLevel() {
		return minLevel;
	}
	public boolean isMuted() {
		return muted;
	}
	public void syncVolumeFromSystem() {
		// Converts the stream volume back to a level; with the numbers above, stream volume 7
		// gives 7*100/15 = 46, not 50.
		volumeLevel = am.getStreamVolume(AudioManager.STREAM_MUSIC) * maxLevel / streamMaxVolume;
	}
}
