/*
 * Refreshes the playback display and then reposts itself. When the service has a player, it sets
 * looping from repeatMode, reads the position and duration, and writes them to the two time labels
 * and the seek bar. With or without a player, it then refreshes the equalizer and visualizer state
 * and schedules the next run.
 */
package com.allefen.soft.justplay;

import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.TimeFormatter;

class PlaybackProgressUpdater implements Runnable {
    final HomeActivity activity;

    PlaybackProgressUpdater(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MainService.getMediaPlayer() != null) {
            // Repeat mode 2 loops the current track
            if (activity.repeatMode == 2) {
                MainService.getMediaPlayer().setLooping(true);
            } else {
                MainService.getMediaPlayer().setLooping(false);
            }
            // The position feeds both the current time label and the seek bar, so the two always
            // show the same instant.
            activity.currentPosition = MainService.getMediaPlayer().getCurrentPosition();
            // A player whose file failed to prepare was given no duration (0) and is not asked.
            if (activity.duration > 0) {
                activity.duration = MainService.getMediaPlayer().getDuration();
            }
            activity.currentDurationText.setText(TimeFormatter.formatTime(activity.currentPosition));
            activity.totalDurationText.setText(TimeFormatter.formatTime(activity.duration));
            activity.progressSeekBar.setProgress(activity.currentPosition);
        }
        activity.updateEqualizerState();
        activity.updateVisualizerState();
        // Reposting at the end keeps the loop going. Removing progressUpdateTask from
        // progressUpdateHandler stops it.
        activity.progressUpdateHandler.postDelayed(activity.progressUpdateTask, activity.progressUpdateDelayMs);
    }
}
