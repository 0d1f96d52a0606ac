package com.allefen.soft.justplay;

import android.view.KeyEvent;
import android.view.View;

import com.allefen.soft.justplay.service.MainService;

/**
 * Handles the hardware keys on the main menu popup, including the Menu button...
 */
class MainMenuPopupKeyListener implements View.OnKeyListener 
{
	// Member(s)
	//
	final HomeActivity activity;


	// Constructor(s)
	//
	MainMenuPopupKeyListener(final HomeActivity activity)
	{
		this.activity = activity;
	}


	/*
	 * Handle the Hardware Keys and perform corresponding actions...
	 */
	@Override
	public boolean onKey(final View view, final int keyCode, final KeyEvent event)
	{
		/**
		 * The Menu key is handled on its first ACTION_DOWN only (no repeats),
		 * all other keys on ACTION_UP, so each press is handled just once.
		 */
		boolean listened = true;

		// Menu is handled on its first ACTION_DOWN only, so holding the key does not repeat it.
		if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0)
		{
			// MENU returns true through the initial value of listened, and only the fallback and
			// unmatched events set it false.
			MainService.volumeController.playClickSound(activity);
			// The menu key only dismisses the popup here and does not open it.
			activity.menuPopup.dismiss();
		}
		else if (event.getAction() == KeyEvent.ACTION_UP)
		{
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
			{
				// Volume and mute leave listened true, so they are always consumed.
				activity.handleVolumeKey(keyCode, event);
			}
			else if (keyCode == KeyEvent.KEYCODE_MUTE)
			{
				activity.toggleMute();
			}
			else
			{
				// Whether the event counts as consumed depends on what the activity's key handler
				// returns.
				listened = activity.onKeyUp(keyCode, event);
			}
		}
		else
		{	/**
			 * For any other combinations:
			 */
			listened = false;
		}

		// MENU repeats and other key-down events fall to the last else and return false.
		return listened;
	}
}
