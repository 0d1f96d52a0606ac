/*
 * Empty playlists go to resetPlaybackState. The first press before startup completes only runs
 * beginPlaybackUi and sets bootstrapped. Later presses call prepareForPlayback(true) when tracks
 * exist.
 */
package com.allefen.soft.justplay;

import android.view.View;

/**
 * Chooses what stop does from the startup state.
 */
class StopButtonClickListener implements android.view.View.OnClickListener {
    final HomeActivity activity;

    StopButtonClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public void onClick(View view)
    {
        if(activity.playlistEmpty)
        {
           activity.resetPlaybackState();
        } else
        if(!activity.bootstrapped)
        {
           activity.beginPlaybackUi();
           activity.bootstrapped = true;
        } else
        if(activity.playlistSize > 0)
        {
           // With playlistEmpty unset but playlistSize 0, none of the branches match and the press
           // does nothing.
           activity.prepareForPlayback(true);
        }
    }
}
