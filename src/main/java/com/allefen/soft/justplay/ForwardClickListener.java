/*
 * Handles the forward button, mirroring the backward listener. When not dragging the seek bar and
 * a player exists, it steps forward within the track. Once currentPosition equals duration, it
 * advances to the next track, restarts the same one, or stops, depending on repeatMode, shuffle
 * state and index. Playing versus paused decides between playNextTrack and loadNextPaused, so the
 * pause state carries over. An empty playlist goes to resetPlaybackState.
 */
package com.allefen.soft.justplay;

import android.view.View;

import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.Logger;

class ForwardClickListener implements android.view.View.OnClickListener {
    final HomeActivity activity;

    ForwardClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public void onClick(View view)
    {
        // Ignored during a seek-bar drag, since SeekBarChangeListener also disables this button
        // then. A null player means nothing to seek.
        if(!activity.seekBarDragging && MainService.getMediaPlayer() != null)
        {
           if(activity.playlistEmpty)
           {
              activity.resetPlaybackState();
           } else
           {
              switch(activity.repeatMode)
              {
              case 0:
                  // The end-of-track branch is taken only when currentPosition equals duration
                  // exactly. Any other value makes another forward step.
                  if(activity.currentPosition != activity.duration)
                  {
                     activity.seekForwardStep();
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("FFFFFFFFFFFFFFFFFFFFFFFFFFFFF--Check02--Shuffle: currentDuration == ").append(activity.currentPosition).toString());
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("FFFFFFFFFFFFFFFFFFFFFFFFFFFFF--Check02--Shuffle: mediaPlayer.getCurrentPosition() == ").append(MainService.getMediaPlayer().getCurrentPosition()).toString());
                  } else
                  {
                     if(activity.shuffleEnabled)
                     {
                        // Shuffle positions run from shuffleBase to shuffleBase + playlistSize -
                        // 1. With playlistSize 10 and shuffleBase 5, indices 5 to 13 advance, and
                        // 14 falls to prepareForPlayback.
                        if(activity.shuffleIndex < (activity.playlistSize - 1) + activity.shuffleBase)
                        {
                           // A playing track moves on and keeps playing. A paused one loads the
                           // next track without starting it.
                           if(activity.trackPlaying)
                           {
                              activity.playNextTrack();
                           } else
                           {
                              activity.loadNextPaused();
                           }
                        } else
                        {
                           activity.prepareForPlayback(true);
                        }
                     } else
                     if(activity.mediaIndex < activity.playlistSize - 1)
                     {
                        if(activity.trackPlaying)
                        {
                           activity.playNextTrack();
                        } else
                        {
                           activity.loadNextPaused();
                        }
                     } else
                     {
                        // The last track in plain order, with repeat mode 0, goes to
                        // prepareForPlayback(true) instead of wrapping.
                        activity.prepareForPlayback(true);
                     }
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("FFFFFFFFFFFFFFFFFFFFFFFFFFFFF--Check01--Shuffle: currentDuration == ").append(activity.currentPosition).toString());
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("FFFFFFFFFFFFFFFFFFFFFFFFFFFFF--Check01--Shuffle: mediaPlayer.getCurrentPosition() == ").append(MainService.getMediaPlayer().getCurrentPosition()).toString());
                  }
                  break;

              // Mode 1 has no bounds check at the end of a track. It always hands off to
              // playNextTrack or loadNextPaused.
              case 1:
                  if(activity.currentPosition != activity.duration)
                  {
                     activity.seekForwardStep();
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("FFFFFFFFFFFFFFFFFFFFFFFFFFFFF--Check04: currentDuration == ").append(activity.currentPosition).toString());
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("FFFFFFFFFFFFFFFFFFFFFFFFFFFFF--Check04: mediaPlayer.getCurrentPosition() == ").append(MainService.getMediaPlayer().getCurrentPosition()).toString());
                  } else
                  {
                     if(activity.trackPlaying)
                     {
                        activity.playNextTrack();
                     } else
                     {
                        activity.loadNextPaused();
                     }
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("FFFFFFFFFFFFFFFFFFFFFFFFFFFFF--Check03: currentDuration == ").append(activity.currentPosition).toString());
                     Logger.log("TAG_JUST_PLAY", (new StringBuilder()).append("FFFFFFFFFFFFFFFFFFFFFFFFFFFFF--Check03: mediaPlayer.getCurrentPosition() == ").append(MainService.getMediaPlayer().getCurrentPosition()).toString());
                  }
                  break;

              // Mode 2 stays on the same track. At the end the position goes back to 0, and when
              // playing only the stored field is reset.
              case 2:
                  if(activity.currentPosition != activity.duration)
                  {
                     activity.seekForwardStep();
                  } else
                  {
                     activity.currentPosition = 0;
                     if(!activity.trackPlaying)
                     {
                        // Muted restart of the track; it seeks to the target position while muted
                        // and again after.
                        MainService.volumeController.mute(false, activity.getResources().getString(R.string.menuitem_settings__sound__volume_off));
                        MainService.getMediaPlayer().pause();
                        MainService.getMediaPlayer().start();
                        MainService.getMediaPlayer().seekTo(activity.currentPosition);
                        MainService.getMediaPlayer().pause();
                        MainService.volumeController.unmute(false, activity.getResources().getString(R.string.menuitem_settings__sound__volume_on));
                        MainService.getMediaPlayer().seekTo(activity.currentPosition);
                     }
                  }
                  break;

              // Mode 3 only steps forward inside the track. At the end the press does nothing.
              case 3:
                  if(activity.currentPosition != activity.duration)
                  {
                     activity.seekForwardStep();
                  }
                  break;
              }
           }
        }
    }
}
