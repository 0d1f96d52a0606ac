/*
 * Dispatches taps on the main menu popup's rows by comparing each row title with string resources
 * in turn. The first match animates the row thumbnail and queues a task on activity.uiHandler. A
 * title that matches none does nothing. Delays differ per row: 200 ms for the playlist and
 * facilities submenus, 800 ms for Exit and 500 ms for the rest. Each task starts by clearing every
 * pending uiHandler callback, so a quicker task can cancel a slower one. For example, if Exit is
 * tapped and Playlist menu is tapped 300 ms later, the playlist task runs at 500 ms and removes
 * Exit, which was still due at 800 ms.
 */
package com.allefen.soft.justplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allefen.soft.justplay.util.AnimationHelper;

class PopupMenuItemClickListener implements AdapterView.OnItemClickListener
{
	// Member(s)
	//
	final HomeActivity activity;


	// Constructor(s)
	//
	PopupMenuItemClickListener(final HomeActivity activity)
	{
		this.activity = activity;
	}


	// Method(s)
	//
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id)
	{
		final ImageView imageView = (ImageView) view.findViewById(R.id.imgVwThumb__liLayout__listitem_listadapter_popupwindow_tp06a);
		final TextView titleText = (TextView) view.findViewById(R.id.txVwTitle__liLayout__listitem_listadapter_popupwindow_tp06a);

		// Same plain-String cast as in the facilities listener; other CharSequence text would
		// throw.
		final String title = (String) titleText.getText();

		// Titles are compared by displayed text, so the menu rows must be built from these same
		// resource strings.
		if (title.equals(activity.getResources().getString(R.string.menuitem_hide_to_status_bar)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_scale_fade_out_up);
			AnimationHelper.runDelayed(activity.uiHandler, 500L, new HideToStatusBarTask(PopupMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem_ui_switch)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_ver_self_rotate_around);
			AnimationHelper.runDelayed(activity.uiHandler, 500L, new UiSwitchTask(PopupMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem_add_media_to_playlist)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_hor_warp2_2);
			AnimationHelper.runDelayed(activity.uiHandler, 500L, new AddMediaToPlaylistTask(PopupMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem_clear_playlist)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_zoom_out);
			AnimationHelper.runDelayed(activity.uiHandler, 500L, new ClearPlaylistTask(PopupMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem_playlist_menu)))
		{
			// The submenu rows use the shorter 200 ms delay, and their tasks keep the main menu
			// open.
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_roll_forth_back);
			AnimationHelper.runDelayed(activity.uiHandler, 200L, new PlaylistMenuTask(PopupMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem_facilities)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_roll_forth_back);
			AnimationHelper.runDelayed(activity.uiHandler, 200L, new FacilitiesMenuTask(PopupMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem_about)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_hor_self_rotate_around);
			AnimationHelper.runDelayed(activity.uiHandler, 500L, new AboutTask(PopupMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem_exit)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_exit3);
			AnimationHelper.runDelayed(activity.uiHandler, 800L, new ExitTask(PopupMenuItemClickListener.this));
		}
	}

}
