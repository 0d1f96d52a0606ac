package com.allefen.soft.justplay;

import android.view.View;

import com.allefen.soft.justplay.service.MainService;

/**
 * Flips trackPlaying and brings the player in line with the new value.
 */
class PlayButtonClickListener implements android.view.View.OnClickListener {
    final HomeActivity activity;

    PlayButtonClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public void onClick(View view)
    {
        // The flag flips before the player check, so it changes even when there is no media player
        // and nothing else happens.
        activity.trackPlaying = !activity.trackPlaying;
        if(MainService.getMediaPlayer() != null)
        {
           if(activity.trackStopped)
           {
              // When trackStopped is set, the toggle restarts playback instead of pausing or
              // resuming.
              activity.restartPlayback();
           } else
           {
              if(MainService.getMediaPlayer() != null)
              {
                 if(activity.trackPlaying)
                 {
                    // Resuming also restarts the media name marquee, which pausing leaves untouched.
                    activity.startPlayback(true);
                    activity.startMediaNameMarquee();
                 } else
                 {
                    activity.pausePlayback(true);
                 }
              }
           }
        }
    }
}
