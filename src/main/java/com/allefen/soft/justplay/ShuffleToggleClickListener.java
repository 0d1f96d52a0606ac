package com.allefen.soft.justplay;

import android.view.View;

import com.allefen.soft.justplay.service.MainService;

/**
 * Flips seekActive and brings the player in line with the new value.
 */
class ShuffleToggleClickListener implements android.view.View.OnClickListener {
    final HomeActivity activity;

    ShuffleToggleClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public void onClick(View view)
    {
        activity.seekActive = !activity.seekActive;
        if(MainService.getMediaPlayer() != null)
        {
           if(activity.playbackActive)
           {
              // When playbackActive is set, the toggle restarts playback instead of pausing or
              // resuming.
              activity.restartPlayback();
           } else
           {
              if(MainService.getMediaPlayer() != null)
              {
                 if(activity.seekActive)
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
