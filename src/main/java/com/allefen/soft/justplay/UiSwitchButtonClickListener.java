package com.allefen.soft.justplay;

import android.view.View;

/**
 * Hands every click to the activity; which view was clicked is never examined.
 */
class UiSwitchButtonClickListener implements View.OnClickListener
{
	// Member(s)
	//
	final HomeActivity activity;


	// Constructor(s)
	//
	UiSwitchButtonClickListener(final HomeActivity activity)
	{
		this.activity = activity;
	}


	// Method(s)
	//
	@Override
	public void onClick(final View clickedView)
	{
		// The whole click target only cycles which player sections are shown.
		activity.cyclePlayerSections();
	}
}
