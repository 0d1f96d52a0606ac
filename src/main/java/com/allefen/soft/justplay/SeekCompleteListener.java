package com.allefen.soft.justplay;

import android.media.MediaPlayer;

/**
 * Sets the activity's seekCompleted when any seek finishes.
 */
class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
	
	final HomeActivity activity;
	
	SeekCompleteListener(HomeActivity activity) {
		this.activity = activity;
	}

	
	@Override
    public void onSeekComplete(final MediaPlayer dummie) {
		activity.seekCompleted = true;
	}

}
