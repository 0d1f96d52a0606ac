/*
 * Handles taps on the sound settings list by matching the row title against menu strings. The
 * volume row changes in place: its icon and title switch between the on and off variants, and
 * toggleVolumeSetting is called, with no delay and no popup closing. The sound level limit,
 * equalizer and sound theme rows bounce their icon and post their task on uiHandler after 200 ms.
 * A title that matches nothing is ignored.
 */
package com.allefen.soft.justplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.AnimationHelper;

class SoundSettingsItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    SoundSettingsItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        final ImageView iconView = (ImageView) view.findViewById(
                R.id.imgVwThumb__liLayout__listitem_listadapter_popupwindow_tp06a);
        final TextView titleView = (TextView) view.findViewById(
                R.id.txVwTitle__liLayout__listitem_listadapter_popupwindow_tp06a);
        final String title = (String) titleView.getText();
        // Each tap rewrites the volume row's title, so it can carry either label, and both strings
        // are checked.
        if (title.equals(activity.getResources().getString(R.string.menuitem_settings__sound__volume_off)) ||
                title.equals(activity.getResources().getString(R.string.menuitem_settings__sound__volume_on))) {
            // The mute state is read before toggleVolumeSetting runs. For example, when not muted,
            // volumeOn is true and the row is set to the volume-off icon and title before the
            // toggle is called.
            boolean volumeOn = !MainService.volumeController.isMuted();
            if (volumeOn) {
                iconView.setImageDrawable(activity.getResources().getDrawable(
                        R.drawable.ic_menu_volume_off));
                titleView.setText(activity.getResources().getString(R.string.menuitem_settings__sound__volume_off));
            } else {
                iconView.setImageDrawable(activity.getResources().getDrawable(
                        R.drawable.ic_menu_volume_on));
                titleView.setText(activity.getResources().getString(R.string.menuitem_settings__sound__volume_on));
            }
            activity.toggleVolumeSetting();
        } else if (title.equals(activity.getResources().getString(R.string.menuitem_settings__sound__sound_level_limit))) {
            AnimationHelper.applyAnimation(activity, iconView, R.anim.anim_bounce);
            AnimationHelper.runDelayed(activity.uiHandler, 200, new SoundLevelLimitClickTask(this));
        } else if (title.equals(activity.getResources().getString(R.string.menuitem_settings__sound__equalizer))) {
            AnimationHelper.applyAnimation(activity, iconView, R.anim.anim_bounce);
            AnimationHelper.runDelayed(activity.uiHandler, 200, new EqualizerClickTask(this));
        } else if (title.equals(activity.getResources().getString(R.string.menuitem_settings__sound__sound_theme))) {
            AnimationHelper.applyAnimation(activity, iconView, R.anim.anim_bounce);
            AnimationHelper.runDelayed(activity.uiHandler, 200, new SoundThemeClickTask(this));
        }
    }
}
