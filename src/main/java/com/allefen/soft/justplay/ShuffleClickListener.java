/*
 * Flips shuffleEnabled, then updates the toast and button icon to match. Turning shuffle on with a
 * non-empty playlist rebuilds the shuffled order and then updates the shuffle index. Turning it
 * off points mediaIndex back at effectiveIndex. With playlistSize 0 only the flag, icon and toast
 * change.
 */
package com.allefen.soft.justplay;

import android.view.View;

import com.allefen.soft.justplay.service.MainService;

class ShuffleClickListener implements View.OnClickListener
{
	// Member(s)
	//
	final HomeActivity activity;


	// Constructor(s)
	//
	ShuffleClickListener(final HomeActivity activity)
	{
		this.activity = activity;
	}


	// Method(s)
	//
	@Override
	public void onClick(final View v)
	{
		activity.shuffleEnabled = !activity.shuffleEnabled;
		if (activity.shuffleEnabled)
		{
			MainService.toast.showMessage(activity.getResources().getString(R.string.Shuffle_On));
			activity.shuffleButton.setImageResource(R.drawable.selector_btn_shuffle);
			if (activity.playlistSize > 0)
			{	/**
				 * Set up the shuffle mechanism...
				 */
				activity.shuffleMediaIndices();
				// Called after shuffleMediaIndices, in the same order ClearPlaylistConfirmListener
				// uses.
				activity.updateShuffleIndex();
			}
		}
		else
		{
			MainService.toast.showMessage(activity.getResources().getString(R.string.Shuffle_Off));
			activity.shuffleButton.setImageResource(R.drawable.selector_btn_shuffle_none);
			if (activity.playlistSize > 0)
			{	/**
				 * Go to current song...
				 */
				activity.mediaIndex = activity.effectiveIndex;
			}
		}
	}
}
