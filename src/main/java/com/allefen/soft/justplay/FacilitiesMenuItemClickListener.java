/*
 * Dispatches taps on the facilities popup's rows. The tapped row's title text is compared with
 * string resources in turn. On the first match the row's thumbnail plays a bounce animation, and
 * the matching task is queued on activity.uiHandler to run 200 ms later, letting the animation
 * play first. A title that matches no resource does nothing. Each task receives this listener and
 * reaches the activity through its activity field. Tasks that start by clearing uiHandler, such as
 * GeneralSettingsTask, cancel any other row's task still waiting, so of taps made within 200 ms of
 * each other only the earliest may run.
 */
package com.allefen.soft.justplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allefen.soft.justplay.util.AnimationHelper;

class FacilitiesMenuItemClickListener implements AdapterView.OnItemClickListener
{
	// Member(s)
	//
	final HomeActivity activity;


	// Constructor(s)
	//
	FacilitiesMenuItemClickListener(final HomeActivity activity)
	{
		this.activity = activity;
	}


	// Method(s)
	//
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id)
	{
		// Both lookups use the ids of the shared popup row layout, the same ones
		// PopupMenuItemClickListener uses.
		final ImageView imageView = (ImageView) view.findViewById(R.id.imgVwThumb__liLayout__listitem_listadapter_popupwindow_tp06a);
		final TextView titleText = (TextView) view.findViewById(R.id.txVwTitle__liLayout__listitem_listadapter_popupwindow_tp06a);

		// The cast needs the row's text to be a plain String; styled text held as another
		// CharSequence would throw ClassCastException.
		final String title = (String) titleText.getText();

		// Matching is by displayed text, so rows must carry exactly these resource strings in the
		// current locale.
		if (title.equals(activity.getResources().getString(R.string.menuitem_settings__general)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_bounce);
			AnimationHelper.runDelayed(activity.uiHandler, 200L, new GeneralSettingsTask(FacilitiesMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem_settings__sound)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_bounce);
			AnimationHelper.runDelayed(activity.uiHandler, 200L, new SoundSettingsTask(FacilitiesMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem_settings__languages)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_bounce);
			AnimationHelper.runDelayed(activity.uiHandler, 200L, new LanguagesSettingsTask(FacilitiesMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem_facilities__current_song_info)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_bounce);
			// SongInfoTask reads the playlist at effectiveIndex when it runs, not at tap time.
			AnimationHelper.runDelayed(activity.uiHandler, 200L, new SongInfoTask(FacilitiesMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem_facilities__goto_current_song)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_bounce);
			AnimationHelper.runDelayed(activity.uiHandler, 200L, new ScrollToCurrentSongTask(FacilitiesMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem_facilities__goto_first_song)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_bounce);
			AnimationHelper.runDelayed(activity.uiHandler, 200L, new ScrollToTopTask(FacilitiesMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem_facilities__goto_last_song)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_bounce);
			AnimationHelper.runDelayed(activity.uiHandler, 200L, new ScrollToBottomTask(FacilitiesMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem__EQ)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_bounce);
			// The EQ item runs ToggleEqualizerTask and the Visualizer item runs ToggleVisualizerTask.
			AnimationHelper.runDelayed(activity.uiHandler, 200L, new ToggleEqualizerTask(FacilitiesMenuItemClickListener.this));
		}
		else if (title.equals(activity.getResources().getString(R.string.menuitem__Visualizer)))
		{
			AnimationHelper.applyAnimation(activity, imageView, R.anim.anim_bounce);
			AnimationHelper.runDelayed(activity.uiHandler, 200L, new ToggleVisualizerTask(FacilitiesMenuItemClickListener.this));
		}
	}

}
