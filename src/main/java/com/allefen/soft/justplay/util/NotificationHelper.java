/*
 * Builds an ongoing status-bar notification whose tap opens a given activity class, and posts it
 * under an id. buildNotification picks the title and text lines from the strings passed in and
 * hands them to buildSimpleNotification, which sets up the intent and the builder.
 * showNotification then posts the result.
 */
package com.allefen.soft.justplay.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {

	/**
	 * Only the title, text, subText and extendedText are used; the two text lines depend on
	 * which of text and subText are empty.
	 */
	public static Notification buildNotification(Context context, Class notifiCallback,
			int liLayout, int imgVwNotifiIcon__liLayout__notifi, int smallIcon,
			int txVwTitle__liLayout__notifi, int txVwText__liLayout__notifi, int txVwSubText__liLayout__notifi,
			int txVwExtendedTitle__liLayout__notifi, int txVwExtendedText__liLayout__notifi, int txVwExtendedSubText__liLayout__notifi,
			String title, String text, String subText,
			String extendedTitle, String extendedText, String extendedSubText,
			int imgBtnCtrlIcon1__liLayout__notifi, int imgBtnCtrlIcon2__liLayout__notifi, int imgBtnCtrlIcon3__liLayout__notifi) {
		// Neither text nor subText may be null, since their lengths choose the case below.
		Notification notification = null;
		
		// An empty text puts the bare title as title and the empty text as text; subText is
		// then ignored.
		if (text.length() < 1) {
			notification = NotificationHelper.buildSimpleNotification(context, 
					notifiCallback, 
					smallIcon, 
					title, 
					text);
		} else if (subText.length() < 1) {
			// A text with no subText is joined to the title, as Song - Artist, and the second line
			// stays empty.
			notification = NotificationHelper.buildSimpleNotification(context, 
					notifiCallback, 
					smallIcon, 
					title + " - " + text, 
					"");
		} else {
			// With a subText present, the second line joins extendedText and subText: title Song,
			// text Artist, extendedText 3/10 and subText Album give Song - Artist and 3/10, Album.
			notification = NotificationHelper.buildSimpleNotification(context, 
					notifiCallback, 
					smallIcon, 
					title + " - " + text, 
					extendedText + ", " + subText);
		}
		
		return notification;
	}
	
	public static Notification buildSimpleNotification(Context context, Class notifiCallback, int smallIcon, String contentTitle, String contentText) {
		NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
		Intent intent = new Intent(context, notifiCallback);
		// SINGLE_TOP reuses the activity if it is already at the top instead of starting another,
		// and the extra lets the activity tell a notification tap from other launches.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		intent.putExtra("KEY_Notifi_Command", "KEY_Notifi_Command__NotifiClicked");
		// Request code 0 with FLAG_UPDATE_CURRENT makes every build reuse the same PendingIntent
		// and refresh its extras.
		nb.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		nb.setSmallIcon(smallIcon).setContentTitle(contentTitle).setContentText(contentText).setWhen(0L);
		// Ongoing keeps the user from swiping the notification away, and alert-once keeps re-posts
		// under the same id from alerting again.
		nb.setOngoing(true).setOnlyAlertOnce(true);
		
		return nb.getNotification();
	}
	
	/**
	 * Used to show Notification.
	 */
	public static void showNotification(int id, Context context, Notification notification) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}

}
