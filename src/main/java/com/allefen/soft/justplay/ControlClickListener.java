package com.allefen.soft.justplay;

import android.view.View;

class ControlClickListener implements View.OnClickListener
{
	// Member(s)
	//
	final HomeActivity activity;


	// Constructor(s)
	//
	ControlClickListener(final HomeActivity activity)
	{
		this.activity = activity;
	}


	// Method(s)
	//
	@Override
	public void onClick(final View clickedView)
	{
		// The whole click target only cycles which footer is shown.
		activity.cycleFooterVisibility();
	}
}
