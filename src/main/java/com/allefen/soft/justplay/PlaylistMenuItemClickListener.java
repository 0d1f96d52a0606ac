/*
 * Handles taps in the playlist menu by comparing the tapped row's title with the new, open, save
 * and delete playlist strings. On a match, it bounces the row's icon and posts that item's task on
 * uiHandler 200 ms later, passing this listener so the task can reach the activity. A title that
 * matches none of them does nothing. Because it matches by displayed text rather than by position,
 * the order of the rows does not matter.
 */
package com.allefen.soft.justplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allefen.soft.justplay.util.AnimationHelper;

class PlaylistMenuItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    PlaylistMenuItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        final ImageView iconView = (ImageView) view.findViewById(
                R.id.imgVwThumb__liLayout__listitem_listadapter_popupwindow_tp06a);
        final TextView titleView = (TextView) view.findViewById(
                R.id.txVwTitle__liLayout__listitem_listadapter_popupwindow_tp06a);
        // The text is cast straight to String, so the title view must hold a plain String.
        final String title = (String) titleView.getText();
        if (title.equals(activity.getResources()
                .getString(R.string.menuitem_playlist_menu__new_playlist))) {
            AnimationHelper.applyAnimation(activity, iconView, R.anim.anim_bounce);
            // The handler passed here is the same one each task clears with
            // removeCallbacksAndMessages(null) when it runs.
            AnimationHelper.runDelayed(activity.uiHandler, 200, new NewPlaylistClickTask(this));
        } else if (title.equals(activity.getResources()
                .getString(R.string.menuitem_playlist_menu__open_playlist))) {
            AnimationHelper.applyAnimation(activity, iconView, R.anim.anim_bounce);
            AnimationHelper.runDelayed(activity.uiHandler, 200, new OpenPlaylistClickTask(this));
        } else if (title.equals(activity.getResources()
                .getString(R.string.menuitem_playlist_menu__save_playlist))) {
            AnimationHelper.applyAnimation(activity, iconView, R.anim.anim_bounce);
            AnimationHelper.runDelayed(activity.uiHandler, 200, new SavePlaylistClickTask(this));
        } else if (title.equals(activity.getResources()
                .getString(R.string.menuitem_playlist_menu__delete_playlist))) {
            AnimationHelper.applyAnimation(activity, iconView, R.anim.anim_bounce);
            AnimationHelper.runDelayed(activity.uiHandler, 200, new DeletePlaylistClickTask(this));
        }
    }
}
