/*
 * Skips to the next track. An empty playlist goes to resetPlaybackState. Otherwise the first press
 * before startup finishes runs beginPlaybackUi once. Then skipNext is called as repeatMode and the
 * index bounds allow, and playback resumes if the player was playing before the skip.
 */
package com.allefen.soft.justplay;

import android.view.View;

import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.Logger;

class NextClickListener implements android.view.View.OnClickListener {
    final HomeActivity activity;

    NextClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public void onClick(View view)
    {
        if(activity.playlistEmpty)
        {
           activity.resetPlaybackState();
        } else
        {
           // bootstrapped is shared with PlaybackStartRunnable, PreviousClickListener and
           // StopButtonClickListener, so beginPlaybackUi runs once whichever of them gets there
           // first.
           if(!activity.bootstrapped)
           {
              activity.beginPlaybackUi();
              activity.bootstrapped = true;
           }
           if(activity.playlistSize > 0)
           {
              Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("imgBtnNext--start: ").append(activity.mediaIndex).append(", ").append(activity.shuffleIndex).toString());
              // The playing state is read before skipNext runs, so the check at the end uses the
              // state from before the skip.
              boolean flag = MainService.getMediaPlayer() != null && MainService.getMediaPlayer().isPlaying();
              switch(activity.repeatMode)
              {
              // Values outside 0 to 3 skip nothing, but the resume step below still runs.
              default:
                  break;

              case 1:
                  activity.skipNext();
                  Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("imgBtnNext--REPEAT_ALL: ").append(activity.mediaIndex).append(", ").append(activity.shuffleIndex).toString());
                  break;

              // Mode 0 stops at the last track instead of wrapping. With playlistSize 10 and
              // shuffleBase 5, shuffle skips while shuffleIndex is below 14, and plain order while
              // mediaIndex is below 9.
              case 0:
                  if(activity.shuffleEnabled)
                  {
                     if(activity.shuffleIndex < (activity.playlistSize - 1) + activity.shuffleBase)
                     {
                        activity.skipNext();
                        Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("imgBtnNext--REPEAT_NONE--shuffle-inrange: ").append(activity.mediaIndex).append(", ").append(activity.shuffleIndex).toString());
                     } else
                     {
                        Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("imgBtnNext--REPEAT_NONE--shuffle-outofrange: ").append(activity.mediaIndex).append(", ").append(activity.shuffleIndex).toString());
                     }
                  } else
                  if(activity.mediaIndex < activity.playlistSize - 1)
                  {
                     activity.skipNext();
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("imgBtnNext--REPEAT_NONE--normal-inrange: ").append(activity.mediaIndex).append(", ").append(activity.shuffleIndex).toString());
                  } else
                  {
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("imgBtnNext--REPEAT_NONE--normal-outofrange: ").append(activity.mediaIndex).append(", ").append(activity.shuffleIndex).toString());
                  }
                  break;

              case 2:
                  activity.skipNext();
                  break;

              case 3:
                  activity.skipNext();
                  break;
              }
              // When it was playing, trackStopped is cleared and trackPlaying set before
              // startPlayback(true), so the play button's next toggle pauses rather than restarts.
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
