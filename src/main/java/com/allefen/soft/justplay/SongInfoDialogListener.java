/*
 * Button handler for the song info dialog built by SongInfoLongClickListener. Its onClick takes no
 * action.
 */
package com.allefen.soft.justplay;

import android.content.DialogInterface;

class SongInfoDialogListener implements android.content.DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialogInterface, int i)
    {
    }

    final SongInfoLongClickListener listener;

    SongInfoDialogListener(SongInfoLongClickListener listener) {
        this.listener = listener;
    }
}
