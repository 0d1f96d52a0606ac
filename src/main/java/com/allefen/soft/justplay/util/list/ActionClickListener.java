/*
 * Deletes the row the user touched when a dialog button is pressed. It first tells the owner's
 * removeListener, if one is set, and then removes the same position from the adapter when that
 * adapter is a FileListAdapterTp05b02. Finally it invalidates the list's views so the rows are
 * rebuilt.
 */
package com.allefen.soft.justplay.util.list;

import android.content.DialogInterface;
import android.widget.ListAdapter;

class ActionClickListener implements DialogInterface.OnClickListener {

    final ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap owner;

    ActionClickListener(ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if(owner.removeListener != null) {
            owner.removeListener.removeItem(owner.touchedPosition);
        }

        /*
         * Removing the item from the adapter if it is
         * a FileListAdapterTp05b02
         */

        ListAdapter adapter = owner.getAdapter();

        // Any other adapter type is left as it is, and no redraw is forced.
        if(adapter instanceof FileListAdapterTp05b02) {

            FileListAdapterTp05b02 listAdapter = (FileListAdapterTp05b02) adapter;
            listAdapter.removeItem(owner.touchedPosition);

            owner.invalidateViews();
        }
    }
}
