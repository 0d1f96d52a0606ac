package com.allefen.soft.justplay.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {

	/**
	 * Only the media name, artist, album and extension are used; the two text lines depend on
	 * which of artist and album are empty.
	 */
	public static Notification buildNotification(Context context, Class notifiCallback,
			int audioSessionId, int linePos, int smallIcon,
			int nextTrackFlag, int playPauseFlag, int prevTrackFlag,
			int nextTrackCurrFocalIcon, int playPauseCurrFocalIcon, int prevTrackCurrFocalIcon,
			String currentMediaName, String currentMediaArtist, String currentMediaAlbum,
			String currentMediaNameWithExtension, String currentMediaNameExtension, String loadedFolderPath,
			int currentPosition, int totalDuration, int childGroupPosition) {
		Notification notification = null;
		
		// An empty artist puts the bare name as title and the empty artist as text; the album is
		// then ignored.
		if (currentMediaArtist.length() < 1) {
			notification = NotificationHelper.buildSimpleNotification(context, 
					notifiCallback, 
					smallIcon, 
					currentMediaName, 
					currentMediaArtist);
		} else if (currentMediaAlbum.length() < 1) {
			notification = NotificationHelper.buildSimpleNotification(context, 
					notifiCallback, 
					smallIcon, 
					currentMediaName + " - " + currentMediaArtist, 
					"");
		} else {
			notification = NotificationHelper.buildSimpleNotification(context, 
					notifiCallback, 
					smallIcon, 
					currentMediaName + " - " + currentMediaArtist, 
					currentMediaNameExtension + ", " + currentMediaAlbum);
		}
		
		return notification;
	}
	
	public static Notification buildSimpleNotification(Context context, Class notifiCallback, int smallIcon, String contentTitle, String contentText) {
		NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
		Intent intent = new Intent(context, notifiCallback);
		// These intent flags are passed as one combined raw value.
		intent.setFlags(542113792);
		intent.putExtra("KEY_Notifi_Command", "KEY_Notifi_Command__NotifiClicked");
		nb.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		// The when-time is set to zero.
		nb.setSmallIcon(smallIcon).setContentTitle(contentTitle).setContentText(contentText).setWhen(0L);
		nb.setOngoing(true).setOnlyAlertOnce(true);
		
		// Every notification built here uses request code 0 with FLAG_UPDATE_CURRENT, so each new
		// one updates the extras of the shared pending intent.
		return nb.getNotification();
	}
	
	/**
	 * Used to show Notification.
	 */
	public static void showNotification(int id, Context context, Notification notification) {
		// Posting again with the same id replaces the notification shown before.
		NotificationManager notifiM = (NotificationManager) context.getSystemService("notification");
		
		notifiM.notify(id, notification);
	}

}
