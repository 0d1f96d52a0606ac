package com.allefen.soft.justplay.service;

import android.app.Service;
import android.content.Context;

import com.allefen.soft.justplay.util.NotificationHelper;

/**
 * Builds the notification through NotificationHelper and shows it with startForeground, which also
 * puts the service in the foreground state.
 */
public class ForegroundNotifier {
	/**
	 * Arguments are passed on in the same order, so NotificationHelper's parameter order must
	 * match. Note that MainService passes filePathLine into subText and trackNumber into
	 * extendedTitle, so order matters here.
	 */
	public static void showNotification(Service service,int notificationID,Context context,Class notifiCallback,int liLayout,int imgVwNotifiIcon__liLayout__notifi,int smallIconID,int txVwTitle__liLayout__notifi,int txVwText__liLayout__notifi,int txVwSubText__liLayout__notifi,int txVwExtendedTitle__liLayout__notifi,int txVwExtendedText__liLayout__notifi,int txVwExtendedSubText__liLayout__notifi,String title,String text,String subText,String extendedTitle,String extendedText, String extendedSubText,int imgBtnCtrlIcon1__liLayout__notifi,int imgBtnCtrlIcon2__liLayout__notifi,int imgBtnCtrlIcon3__liLayout__notifi) {
		service.startForeground(notificationID, NotificationHelper.buildNotification(context,notifiCallback,liLayout,imgVwNotifiIcon__liLayout__notifi,smallIconID,txVwTitle__liLayout__notifi,txVwText__liLayout__notifi,txVwSubText__liLayout__notifi,txVwExtendedTitle__liLayout__notifi,txVwExtendedText__liLayout__notifi,txVwExtendedSubText__liLayout__notifi,title,text,subText,extendedTitle,extendedText, extendedSubText,imgBtnCtrlIcon1__liLayout__notifi,imgBtnCtrlIcon2__liLayout__notifi,imgBtnCtrlIcon3__liLayout__notifi));
	}
}
