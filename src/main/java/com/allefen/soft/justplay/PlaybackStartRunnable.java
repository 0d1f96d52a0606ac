package com.allefen.soft.justplay;

/**
 * Polls every 100 ms until the activity reports the playlist is updated, then decides once
 * whether playback can begin or controls must stay disabled.
 */
class PlaybackStartRunnable implements Runnable {
    final HomeActivity activity;

    PlaybackStartRunnable(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public void run()
    {
        if(activity.playlistUpdated)
        {
           // Stops the polling so this decision runs only once per update.
           activity.startHandler.removeCallbacks(activity.startTask);
           if(activity.playlistSize > 0)
           {
              activity.playlistEmpty = false;
              activity.beginPlaybackUi();
              activity.bootstrapped = true;
           } else
           {
              // An empty playlist sets the flag, so play, next and previous route to
              // resetPlaybackState instead.
              activity.playlistEmpty = true;
              activity.setControlsEnabled(false);
           }
        } else
        {
           activity.startHandler.postDelayed(activity.startTask, 100);
        }
    }
}
