/*
 * Click toggle for the scrolling media name: tapping resumes the text's scrolling when isStopped
 * reports true and pauses it otherwise.
 */
package com.allefen.soft.justplay;

import android.view.View;

class MediaNameClickListener implements View.OnClickListener
{
	// Member(s)
	//
	final HomeActivity activity;


	// Constructor(s)
	//
	MediaNameClickListener(final HomeActivity activity)
	{
		this.activity = activity;
	}


	// Method(s)
	//
	@Override
	public void onClick(final View clickedView)
	{
		if (activity.mediaNameText.isStopped())
		{	activity.mediaNameText.resume();	}
		else
		{	activity.mediaNameText.pause();	}
	}
}
