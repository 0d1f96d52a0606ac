/*
 * Turns a duration in milliseconds into a clock string for display.
 */
package com.allefen.soft.justplay.util;

public class TimeFormatter {

	/**
	 * Hours appear only when nonzero, and minutes and seconds always have two digits: 3725000
	 * gives 01:02:05 and 65000 gives 01:05, while leftover milliseconds are dropped.
	 */
	public static String formatTime(int millis) {
		int hours = millis / 3600000;
		int minutes = (millis % 3600000) / 60000;
		int seconds = ((millis % 3600000) % 60000) / 1000;
		
		String returnValue = "";

		// Zero and negative durations both show as 00:00.
		if (millis <= 0) {
			returnValue = "00:00";

		} else {
			if (hours >= 10) {
				returnValue = String.valueOf(hours) + ":";

			} else if ((hours < 10) && (hours > 0)) {
				returnValue = "0" + String.valueOf(hours) + ":";

			} else if (hours == 0) {
				returnValue = "";
			}
			if (minutes >= 10) {
				returnValue = returnValue + String.valueOf(minutes) + ":";

			} else if ((minutes < 10) && (minutes > 0)) {
				returnValue = returnValue + "0" + String.valueOf(minutes) + ":";

			} else if (minutes == 0) {
				returnValue = returnValue + "00" + ":";
			}
			if (seconds >= 10) {
				returnValue = returnValue + String.valueOf(seconds);

			} else if ((seconds < 10) && (seconds > 0)) {
				returnValue = returnValue + "0" + String.valueOf(seconds);

			} else if (seconds == 0) {
				returnValue = returnValue + "00";
			}
		}

		return returnValue;
	}

}
