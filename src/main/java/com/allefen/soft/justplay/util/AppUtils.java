/*
 * Helpers for the app's text and package data: they turn HTML into styled text, read a raw
 * resource into a string, show HTML in a TextView with clickable links, and look up the app's own
 * package information. Failures are reported by a null result, not by exceptions.
 */
package com.allefen.soft.justplay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppUtils {

	public static Spanned htmlToSpanned(String html) {
		return Html.fromHtml(html);
	}

	/**
	 * Reads a raw resource as text; returns null if reading fails.
	 */
	public static String readRawResourceText(Context context, int resId) {
		InputStream inputStream = null;
		BufferedReader bufferedReader = null;
		StringBuilder strBuilder = new StringBuilder();
		String strReadLine;
		String returnValue = null;

		try {
			inputStream = context.getResources().openRawResource(resId);
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

			// The lines keep their breaks between them, so a line's last word stays apart from the
			// next line's first.
			while ((strReadLine = bufferedReader.readLine()) != null) {
				strBuilder.append(strBuilder.length() > 0 ? "\n" : "").append(strReadLine);
			}

			// The result is set only after every line has been read, so an IOException part way
			// through makes the method return null rather than partial text.
			returnValue = strBuilder.toString();
		}

		catch (IOException e) {

		}

		finally {
			// The buffered reader is closed before the stream it wraps, and errors while closing
			// are ignored.
			try {
				if (bufferedReader != null)
					bufferedReader.close();
				if (inputStream != null)
					inputStream.close();
			}

			catch (IOException e) {

			}
		}
		return returnValue;
	}

	public static void setHtmlTextWithLinks(TextView textView, String htmlText, int textColor, int linkPattern) {
		textView.setText(htmlToSpanned(htmlText));
		textView.setLinkTextColor(textColor);
		// Linkify runs after setText because it scans the text the view already holds; linkPattern
		// is a Linkify mask such as Linkify.WEB_URLS.
		Linkify.addLinks(textView, linkPattern);
	}
	
	public static PackageInfo getPackageInfo(Context context, int flags) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
		return packageInfo;
	}

}
