/*
 * Forwards messages to Log.d at debug level while one static flag allows it.
 */
package com.allefen.soft.justplay.util;

import android.util.Log;

/**
 * Writes to android.util.Log while logging is enabled.
 */
public class Logger {
	/**
	 * Starts true: messages log until disabled.
	 */
	private static boolean loggingEnabled = true;

	public static void setLoggingEnabled(boolean enabled) {
		loggingEnabled = enabled;
	}

	public static void log(String tag, String msg) {
		if (loggingEnabled) {
			Log.d(tag, msg);
		}
	}
}
