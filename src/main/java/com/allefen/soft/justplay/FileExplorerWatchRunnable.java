/*
 * Polls the activity's playlistUpdated flag through explorerWatchHandler and closes the file
 * explorer popup once the flag is set.
 */
package com.allefen.soft.justplay;

class FileExplorerWatchRunnable implements Runnable {
	
	final HomeActivity activity;
	
	FileExplorerWatchRunnable(HomeActivity activity) {
		this.activity = activity; 
	}
	@Override
	public void run() {
		if ( activity.playlistUpdated ) {
			// Drops any still-queued copy of this task, so no further check runs after the popup
			// closes.
			activity.explorerWatchHandler.removeCallbacks(activity.explorerWatchTask);
            activity.fileExplorerPopup.dismiss();
		}
		else {
            	// Checks again every 1000 ms until playlistUpdated becomes true.
            	activity.explorerWatchHandler.postDelayed( activity.explorerWatchTask, 1000);
		}
	}

}
