/*
 * Decides what follows the end of a track. With an empty playlist, playback state is reset.
 * Otherwise repeat mode 0 moves on until the last track and then calls prepareForPlayback(true);
 * mode 1 always plays the next track; mode 3 always calls prepareForPlayback(true); any other mode
 * does nothing.
 */
package com.allefen.soft.justplay;

import android.media.MediaPlayer;

import com.allefen.soft.justplay.util.Logger;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final HomeActivity activity;
	
	PlaybackCompletionListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public void onCompletion(final MediaPlayer dummie) {
		
            
        // With playlistEmpty set, playback state is reset instead of moving on.
        if ( activity.playlistEmpty ) {
        	activity.resetPlaybackState();
        }
        else {
        	switch(activity.repeatMode) {

            case 0:
            	Logger.log("TAG_JUST_PLAY","KKKKKKKKKKKKKKKKKKKKKKKKKKKKK--mediaPlayer--onCompletion--3");
            	if ( activity.shuffleEnabled ) {
            		// The shuffle position is offset by shuffleBase. With 5 tracks and shuffleBase
            		// 0, positions 0 to 3 move on, while position 4 prepares playback again.
            		if ( activity.shuffleIndex < (activity.playlistSize - 1 + activity.shuffleBase) ) {
                        activity.playNextTrack();
            		}
            		else {
            			activity.prepareForPlayback( true );
            		}
            	}
            	else {
            		Logger.log("TAG_JUST_PLAY","KKKKKKKKKKKKKKKKKKKKKKKKKKKKK--before--currentMediaIndex: "+ activity.mediaIndex);
                    // Example: with 5 tracks, mediaIndex 3 moves on to the next track, while
                    // mediaIndex 4, the last, prepares playback again.
                    if ( activity.mediaIndex < (activity.playlistSize - 1) ) {
                        activity.playNextTrack();
                    }
                    else {
                    	activity.prepareForPlayback( true );
                    }
                    Logger.log("TAG_JUST_PLAY","KKKKKKKKKKKKKKKKKKKKKKKKKKKKK--after--currentMediaIndex: "+ activity.mediaIndex);
                }
                break;



            case 1:
            	activity.playNextTrack();
                break;



            case 3:
            	activity.prepareForPlayback( true );
                break;
                
            }
        }
            
	}

}
