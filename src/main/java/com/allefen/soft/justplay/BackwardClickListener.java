/*
 * Handles the backward button. While the seek bar is not being dragged and MainService has a media
 * player, it either steps back inside the current track or, once the position is 0 or reachedStart
 * is set, seeks toward a track's end, choosing by repeatMode, shuffle state and playlist index.
 * All state is shared through HomeActivity fields (currentPosition, reachedStart, trackPlaying,
 * shuffleIndex, shuffleBase, mediaIndex), which its seek helpers and the other button listeners
 * also read and write. An empty playlist goes to resetPlaybackState instead.
 */
package com.allefen.soft.justplay;

import android.view.View;

import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.Logger;

class BackwardClickListener implements android.view.View.OnClickListener {
    final HomeActivity activity;

    BackwardClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public void onClick(View view)
    {
        // Presses are ignored during a seek-bar drag, because SeekBarChangeListener is seeking the
        // player itself then. A null player leaves nothing to seek.
        if(!activity.seekBarDragging && MainService.getMediaPlayer() != null)
        {
           if(activity.playlistEmpty)
           {
              activity.resetPlaybackState();
           } else
           {
              // repeatMode is cycled through 0 to 3 by RepeatModeClickListener. There is no
              // default case, so any other value makes the press do nothing.
              switch(activity.repeatMode)
              {
              case 1:
                  // A plain backward step is used while there is room to rewind. Position 0, or a
                  // set reachedStart flag, falls through to the end-of-track branch.
                  if(activity.currentPosition != 0 && !activity.reachedStart)
                  {
                     activity.seekBackwardStep();
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("BBBBBBBBBBBBBBBBBBBBBBBBBBBBB--Check04: currentDuration == ").append(activity.currentPosition).toString());
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("BBBBBBBBBBBBBBBBBBBBBBBBBBBBB--Check04: mediaPlayer.getCurrentPosition() == ").append(MainService.getMediaPlayer().getCurrentPosition()).toString());
                  } else
                  {
                     // Paused and not at the start uses seekToEnd. Otherwise seekNearEnd runs and
                     // reachedStart is cleared, so the next press steps backward again instead of
                     // repeating this branch.
                     if(!activity.trackPlaying && !activity.reachedStart)
                     {
                        activity.seekToEnd();
                     } else
                     {
                        activity.seekNearEnd();
                        activity.reachedStart = false;
                     }
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("BBBBBBBBBBBBBBBBBBBBBBBBBBBBB--Check03: currentDuration == ").append(activity.currentPosition).toString());
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("BBBBBBBBBBBBBBBBBBBBBBBBBBBBB--Check03: mediaPlayer.getCurrentPosition() == ").append(MainService.getMediaPlayer().getCurrentPosition()).toString());
                  }
                  break;

              // Mode 0 (logged as REPEAT_NONE by the Next listener) only moves back when an
              // earlier track exists. Otherwise it calls prepareForPlayback(true).
              case 0:
                  if(activity.currentPosition != 0 && !activity.reachedStart)
                  {
                     activity.seekBackwardStep();
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("BBBBBBBBBBBBBBBBBBBBBBBBBBBBB--Check02: currentDuration == ").append(activity.currentPosition).toString());
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("BBBBBBBBBBBBBBBBBBBBBBBBBBBBB--Check02: mediaPlayer.getCurrentPosition() == ").append(MainService.getMediaPlayer().getCurrentPosition()).toString());
                  } else
                  {
                     if(activity.shuffleEnabled)
                     {
                        // Shuffle indices are checked against the range shuffleBase to shuffleBase
                        // + playlistSize - 1. Example: with shuffleBase 5, a shuffleIndex of 5 is
                        // the first position, so the else branch is taken.
                        if(activity.shuffleIndex > activity.shuffleBase)
                        {
                           if(!activity.trackPlaying && !activity.reachedStart)
                           {
                              activity.seekToEnd();
                           } else
                           {
                              activity.seekNearEnd();
                              activity.reachedStart = false;
                           }
                        } else
                        {
                           activity.prepareForPlayback(true);
                        }
                     } else
                     if(activity.mediaIndex > 0)
                     {
                        if(!activity.trackPlaying && !activity.reachedStart)
                        {
                           activity.seekToEnd();
                        } else
                        {
                           activity.seekNearEnd();
                           activity.reachedStart = false;
                        }
                     } else
                     {
                        activity.prepareForPlayback(true);
                     }
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("BBBBBBBBBBBBBBBBBBBBBBBBBBBBB--Check01: currentDuration == ").append(activity.currentPosition).toString());
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("BBBBBBBBBBBBBBBBBBBBBBBBBBBBB--Check01: mediaPlayer.getCurrentPosition() == ").append(MainService.getMediaPlayer().getCurrentPosition()).toString());
                  }
                  break;

              // Mode 2 writes its seeks out directly. A paused track with reachedStart unset goes
              // to duration. Otherwise it goes 1000 ms before the end, so a duration of 180000
              // seeks to 179000, and reachedStart is cleared.
              case 2:
                  if(activity.currentPosition != 0 && !activity.reachedStart)
                  {
                     activity.seekBackwardStep();
                  } else
                  if(!activity.trackPlaying && !activity.reachedStart)
                  {
                     activity.currentPosition = activity.duration;
                     MainService.getMediaPlayer().seekTo(activity.currentPosition);
                  } else
                  {
                     activity.currentPosition = activity.duration - 1000;
                     MainService.getMediaPlayer().seekTo(activity.currentPosition);
                     activity.reachedStart = false;
                  }
                  break;

              // Mode 3 only rewinds within the track. At position 0 the press does nothing, and
              // reachedStart is not consulted.
              case 3:
                  if(activity.currentPosition != 0)
                  {
                     activity.seekBackwardStep();
                  }
                  break;
              }
           }
        }
    }
}
