package com.allefen.soft.justplay;

import com.allefen.soft.justplay.util.Logger;

/**
 * Logs uncaught exceptions with the thread and exception text, then hands them on to the handler
 * that was the default before this one.
 */
class CrashLogHandler implements Thread.UncaughtExceptionHandler {

	final HomeActivity  activity;

	// Taken once, when the first handler is made and before any is installed, so handlers made
	// later never hand on to each other.
	private static final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

	CrashLogHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void uncaughtException( Thread       sourceThread,
	                               Throwable    exc ) {
	                
    // Only the message is logged here; the previous handler reports the stack trace and ends the
    // process, so the app does not go on in a broken state.
    Logger.log("TAG_JUST_PLAY", 
                   "??????????????????????????????????????????????????????????????\n"+
                   "'0x7''0x7''0x7''0x7'"+
                   "UncaughtExceptionHandler:\n" +
                   "Thread: "+ sourceThread.toString()+ "\n" +
				   "Exception: "+ exc.toString() +"\n"+
                   "??????????????????????????????????????????????????????????????");
	if (previousHandler != null) {
		previousHandler.uncaughtException(sourceThread, exc);
	}
	}
}
