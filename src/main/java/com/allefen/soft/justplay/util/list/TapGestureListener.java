/*
 * Turns gestures on the list view into row callbacks. A confirmed single tap on a row's thumbnail
 * or text goes to the tap listener, and a double tap on the text goes to the double tap listener,
 * each with the row index the view recorded at touch down. The view sets the hit flags and
 * switches; this listener clears each flag it reads, whether or not a listener is set, so a hit
 * cannot fire on a later gesture.
 */
package com.allefen.soft.justplay.util.list;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.allefen.soft.justplay.service.MainService;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ListViewTP05c02FileEx_Thumb_Title_Desc_MulCh_SinglDoubTap listView;

	TapGestureListener( ListViewTP05c02FileEx_Thumb_Title_Desc_MulCh_SinglDoubTap LV )
	{
		this.listView = LV;
	}

	@Override
	public boolean onDoubleTap( MotionEvent e )
	{
		// Plays the click sound twice for a double tap, against once for a single tap.
		MainService.volumeController.playClickSound(listView.getContext());
		MainService.volumeController.playClickSound(listView.getContext());

		if ( !( listView.doubleTapEnabled || listView.doubleTapThumbEnabled || listView.doubleTapTextEnabled ) )
			return super.onDoubleTap( e );

		// The hit is only delivered if a double tap listener has been set
		if ( listView.doubleTapTextHit )
		{
			if ( listView.doubleTapListener != null )
			{
				listView.doubleTapTextHit = false;
				listView.doubleTapListener.onDoubleTap( listView.downPosition );
				return true;
			}
			else { listView.doubleTapTextHit = false; }
		}

		return super.onDoubleTap( e );
	}

	/**
	 * The detector calls this only after ruling out a second tap, so a double tap never also
	 * yields a single tap callback.
	 */
	@Override
	public boolean onSingleTapConfirmed( MotionEvent e )
	{
		MainService.volumeController.playClickSound(listView.getContext());
		if ( !( listView.singleTapEnabled || listView.singleTapThumbEnabled || listView.singleTapTextEnabled ) )
			return super.onSingleTapConfirmed( e );

		// The hit is only delivered if an ItemTapListener has been set
		if ( listView.singleTapThumbHit )
		{
			// A thumbnail hit is checked before a text hit and goes to onItemTappedSecondary;
			// returning true marks the tap handled.
			if ( listView.singleTapListener != null )
			{
				listView.singleTapThumbHit = false;
				listView.singleTapListener.onItemTappedSecondary( listView.downPosition );
				return true;
			}
			else { listView.singleTapThumbHit = false; }
		}
		if ( listView.singleTapTextHit )
		{
			if ( listView.singleTapListener != null )
			{
				listView.singleTapTextHit = false;
				listView.singleTapListener.onItemTapped( listView.downPosition );
				return true;
			}
			else { listView.singleTapTextHit = false; }
		}

		return super.onSingleTapConfirmed( e );
	}

}
