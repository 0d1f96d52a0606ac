/*
 * Connects the seek bar to the player. Starting a touch sets seekBarDragging, stops the progress
 * update task and disables the forward and backward buttons. While dragging, each progress change
 * seeks the player and updates the time label. Releasing reverses all of this and reposts the
 * update task after progressUpdateDelayMs.
 */
package com.allefen.soft.justplay;

import android.widget.SeekBar;

import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.TimeFormatter;

class SeekBarChangeListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final HomeActivity activity;

    SeekBarChangeListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        if(MainService.getMediaPlayer() != null)
        {
           // Only changes made while seekBarDragging is set are applied. Other progress changes
           // are not sent to the player here, and the fromUser flag is not used.
           if(activity.seekBarDragging)
           {
              activity.currentPosition = i;
              activity.currentDurationText.setText(TimeFormatter.formatTime(activity.currentPosition));
              MainService.getMediaPlayer().seekTo(activity.currentPosition);
           }
        }
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
        activity.seekBarDragging = true;
        // The secondary progress marks where the drag began and is reset to 0 on release.
        seekbar.setSecondaryProgress(seekbar.getProgress());
        // The periodic update is stopped so it cannot move the bar back while the finger holds it.
        activity.progressUpdateHandler.removeCallbacks(activity.progressUpdateTask);
        activity.forwardButton.setEnabled(false);
        activity.backwardButton.setEnabled(false);
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
        activity.seekBarDragging = false;
        seekbar.setSecondaryProgress(0);
        activity.progressUpdateHandler.postDelayed(activity.progressUpdateTask, activity.progressUpdateDelayMs);
        activity.forwardButton.setEnabled(true);
        activity.backwardButton.setEnabled(true);
    }
}
