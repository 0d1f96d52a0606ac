/*
 * On a long press of a playlist row, it cross-fades the row background, shows an info dialog with
 * the track's path, duration text and total song count, then starts the reverse cross-fade.
 * Returning true consumes the long press, so no ordinary item click follows it.
 */
package com.allefen.soft.justplay;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.allefen.soft.justplay.util.dialog.AlertDialogs;
import com.allefen.soft.justplay.util.list.FileListAdapterTp05b02;

class SongInfoLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final HomeActivity activity;

    SongInfoLongClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        // Each row view must contain this layout id, and its background drawable must be a
        // TransitionDrawable, or the casts below fail.
        LinearLayout linearlayout = (LinearLayout)view.findViewById(R.id.liLayout__listitem_listadapter_tp05b02__dummy);
        linearlayout.setBackgroundResource(R.drawable.trans_listitem_bg_longpressed);
        TransitionDrawable transitiondrawable = (TransitionDrawable)linearlayout.getBackground();
        transitiondrawable.setCrossFadeEnabled(true);
        transitiondrawable.startTransition(500);
        // The row number is 1-based: position i = 2 is shown as "3) " followed by
        // playlistPaths.get(2). playlistPaths must hold at least i + 1 entries.
        String s = (new StringBuilder()).append("> File Path:\n").append(i + 1).append(") ").append(activity.playlistPaths.get(i)).toString();
        // The duration text comes from the adapter's getDescription(i), so the playlist view's
        // adapter must be a FileListAdapterTp05b02.
        String s1 = (new StringBuilder()).append(s).append("\n").append("\n").append("> Song Duration:").append("\n").append(((FileListAdapterTp05b02)activity.playlistView.getAdapter()).getDescription(i)).toString();
        String s2 = (new StringBuilder()).append(s1).append("\n").append("\n").append("> Total Songs:").append("\n").append(activity.playlistPaths.size()).append(" song(s)").toString();
        // The OK button gets a SongInfoDialogListener, whose onClick does nothing.
        AlertDialogs.showAlert(activity, true, activity.getResources().getDrawable(R.drawable.ic_dialog_info), activity.getResources().getString(R.string.dialog_title__song_info), s2, activity.getResources().getString(R.string.ok), new SongInfoDialogListener(this));
        // The inverse drawable is set and its 500 ms cross-fade started right after showAlert
        // returns.
        linearlayout.setBackgroundResource(R.drawable.trans_listitem_bg_longpressed_inv);
        TransitionDrawable transitiondrawable1 = (TransitionDrawable)linearlayout.getBackground();
        transitiondrawable1.setCrossFadeEnabled(true);
        transitiondrawable1.startTransition(500);
        return true;
    }
}
