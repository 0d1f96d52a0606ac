/*
 * Skips to the previous track, mirroring NextClickListener. An empty playlist goes to
 * resetPlaybackState. Otherwise the first press before startup finishes runs beginPlaybackUi and
 * sets bootstrapped. Then skipPrevious is called as repeatMode and the lower index bounds allow.
 * If the player was playing beforehand, playback is started again on the new track.
 */
package com.allefen.soft.justplay;

import android.view.View;

import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.Logger;

class PreviousClickListener implements android.view.View.OnClickListener {
    final HomeActivity activity;

    PreviousClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public void onClick(View view)
    {
        if(activity.playlistEmpty)
        {
           activity.resetPlaybackState();
        } else
        {
            // bootstrapped is shared with the Next and Stop listeners and PlaybackStartRunnable,
            // so beginPlaybackUi runs only once.
            if(!activity.bootstrapped)
            {
               activity.beginPlaybackUi();
               activity.bootstrapped = true;
            }
            if(activity.playlistSize > 0)
            {
               Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("imgBtnPrevious--start: ").append(activity.mediaIndex).append(", ").append(activity.shuffleIndex).toString());
               // The playing state is captured before skipPrevious, so the resume check at the end
               // reflects the state before the skip.
               boolean flag = MainService.getMediaPlayer() != null && MainService.getMediaPlayer().isPlaying();
               switch(activity.repeatMode)
               {
               // Unknown repeatMode values skip nothing, but the resume step still runs.
               default:
                   break;

               case 1:
                   activity.skipPrevious();
                   Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("imgBtnPrevious--REPEAT_ALL: ").append(activity.mediaIndex).append(", ").append(activity.shuffleIndex).toString());
                   break;

               // Mode 0 does not wrap backward. Shuffle needs shuffleIndex above shuffleBase, and
               // plain order needs mediaIndex above 0. At those first positions only a log line is
               // written.
               case 0:
                   if(activity.shuffleEnabled)
                   {
                      // Example: shuffleBase 5 and shuffleIndex 6 skips back; shuffleIndex 5 is
                      // the first shuffled track and stays.
                      if(activity.shuffleIndex > activity.shuffleBase)
                      {
                         activity.skipPrevious();
                         Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("imgBtnPrevious--REPEAT_NONE--shuffle-inrange: ").append(activity.mediaIndex).append(", ").append(activity.shuffleIndex).toString());
                      } else
                      {
                         Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("imgBtnPrevious--REPEAT_NONE--shuffle-outofrange: ").append(activity.mediaIndex).append(", ").append(activity.shuffleIndex).toString());
                      }
                   } else
                   if(activity.mediaIndex > 0)
                   {
                      activity.skipPrevious();
                      Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("imgBtnPrevious--REPEAT_NONE--normal-inrange: ").append(activity.mediaIndex).append(", ").append(activity.shuffleIndex).toString());
                   } else
                   {
                      Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("imgBtnPrevious--REPEAT_NONE--normal-outofrange: ").append(activity.mediaIndex).append(", ").append(activity.shuffleIndex).toString());
                   }
                   break;

               case 2:
                   activity.skipPrevious();
                   break;

               case 3:
                   activity.skipPrevious();
                   break;
               }
               // Resuming sets trackPlaying and clears trackStopped first, so the play button's
               // toggle state matches a running player.
               if(flag)
               {
                  activity.trackStopped = false;
                  activity.trackPlaying = true;
                  activity.startPlayback(true);
               }
            }
        }
    }
}
