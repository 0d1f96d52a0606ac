/*
 * Turns gestures into owner state. A mostly horizontal fling, while fling handling is enabled and
 * active, marks the touched row for deletion. A confirmed single tap that landed on the row text
 * selects that row and reports it to the owner's listener. Every case the owner does not handle
 * falls back to the default listener result.
 */
package com.allefen.soft.justplay.util.list;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that handles flings and confirmed single taps on the list.
 */
class FlingTapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap owner;

    FlingTapGestureListener(ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap owner) {

        this.owner = owner;
    }

    @Override
    public boolean onFling(MotionEvent firstEvent, MotionEvent secondEvent, float velocityX, float velocityY) {

        if(!owner.flingEnabled) {

            return super.onFling(firstEvent, secondEvent, velocityX, velocityY);
        }
        else {

            if(owner.flingActive) {

                int xDiff = (int) Math.abs(firstEvent.getX() - secondEvent.getX());
                int yDiff = (int) Math.abs(firstEvent.getY() - secondEvent.getY());

                // For example, with thumbWidth 40 and childHeight 60, a fling 100 px wide and 20
                // px tall sets deletePending, while one 70 px wide does not.
                if((xDiff > owner.thumbWidth*2) && (yDiff < owner.childHeight)) {

                    owner.deletePending = true;
                }

                // While active, every fling is consumed, even one too short or too vertical to
                // mark a delete.
                return true;
            }
            else {

                return super.onFling(firstEvent, secondEvent, velocityX, velocityY);
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {

        if (owner.singleTapEnabled || owner.singleTapThumbEnabled || owner.singleTapTextEnabled) {

            if (owner.singleTapTextHit) {

                if (owner.singleTapListener != null) {

                    // The flag is cleared before the callbacks, so one text hit produces at most
                    // one tap.
                    owner.singleTapTextHit = false;
                    owner.dispatchSelectiveMode(owner.touchedPosition);
                    owner.singleTapListener.onItemTapped(owner.touchedPosition);

                    return true;
                }

                // The flag is cleared here too, so a hit with no listener does not carry over to a
                // later tap.
                owner.singleTapTextHit = false;
            }

            return super.onSingleTapConfirmed(event);

        } else {

            return super.onSingleTapConfirmed(event);
        }
    }
}
