/*
 * A dialog click handler whose onClick does nothing, for a dialog choice that needs no action from
 * the list.
 */
package com.allefen.soft.justplay.util.list;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap owner;

    NoOpClickListener(ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap owner) {

        this.owner = owner;
    }

    /**
     * The empty body means the click changes no list state.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
