package com.allefen.soft.justplay;

import android.content.DialogInterface;

/**
 * Button listener for a dialog that does nothing on click, so pressing the button only closes the
 * dialog.
 */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final SongInfoTask dialog;

    EmptyDialogClickListener(SongInfoTask dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No action; the button only closes the dialog.
    }
}
