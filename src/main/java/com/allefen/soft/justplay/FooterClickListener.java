package com.allefen.soft.justplay;

import android.view.View;

/**
 * Tapping the footer text pauses a running marquee or resumes a stopped one.
 */
class FooterClickListener implements View.OnClickListener
{
	// Member(s)
	//
	final HomeActivity activity;


	// Constructor(s)
	//
	FooterClickListener(final HomeActivity activity)
	{
		this.activity = activity;
	}


	// Method(s)
	//
	@Override
	public void onClick(final View clickedView)
	{
		// Same toggle as the media name text, applied to the footer text.
		if (activity.footerText.isStopped())
		{	activity.footerText.resume();	}
		else
		{	activity.footerText.pause();	}
	}
}
