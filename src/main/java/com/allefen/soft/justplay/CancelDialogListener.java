/*
 * Dialog button handler whose onClick does nothing; the stored HomeActivity reference is never
 * read by it.
 */
package com.allefen.soft.justplay;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
	// Member(s)
	//
	final HomeActivity activity;


	// Constructor(s)
	//
	CancelDialogListener(final HomeActivity activity)
	{
		this.activity = activity;
	}


	// Method(s)
	//
	@Override
	public void onClick(DialogInterface dialog, int which) //callback
	{
		// DO-NOTHING
	}
}
